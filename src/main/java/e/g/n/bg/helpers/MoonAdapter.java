/*
 * Adapts a list of moon items for a list view, with a banner ad row added at position 0 ahead of
 * them. getCount adds that extra row and getItemViewType marks it as type 0, so getView builds it
 * from the ad layout and maps every later position p to item p - 1. The ad row calls loadBanner,
 * which builds an AdView sized to the screen width and shows or hides the ad card from the load
 * result. The shared adLoaded flag stops further loads once one ad has loaded.
 */
package e.g.n.bg.helpers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import e.g.n.bg.R;

import java.util.List;

public class MoonAdapter extends ArrayAdapter<MoonItem> {

    private final Context context;
    /**
     * Set to true only in onAdLoaded. A failed load leaves it false, so the next bind of the ad
     * row tries again.
     */
    boolean adLoaded = false;

    public MoonAdapter(Context context, int resource, List<MoonItem> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 is only position 0, the banner row. Both row types share ViewHolder, and
        // getViewTypeCount returning 2 keeps recycled views within their own type, so the getTag
        // cast finds the fields that type filled.
        if (getItemViewType(position) == 0) {
            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_ads, null);
                holder = new ViewHolder();
                holder.adViewContainer = convertView.findViewById(R.id.ad_view_container);
                holder.card_ads = convertView.findViewById(R.id.card_ads);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Once an ad has loaded, later binds of the ad row skip loadBanner.
            if (!adLoaded) {
                loadBanner(holder.adViewContainer, holder.card_ads);
            }

        } else {
            // Items start one row down because of the banner, so position 3 shows getItem(2). Type
            // 1 rows always have position above 0, so the check always passes here.
            if (position > 0) {
                position = position - 1;
            }

            MoonItem item = getItem(position);

            ViewHolder holder;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_moon, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.image);
                holder.text = convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(item.getDate());
            holder.image.setImageResource(getMoonImage(item.getPhase()));

            // Phases "0", "2", "4" and "6", the ones drawn with the new, first, full and last
            // icons, get the accent color. All others get the normal text color. Both branches set
            // a color, so a recycled row never keeps the previous row's color.
            if (item.getPhase().equals("0") || item.getPhase().equals("2") || item.getPhase().equals("4") || item.getPhase().equals("6")) {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }
        }

        return convertView;
    }

    /**
     * Maps phase strings "0" to "7" to their icons. Any other string gets the empty-moon icon.
     */
    private int getMoonImage(String phase) {
        switch (phase) {
            case "0":
                return R.drawable.ic_moon_new;
            case "1":
                return R.drawable.ic_moon_1;
            case "2":
                return R.drawable.ic_moon_first;
            case "3":
                return R.drawable.ic_moon_3;
            case "4":
                return R.drawable.ic_moon_full;
            case "5":
                return R.drawable.ic_moon_5;
            case "6":
                return R.drawable.ic_moon_last;
            case "7":
                return R.drawable.ic_moon_7;
            default:
                return R.drawable.ic_moon_empty;

        }
    }

    private class ViewHolder {
        FrameLayout adViewContainer;
        RelativeLayout card_ads;
        ImageView image;
        TextView text;
    }

    public void loadBanner(FrameLayout adViewContainer, RelativeLayout card_ads) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        // Converts the screen width to dp. For example, 1080 px at density 2.625 gives 411 after
        // the int cast, and the ad is then requested 391 dp wide with at most 100 dp of height.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth-20, 100);

        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.bannerId));
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The card stays in whatever visibility the layout gives it until the listener
                // reports success (visible) or failure (gone).
                card_ads.setVisibility(View.VISIBLE);
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                card_ads.setVisibility(View.GONE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Clearing the container first means a rebound ad row holds only the newest AdView.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    /**
     * One row more than there are items: the banner row comes first.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
