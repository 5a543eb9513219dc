/*
 * Builds a list with one row per day of the current month, each row holding the day's text and its
 * MoonPhase index as a string, and hands it to MoonAdapter. Each opening adds one to the "showAd"
 * counter in the "PREFS" preferences. When the counter reaches five, an interstitial is requested,
 * and the callback later stores it in mInterstitialAd. Both back and the up button show that ad
 * only if it has loaded by then. On Android Q and later, a window-insets listener pads the content
 * view and the list, using lv_items and paddingBottom, which are set at the end of onCreate.
 */
package e.g.n.bg;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import e.g.n.bg.helpers.MoonAdapter;
import e.g.n.bg.helpers.MoonItem;
import e.g.n.bg.helpers.MoonPhase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Moon calendar: every day of the current month with its moon phase, below MoonAdapter's banner
 * row.
 */
public class MoonActivity extends AppCompatActivity {
    /**
     * Assigned at the end of onCreate. The insets listener reads it, so insets are expected to
     * arrive only after onCreate returns.
     */
    ListView lv_items;
    /**
     * The list's bottom padding from the layout. Each insets pass sets the inset plus this value,
     * so repeated passes do not keep adding padding.
     */
    int paddingBottom;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon);

        // Back and the up button both show an interstitial if one has loaded, then finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    // The top inset goes on the content view, so the toolbar sits below the status
                    // bar.
                    findViewById(R.id.content_view).setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    lv_items.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + paddingBottom);
                    // The insets are consumed here, so child views do not apply them a second
                    // time.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // The same "showAd" counter as the other screens: every fifth opening requests an
        // interstitial and the count restarts at 0.
        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Example: a stored 3 becomes 4 and is saved. On the next opening 4 becomes 5, an ad is
        // requested and 0 is saved.
        int startAd = preferences.getInt("showAd", 0);
        startAd++;
        Log.d("ADS", "Ad start: " + startAd);
        if (startAd >= 5) {
            // The load is asynchronous. If the user leaves before it finishes, nothing is shown,
            // and the counter has already been reset.
            loadInterstitial(getString(R.string.interstitialId));
            startAd = 0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showAd", startAd);
        editor.apply();

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // One item per day of this month, from the 1st to the last, e.g. "17 Декември".
        String[] months = getResources().getStringArray(R.array.array_months);
        // The same Calendar is reused and only its day of month changes, so the month and time of
        // day stay those of now.
        Calendar day = Calendar.getInstance();
        int lastDay = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<MoonItem> items = new ArrayList<>();
        // lastDay is 28 to 31 depending on the month and year, for example 29 in a leap-year
        // February.
        for (int i = 1; i <= lastDay; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            // Calendar.MONTH counts from 0, so array_months must list the twelve months starting
            // with January. MoonItem takes the phase index as text.
            items.add(new MoonItem(i + " " + months[day.get(Calendar.MONTH)],
                    String.valueOf(new MoonPhase(day).getPhaseIndex())));
        }

        lv_items = findViewById(R.id.lv_items);
        paddingBottom = lv_items.getPaddingBottom();
        // MoonAdapter adds its banner row at position 0, so day i sits at position i.
        lv_items.setAdapter(new MoonAdapter(this, R.layout.item_moon, items));
    }

    /**
     * The result arrives only through the callback. A failed load clears the field, so a later
     * back press shows nothing.
     */
    public void loadInterstitial(String ID) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Does nothing if no ad has loaded yet, if the load is still pending, or if it failed.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It is treated like back: show the
        // ad if ready, then finish.
        if (item.getItemId() == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
