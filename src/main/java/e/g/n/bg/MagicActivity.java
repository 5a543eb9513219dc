/*
 * Shows one of twenty fixed answer strings, picked at random, each time a text view is tapped,
 * using a font from the assets and a zoom animation. On creation it loads a banner ad into a card
 * that stays hidden until the ad arrives. On every fifth opening, counted in shared preferences,
 * it also loads a full-screen interstitial. The back gesture and the toolbar up arrow both show
 * that interstitial if it has finished loading, then finish the activity. On Android Q and later,
 * system window insets become padding so the content clears the system bars.
 */
package e.g.n.bg;

import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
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

import java.util.Random;

public class MagicActivity extends AppCompatActivity {
    Random random;
    TextView b_answer;

    /**
     * numbersToText indexes this array, and the click handler draws from random.nextInt(20), so
     * both rely on there being exactly twenty entries in this order.
     */
    String[] answers = {
            "Със сигурност!",
            "Определено!",
            "Без съмнение!",
            "Да, задължително!",
            "Можеш да разчиташ на това!",
            "Доколкото виждам, да!",
            "Най-вероятно!",
            "Има добри изгледи!",
            "Да!",
            "Източниците ми казват, да!",
            "Отговорът е мъглив, попитай пак!",
            "Попитай по-късно!",
            "По-добре да не ти казвам сега!",
            "Не мога да предскажа в момента!",
            "Концентрирай се и попитай отново!",
            "Не разчитай на това!",
            "Отговорът ми е, не!",
            "Източниците ми казват, не!",
            "Отговорът не изглежда добре!",
            "Под съмнение е!"};

    Typeface typeface;

    /**
     * The load callback fills this in later. It stays null when no load was started during this
     * creation, when the load failed, or until the load completes.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_magic);

        // displayInterstitial runs before finish, so an ad that is already loaded is requested as
        // the screen closes. Otherwise the screen just closes.
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        displayInterstitial();
                        MagicActivity.this.finish();
                    }
                }
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The top inset pads the content view and the bottom inset pads the lay layout.
            // Returning consumed insets stops them from being passed on to be applied again.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(
                    (view, windowInsets) -> {

                        findViewById(R.id.content_view)
                                .setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);

                        findViewById(R.id.lay)
                                .setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());

                        return windowInsets.consumeSystemWindowInsets();
                    });
        }

        // Count screen openings; every fifth one loads an interstitial and resets the counter
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // For example, a stored 4 becomes 5 here, an ad load starts, and 0 is written back. The
        // next opening then reads 0 and stores 1.
        int showAd = sharedPreferences.getInt("showAd", 0);
        showAd++;
        Log.d("ADS", "Ad start: " + showAd);
        if (showAd >= 5) {
            loadInterstitial(getString(R.string.interstitialId));
            showAd = 0;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("showAd", showAd);
        editor.apply();

        // The banner loads on every opening, whatever the counter says.
        loadBanner();

        Toolbar my_toolbar = findViewById(R.id.my_toolbar);

        setSupportActionBar(my_toolbar);
        // The title text moves into the toolbar's own TextView and is then cleared from the action
        // bar, so it is not drawn twice.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = my_toolbar.findViewById(R.id.my_toolbar_title);
        textView.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        typeface = Typeface.createFromAsset(getAssets(), "font.ttf");

        random = new Random();

        b_answer = findViewById(R.id.b_answer);
        b_answer.setTypeface(typeface);

        b_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextInt(20) yields 0 to 19, and each of these has a case, so the fallback string
                // is never reached from here.
                b_answer.setText(numbersToText(random.nextInt(20)));
                Animation zoomIn = AnimationUtils.loadAnimation(MagicActivity.this, R.anim.zoomin);
                b_answer.startAnimation(zoomIn);
            }
        });


    }

    /**
     * Maps an index to an answer through the switch. Any value outside 0 to 19, such as -1 or 20,
     * returns the fallback string instead of throwing the way direct array access would.
     */
    public String numbersToText(int pos) {
        switch (pos) {
            case 0:
                return answers[0];

            case 1:
                return answers[1];

            case 2:
                return answers[2];

            case 3:
                return answers[3];

            case 4:
                return answers[4];

            case 5:
                return answers[5];

            case 6:
                return answers[6];

            case 7:
                return answers[7];

            case 8:
                return answers[8];

            case 9:
                return answers[9];

            case 10:
                return answers[10];

            case 11:
                return answers[11];

            case 12:
                return answers[12];

            case 13:
                return answers[13];

            case 14:
                return answers[14];

            case 15:
                return answers[15];

            case 16:
                return answers[16];

            case 17:
                return answers[17];

            case 18:
                return answers[18];

            case 19:
                return answers[19];

        }
        return "Грешка!";
    }

    public void loadBanner() {

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);


        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is in dp with a 20 dp margin. For example, 1080 px at density 2.75 gives 392
        // after truncation, so the banner gets 372 dp and a maximum height of 100.
        int adWidth = (int) (widthPixels / density) - 20;

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100);

        AdView banner = new AdView(getApplicationContext());
        banner.setAdUnitId(getString(R.string.bannerId));
        banner.setAdSize(adSize);

        final LinearLayout card_ads = findViewById(R.id.card_ads);

        // The card stays hidden until onAdLoaded shows it, so a failed load leaves no empty card
        // on screen.
        card_ads.setVisibility(View.GONE);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        AdRequest.Builder request = new AdRequest.Builder();

        banner.loadAd(request.build());

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // Clearing the container first keeps only this banner attached to it.
        adContainerView.removeAllViews();

        adContainerView.addView(banner);

    }

    public void loadInterstitial(String id) {

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and only stores its result in mInterstitialAd. Nothing shows
        // the ad until the user leaves through back or up.
        InterstitialAd.load(
                this,
                id,
                adRequest,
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

    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate gets the same exit path as back. Every other item goes
        // to the superclass.
        if (id == android.R.id.home) {
            displayInterstitial();
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
