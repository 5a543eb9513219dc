/*
 * Shows a random entry from the bundled asset banica.txt when the image is tapped, at most once
 * per hour, and stores the time of the last success in the "PREFS" preferences. onCreate sets
 * things up in this order: back handling, inset padding, the ad counter and banner, the toolbar
 * title, view lookups, reading the asset, and finally the tap handler. Each onCreate also bumps a
 * "showAd" counter in the same preferences file, which other activities share. Every fifth bump
 * preloads an interstitial, which is shown on back or Up just before the activity finishes.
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

public class BanicaActivity extends AppCompatActivity {

    /**
     * Stays null until the callback in loadInterstitial delivers an ad, and is set back to null if
     * loading fails, so displayInterstitial can test it before showing.
     */
    private InterstitialAd mInterstitialAd;
    ImageView iv_coffe;
    TextView tv_result;
    /**
     * Holds the current asset line only while onCreate is reading the file.
     */
    String line;
    /**
     * Lines read from the asset. The tap handler picks one by random index, so the list must be
     * non-empty by the first successful tap, because Random.nextInt(0) throws.
     */
    List<String> values;
    Random r;
    CardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banica);

        // Back ends the activity the same way as the Up arrow in onOptionsItemSelected: it shows
        // the interstitial if one is ready, then calls finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                displayInterstitial();
                finish();
            }
        });

        // From Android 10 (API 29) on, insets are applied by hand: content_view gets the top inset
        // as padding and lay gets the bottom inset. Consuming the insets stops them from being
        // applied again further down the view tree.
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
        // Counts activity starts across launches, and a missing key reads as 0. For example, a
        // stored 4 becomes 5 here, which triggers the interstitial load and stores 0, so the next
        // load comes five starts later.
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

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar. The title is copied into the custom TextView and then cleared on the action bar
        // so it is not drawn twice.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.my_toolbar_title); // You can add id lile this android:id="@+id/my_toolbar_title" in layout
        tv.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        r = new Random();
        cardView = findViewById(R.id.cardView);
        iv_coffe = findViewById(R.id.iv_coffe);
        tv_result = findViewById(R.id.tv_result);

        values = new ArrayList<>();
        // A failed open or read only prints the stack trace, and values keeps whatever was added
        // before the error.
        try {
            InputStream is = getAssets().open("banica.txt");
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
                // Until a success has been saved this reads 0, so passed is the whole epoch time
                // and the first tap always shows a result.
                long lastTime = readDataLong("lastBanica");
                long passed = currentTime - lastTime;

                // 60 * 60 * 1000 is one hour in milliseconds; the int product 3,600,000 fits
                // without overflow before it is widened for the long comparison.
                if (passed >= 60 * 60 * 1000) { // If at least 1 hour (60 min) has passed

                    tv_result.setText(values.get(r.nextInt(values.size())));
                    cardView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(BanicaActivity.this, R.anim.shake);
                    cardView.startAnimation(animation);
                    // Only a successful draw restarts the hour. Taps during the wait leave the
                    // saved time unchanged, so they do not extend the wait.
                    saveDataLong("lastBanica", Calendar.getInstance().getTimeInMillis()); // Save record of Current time

                } else {

                    // Not yet time
                    long minutesLeft = 60 - (passed / (60 * 1000));
                    // Integer division drops the partial minute. With passed = 1,530,000 ms (25.5
                    // min) the division gives 25, so the message says 35 minutes, which rounds the
                    // real 34.5 up.
                    tv_result.setText("Можеш да изяждаш само по едно парче на час! Доизяж си парчето и пробвай отново след " + minutesLeft + " минути!");
                    // Both branches reveal the card and replay the shake animation, so every tap
                    // gives visible feedback whether or not a new entry was drawn.
                    cardView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(BanicaActivity.this, R.anim.shake);
                    cardView.startAnimation(animation);
                }
            }
        });
    }

    public void saveDataLong(String key, long value) {
        // Writes to the same "PREFS" file as the ad counter; the key keeps this cooldown separate
        // from the other entries.
        SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply(); // Save is stored in memory as fast as possible
    }

    /**
     * Reads back what saveDataLong wrote. apply updates the in-memory copy at once, so a read
     * right after a save already sees the new time.
     */
    public long readDataLong(String key) {
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        return prefs.getLong(key, 0); // If nothing is save returns "0"
    }


    /**
     * Builds an inline adaptive banner sized to the screen width and places it in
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
        // Converts the width to dp and subtracts a 20 dp margin. For example, 1080 px at density
        // 2.625 gives 411 dp and an ad width of 391 dp; the height is capped at 100 dp.
        int adWidth = (int) (widthPixels / density) - 20;

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        LinearLayout card_ads = findViewById(R.id.card_ads);
        // The card holding the banner stays hidden until onAdLoaded fires, so a failed or slow
        // load never leaves an empty card on screen.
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
        // Clearing the container first keeps a single AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }


    /**
     * Loading is asynchronous and the ad is stored only when the callback fires, so a back press
     * before that finishes the activity without an ad.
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
     * Does nothing when no ad has loaded yet or loading failed. Both callers call finish right
     * after this, so the ad is started just as the activity closes.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(BanicaActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar Up arrow enabled in onCreate; every other item goes to
        // the default handling.
        if(id == android.R.id.home){
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
