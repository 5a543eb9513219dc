/*
 * Adapts sign items into list rows that each show an image, name, period and a shortened info
 * text. getView inflates the item layout once per new view and stores its four child views in a
 * ViewHolder tag, so recycled views skip the findViewById lookups.
 */
package e.g.n.bg.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import e.g.n.bg.R;

import java.util.List;

public class SignAdapter extends ArrayAdapter<SignItem> {

    private final Context context;

    public SignAdapter(Context context, int resource, List<SignItem> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no view to recycle. Otherwise the tag set here holds
        // the lookups already done.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sign, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_period = convertView.findViewById(R.id.tv_period);
            holder.tv_info = convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setImageResource(getItem(position).getImage());
        holder.tv_name.setText(getItem(position).getName());
        holder.tv_period.setText(getItem(position).getPeriod());
        // Shows the first 80 characters of the info followed by "...". The info must hold at least
        // 80 characters, because substring(0, 80) throws otherwise.
        holder.tv_info.setText(getItem(position).getInfo().substring(0, 80) + "...");

        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        TextView tv_name, tv_period, tv_info;
    }

}
