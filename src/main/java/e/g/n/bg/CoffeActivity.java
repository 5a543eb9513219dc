/*
 * Tapping the image picks a random line from the bundled asset coffe.txt and shows it after a
 * fixed prefix, at most once per hour. The time of the last success is kept under "lastCoffee" in
 * the "PREFS" preferences. onCreate sets up back handling, inset padding, the shared "showAd" ad
 * counter and banner, the toolbar title and views, reads the asset, and then attaches the tap
 * handler. Every fifth counted start preloads an interstitial, which is shown on back or Up right
 * before finish.
 */
package e.g.n.bg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class CoffeActivity extends AppCompatActivity {

    ImageView iv_coffe;
    TextView tv_result;
    /**
     * Used only as the loop variable while onCreate reads the asset.
     */
    String line;
    /**
     * Entries from the asset. The tap handler indexes it with r.nextInt(values.size()), which
     * throws on an empty list, so at least one line must have been read.
     */
    List<String> values;
    Random r;
    CardView cardView;
    /**
     * Set by the load callback on success and to null on failure; displayInterstitial shows it
     * only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffe);

        // Back behaves like the Up arrow handled in onOptionsItemSelected: show a ready
        // interstitial, then finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                displayInterstitial();
                finish();
            }
        });

        // On API 29 and above the top system inset becomes padding on content_view and the bottom
        // inset padding on lay. The insets are then consumed so child views do not apply them a
        // second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    RelativeLayout lay = findViewById(R.id.content_view);
                    lay.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    RelativeLayout lay2 = findViewById(R.id.lay);
                    lay2.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // ADS
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Counter shared through "PREFS" with the other activities that use this key. A stored 4
        // becomes 5 here, which loads an interstitial and writes 0 back, so the next load comes
        // five starts later.
        int start = prefs.getInt("showAd", 0);
        start++;
        Log.d("ADS", "Ad start: " + start);

        if (start >= 5) {
            loadInterstitial(getString(R.string.interstitialId));
            start = 0;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAd", start);
        editor.apply();

        loadBanner();

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so getSupportActionBar is not null. The title moves
        // into the custom toolbar TextView, and the action bar's own title is nulled to avoid
        // showing it twice.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.my_toolbar_title); // You can add id lile this android:id="@+id/my_toolbar_title" in layout
        tv.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        r = new Random();
        cardView = findViewById(R.id.cardView);
        iv_coffe = findViewById(R.id.iv_coffe);
        tv_result = findViewById(R.id.tv_result);

        values = new ArrayList<>();
        // On IOException the stack trace is printed and values keeps only the lines added before
        // the failure.
        try {
            InputStream is = getAssets().open("coffe.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            while ((line = bufferedReader.readLine()) != null) {

                values.add(line);
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        iv_coffe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Returns 0 before the first success, which makes passed huge, so the first tap
                // always draws an entry.
                long lastTime = readDataLong("lastCoffee");
                long passed = currentTime - lastTime;

                // The int product 3,600,000 ms is one hour and fits in an int before it is
                // compared with the long.
                if (passed >= 60 * 60 * 1000) { // If at least 1 hour (60 min) has passed

                    tv_result.setText("Виждам " + values.get(r.nextInt(values.size())));
                    cardView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(CoffeActivity.this, R.anim.shake);
                    cardView.startAnimation(animation);
                    // The cooldown restarts only on a successful draw; taps while waiting do not
                    // push the next allowed time further out.
                    saveDataLong("lastCoffee", Calendar.getInstance().getTimeInMillis()); // Save record of Current time

                } else {

                    // Not yet time
                    long minutesLeft = 60 - (passed / (60 * 1000));
                    // minutesLeft rounds the remaining wait up to whole minutes because the
                    // division drops fractions. For example, passed = 1,530,000 ms gives 25
                    // elapsed minutes and a message of 35, while the true remainder is 34.5.
                    tv_result.setText("Можеш да пиеш само по едно кафе на час! Допий си кафето и пробвай отново след " + minutesLeft + " минути!");
                    // Either branch shows the card and restarts the shake, so a tap is always
                    // acknowledged.
                    cardView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(CoffeActivity.this, R.anim.shake);
                    cardView.startAnimation(animation);
                }
            }
        });
    }

    public void saveDataLong(String key, long value) {
        // Shares the "PREFS" file with the ad counter; a separate key keeps this cooldown apart
        // from other activities' timers.
        SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply(); // Save is stored in memory as fast as possible
    }

    /**
     * Counterpart of saveDataLong. Because apply updates memory immediately, a read straight after
     * a save returns the new value.
     */
    public long readDataLong(String key) {
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        return prefs.getLong(key, 0); // If nothing is save returns "0"
    }


    /**
     * Creates an inline adaptive banner matched to the screen width and puts it into
     * ad_view_container.
     */
    public void loadBanner() {
        // Create an inline adaptive banner ad
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        // Pixel width divided by density gives dp, minus a 20 dp margin. For example, 1440 px at
        // density 3.5 gives 411 dp and an ad width of 391 dp, with the height capped at 100 dp.
        int adWidth = (int) (widthPixels / density) - 20;

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        LinearLayout card_ads = findViewById(R.id.card_ads);
        // The banner card is hidden until onAdLoaded makes it visible, so no empty card shows if
        // the ad never loads.
        card_ads.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        FrameLayout adContainerView = findViewById(
                R.id.ad_view_container);
        // Removing earlier views first keeps a single AdView in the container if loadBanner is
        // called again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }


    /**
     * The load runs in the background, and mInterstitialAd is filled only when the callback
     * arrives, so an early back press finishes without an ad.
     */
    public void loadInterstitial(final String adId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * No-op while no ad is loaded. Callers invoke finish immediately after, so the ad starts as
     * the activity closes.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(CoffeActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles only the Up arrow enabled in onCreate; other menu items fall through to the
        // default handling.
        if(id == android.R.id.home){
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
