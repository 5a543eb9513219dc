/*
 * Shows six distinct lottery-style numbers from 1 to 49 that stay the same for a given stored
 * userId all day, with a banner ad and an occasional full-screen ad. onCreate bumps a launch
 * counter in the "PREFS" file, which NumerologiaActivity shares, and fetches an interstitial on
 * every fifth opening. It then draws the numbers from a date-seeded shuffle. Leaving by Back or
 * the toolbar Up arrow shows the interstitial if one has loaded, then finishes. On Android 10 and
 * later a window-insets listener pads the content below the status bar and the scroll view above
 * the navigation bar.
 */
package e.g.n.bg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NumbersActivity extends AppCompatActivity {
    /**
     * Filled in onCreate with the first six entries of the shuffled list, in that order.
     */
    TextView number1, number2, number3, number4, number5, number6;
    /**
     * Stays null unless this launch hit the counter threshold and the asynchronous load succeeded
     * before the user leaves.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The scroll view's own padding, read once in onCreate, so each insets pass adds to the layout
     * values instead of to its previous result.
     */
    int paddingBottom, paddingTop, paddingRight, paddingLeft;
    ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);

        // Back tries the interstitial and then closes the screen, the same path as the Up arrow in
        // onOptionsItemSelected.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(callback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    findViewById(R.id.content_view).setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    // The left, top and right padding keep their layout values, and only the
                    // bottom grows by the navigation-bar inset.
                    sv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + insets.getSystemWindowInsetBottom());
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // The counter is shared with NumerologiaActivity, so openings of either screen count
        // toward the same total.
        int startAd = preferences.getInt("showAd", 0);
        startAd++;
        Log.d("ADS","Ad start: " + startAd);
        // Openings store 1, 2, 3 and 4; the fifth starts an interstitial load and stores 0, so the
        // cycle restarts.
        if (startAd>=5) {
            loadInterstitial(getString(R.string.interstitialId));
            startAd=0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showAd", startAd);
        editor.apply();

        loadBanner();

        number1 = findViewById(R.id.number1);
        number2 = findViewById(R.id.number2);
        number3 = findViewById(R.id.number3);
        number4 = findViewById(R.id.number4);
        number5 = findViewById(R.id.number5);
        number6 = findViewById(R.id.number6);

        sv = findViewById(R.id.scrollView1);
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        // A missing userId counts as 0, so every such user gets the same daily numbers.
        int id = preferences.getInt("userId", 0);

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based. The seed changes only with the date, so the same userId
        // sees the same six numbers all day. For example, userId 7, day 3 and month 0 give 10 plus
        // 372 times the year.
        int seed = id+day+month*31+year*372;
        Random random = new Random(seed);

        List<Integer> numbers = new ArrayList<>();
        // i runs from 1 to 49, so the list holds 49 distinct values.
        for (int i = 1; i<50; i++)
            numbers.add(i);

        // Shuffling the full range and taking a prefix gives six numbers with no repeats, and the
        // same seed always gives the same order.
        Collections.shuffle(numbers, random);

        number1.setText(numbers.get(0)+"");
        number2.setText(numbers.get(1)+"");
        number3.setText(numbers.get(2)+"");
        number4.setText(numbers.get(3)+"");
        number5.setText(numbers.get(4)+"");
        number6.setText(numbers.get(5)+"");
    }

    /**
     * Builds a banner whose width in dp fits the screen, hides its card until an ad arrives and
     * puts the banner in the container.
     */
    public void loadBanner() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392 dp, and with the
        // margins removed the banner asks for 372 dp wide and at most 100 dp tall.
        int adWidth = (int) (width / density);

        int adMargins = 20;
        AdSize adSize =
                AdSize.getInlineAdaptiveBannerAdSize(
                        adWidth - adMargins, 100);

        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(getString(R.string.bannerId));
        mAdView.setAdSize(adSize);

        final LinearLayout card_ads = findViewById(R.id.card_ads);
        // The card stays hidden when no ad loads, so an empty frame never shows.
        card_ads.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Clears the container first, so calling this again leaves only the new banner.
        adContainerView.removeAllViews();
        adContainerView.addView(mAdView);

    }

    /**
     * Loads asynchronously; the result arrives in the callback, so the ad is only ready some time
     * after this returns.
     */
    public void loadInterstitial(String ID) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Does nothing if no ad has loaded yet, so callers can call finish right after it in either
     * case.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's Up arrow, enabled in onCreate.
        if (item.getItemId()==android.R.id.home){
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
