/*
 * Shows five star ratings (health, love, money, work and luck) that stay the same for a stored
 * user id on a given calendar day. A seed is built from the "userId" preference and today's date,
 * five generators are seeded from it and the next four integers, and each picks one of six star
 * images. Ad counting, banner and interstitial handling, back navigation and the inset padding for
 * system bars work as in the love screen and share its "showAd" counter.
 */
package e.g.n.bg;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import java.util.Calendar;
import java.util.Random;

public class LuckActivity extends AppCompatActivity {
    TextView tv_health, tv_love, tv_money, tv_work, tv_luck;
    ImageView iv_health, iv_love, iv_money, iv_work, iv_luck;
    /**
     * Index n shows an image with n stars, from 0 to 5; nextInt(6) returns 0 to 5, so every draw
     * is a valid index.
     */
    Integer[] star = new Integer[]{
            R.drawable.star0,
            R.drawable.star1,
            R.drawable.star2,
            R.drawable.star3,
            R.drawable.star4,
            R.drawable.star5,
    };
    /**
     * Layout paddings saved in onCreate so the inset listener can add the bottom inset to the
     * original value rather than to an already padded one.
     */
    int paddingTop, paddingBottom, paddingLeft, paddingRight;
    ScrollView sv;
    /**
     * Set only by the load callback, and back to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;


    // on activity start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);

        // intercept back press button
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        // manage system bars for Gesture Nav (android q) (or higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Reads sv and the saved paddings, which are assigned further down in onCreate; insets
            // arrive during layout, after onCreate returns.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    // inset the toolbar down by top system insets
                    findViewById(R.id.content_view).setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    // inset content at the bottom by bottom insets
                    sv.setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemWindowInsetBottom() + paddingBottom);
                    // Consumed so child views do not apply the same insets again.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // check counter for advertising
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Shares the "showAd" key with LoveActivity, so starts of both screens count toward the
        // same fifth start.
        int aCount = prefs.getInt("showAd", 0);
        aCount++;
        Log.d("ADS", "Ad start: " + aCount);

        //  advertising
        // load interstitial
        if (aCount >= 5) {
            // Asynchronous; the ad is shown on exit only if it has loaded by then.
            loadInterstitial(getString(R.string.interstitialId));
            aCount = 0;
        }

        // save ad counter
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAd", aCount);
        editor.apply();

        loadBanner(); // load banner

        // toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // move the title into the custom toolbar text view
        TextView tv_title = toolbar.findViewById(R.id.my_toolbar_title);
        tv_title.setText(getSupportActionBar().getTitle());
        // Cleared so the title appears only in the custom text view.
        getSupportActionBar().setTitle(null);

        tv_health = findViewById(R.id.tv_health);
        tv_love = findViewById(R.id.tv_love);
        tv_money = findViewById(R.id.tv_money);
        tv_work = findViewById(R.id.tv_work);
        tv_luck = findViewById(R.id.tv_luck);

        // The image ids star1 to star5 map to health, love, money, work and luck in that order.
        iv_health = findViewById(R.id.star1);
        iv_love = findViewById(R.id.star2);
        iv_money = findViewById(R.id.star3);
        iv_work = findViewById(R.id.star4);
        iv_luck = findViewById(R.id.star5);

        sv = findViewById(R.id.scrollView1);

        // save original paddings to use in listener
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        // Falls back to 0 when no id has been stored, so every such device gets the same ratings
        // on the same day.
        int id = prefs.getInt("userId", 0);
        Calendar now = Calendar.getInstance();
        int seedday = now.get(Calendar.DAY_OF_MONTH);
        int seedmonth = now.get(Calendar.MONTH);
        int seedyear = now.get(Calendar.YEAR);

        // daily seed per user, one generator per category
        int seed = id + seedday + seedmonth * 31 + seedyear * 372;
        // A separate generator per category means each rating depends only on its own seed offset,
        // not on the order of the draws.
        Random r0 = new Random(seed);
        Random r1 = new Random(seed + 1);
        Random r2 = new Random(seed + 2);
        Random r3 = new Random(seed + 3);
        Random r4 = new Random(seed + 4);
        // The offsets do not follow field order: offset 0 is health, 1 luck, 2 work, 3 love and 4
        // money.
        iv_health.setImageResource(star[r0.nextInt(6)]);
        iv_luck.setImageResource(star[r1.nextInt(6)]);
        iv_work.setImageResource(star[r2.nextInt(6)]);
        iv_love.setImageResource(star[r3.nextInt(6)]);
        iv_money.setImageResource(star[r4.nextInt(6)]);
    }

    // advertising - banner
    public void loadBanner() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Pixels divided by density give the width in dp; the banner below is 20 dp narrower and
        // at most 100 dp tall.
        int bannerWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(bannerWidth - 20, 100);
        final AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        final LinearLayout card_ads = findViewById(R.id.card_ads);
        // Hidden until an ad loads, so a failed request leaves no empty card.
        card_ads.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);
        // Removes any previous banner before adding the new one.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    // advertising - interstitial
    public void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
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

    public void displayInterstitial() {
        // Nothing is shown while the ad is still loading or after a failed load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    // handle action bar items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar item Back button
        if (item.getItemId() == android.R.id.home) {
            // method to finish activity
            displayInterstitial();
            // Mirrors the back press callback: ad first, then finish.
            finish();
            return true;
        }

        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
