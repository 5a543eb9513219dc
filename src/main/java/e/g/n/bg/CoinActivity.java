/*
 * Flips a virtual coin on each tap of the coin image. It picks 0 or 1 at random, runs a one-second
 * flip animator on the image, swaps in the heads or tails picture halfway through, and fades the
 * result text out and then back in with the matching label. The two delayed runnables and the
 * animator share one duration and are timed against each other. Ad handling matches the other
 * activities: the shared "showAd" counter in "PREFS" preloads an interstitial every fifth start,
 * which is shown on back or Up before finish, and an adaptive banner is loaded on start.
 */
package e.g.n.bg;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class CoinActivity extends AppCompatActivity {

    ImageView iv_coin;
    TextView tv_result;
    Random r;
    /**
     * Null until the load callback delivers an ad and reset to null on failure;
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Loaded once in onCreate and reused on every tap rather than inflated per click.
     */
    Animation animFadein, animFadeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        // Back matches the Up arrow in onOptionsItemSelected: show a ready interstitial, then
        // finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                displayInterstitial();
                finish();
            }
        });

        // On API 29+ content_view is padded by the top system inset and lay by the bottom one, and
        // the insets are consumed so they are not applied again below.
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
        // Same shared counter as the other activities. For example, 4 becomes 5, an interstitial
        // is loaded and 0 is stored, so five more starts pass before the next load.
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

        // The action bar exists because setSupportActionBar just ran. Its title is copied into the
        // toolbar TextView and then nulled so it appears only once.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.my_toolbar_title); // You can add id lile this android:id="@+id/my_toolbar_title" in layout
        tv.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadeinfast);
        animFadeout = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadeoutfast);

        iv_coin = findViewById(R.id.iv_coin);
        tv_result = findViewById(R.id.tv_result);
        r = new Random();

        iv_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fading the old result out first hides it while the coin turns.
                tv_result.startAnimation(animFadeout);
                // nextInt(2) returns only 0 or 1, and the final value is captured by both
                // runnables so the image and the label always agree.
                final int flip = r.nextInt(2);
                // The no-argument Handler posts to the looper of the thread running onClick, the
                // main thread, so views can be updated. 500 ms is half of the 1000 ms flip, so the
                // face changes mid-turn.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (flip == 0) {
                            iv_coin.setImageResource(R.drawable.heads);
                        }
                        if (flip == 1) {
                            iv_coin.setImageResource(R.drawable.tails);
                        }
                    }
                }, 500);

                // At 1000 ms the flip animator has ended, so the label for the same flip value is
                // set and faded in.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (flip == 0) {
                            tv_result.setText("Ези");
                            tv_result.startAnimation(animFadein);
                        }
                        if (flip == 1) {
                            tv_result.setText("Тура");
                            tv_result.startAnimation(animFadein);
                        }
                    }
                }, 1000);

                // The animator is inflated on each tap, and its duration is forced to 1000 ms
                // whatever the resource says, which keeps it in step with the two delays above.
                ObjectAnimator oa = (ObjectAnimator) AnimatorInflater.loadAnimator(CoinActivity.this, R.animator.flip);
                oa.setTarget(iv_coin);
                oa.setDuration(1000);
                oa.start();
            }
        });
    }

    /**
     * Creates an inline adaptive banner sized to the screen and places it in ad_view_container.
     */
    public void loadBanner() {
        // Create an inline adaptive banner ad
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        // Converts pixels to dp and leaves a 20 dp margin. For example, 1080 px at density 2.625
        // gives 411 dp and an ad width of 391 dp; the height is capped at 100 dp.
        int adWidth = (int) (widthPixels / density) - 20;

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        LinearLayout card_ads = findViewById(R.id.card_ads);
        // Hidden until onAdLoaded, so a failed banner load leaves no empty card.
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
        // Clearing first keeps only one AdView in the container if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }

    /**
     * Asynchronous; mInterstitialAd is set only when the callback arrives, so a back press before
     * then shows nothing.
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
     * Skips showing when no ad is loaded. Callers finish right after, so the ad starts as the
     * activity closes.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(CoinActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the Up arrow enabled in onCreate is handled here; other items go to the default
        // handling.
        if(id == android.R.id.home){
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
