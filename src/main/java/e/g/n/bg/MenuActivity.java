/*
 * Looks up each entry's label from its activity's manifest entry and shows the labels in a plain
 * list, in the order of the screens array. A tapped row's position indexes that same array to pick
 * the activity to start, so the array alone sets both what the menu shows and where each row
 * leads. The tests find a screen's row by its index in screens.
 */
package e.g.n.bg;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's menu, opened by SplashActivity. Each entry shows a screen's label from the manifest
 * and opens that screen.
 */
public class MenuActivity extends AppCompatActivity {
    /**
     * Position in this array is the menu position. Every class here must be declared in the
     * manifest, or the label lookup below fails and the menu cannot open.
     */
    Class<?>[] screens = new Class<?>[]{
            TodayActivity.class,
            NumerologiaActivity.class,
            ZodiacActivity.class,
            AscendantActivity.class,
            EGNActivity.class,
            LoveActivity.class,
            LuckActivity.class,
            NumbersActivity.class,
            CoinActivity.class,
            MagicActivity.class,
            CoffeActivity.class,
            BanicaActivity.class,
            DzinActivity.class,
            YearsActivity.class,
            MoonActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.my_toolbar_title);
        // The title is copied into the toolbar's own TextView and then cleared on the action bar,
        // so it shows once.
        title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        List<String> labels = new ArrayList<>();
        try {
            // Labels are added in array order, so labels[i] always names screens[i].
            for (Class<?> screen : screens)
                labels.add(getPackageManager().getActivityInfo(new ComponentName(this, screen), 0)
                        .loadLabel(getPackageManager()).toString());
        } catch (PackageManager.NameNotFoundException e) {
            // A screen missing from the manifest ends onCreate with this exception instead of
            // showing a shorter, misaligned list.
            throw new RuntimeException(e);
        }

        ListView lv_items = findViewById(R.id.lv_items);
        lv_items.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes screens directly, which holds because the adapter has
                // exactly one label per screen, in order.
                startActivity(new Intent(getApplicationContext(), screens[i]));
            }
        });
    }
}
