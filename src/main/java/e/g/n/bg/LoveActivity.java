/*
 * Shows a compatibility percentage for two typed names. A tap on the check button, or Enter in the
 * first name field, builds a seed from both names and today's date and reseeds one shared Random,
 * so the same pair gets the same number all day. On create it also bumps an ad start counter kept
 * in shared preferences, loads an adaptive banner, and on Android Q and higher pads the toolbar
 * and scroll view for the system bars. Leaving by back or by the toolbar up arrow shows an
 * interstitial if one has loaded, then finishes.
 */
package e.g.n.bg;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.Calendar;
import java.util.Random;

public class LoveActivity extends AppCompatActivity {
    EditText et_male, et_female;
    TextView tv_perc;
    Button b_check;
    Random random;
    Animation animFadein, animFadeout;
    ScrollView sv;
    /**
     * Original scroll view paddings, captured in onCreate so the inset listener can add the bottom
     * inset to the layout's own bottom padding rather than stacking insets on each call.
     */
    int paddingTop, paddingBottom, paddingLeft, paddingRight;
    /**
     * Overwritten on every check tap; the empty defaults matter only before the first tap.
     */
    String male = "", female = "", seed = "";
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails; a load
     * is requested only on every fifth start.
     */
    private InterstitialAd mInterstitialAd;


    // on activity start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love);

        // intercept back press button
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Shows the ad only if loading has already finished; otherwise the activity just
                // finishes.
                displayInterstitial();
                finish();
            }
        });

        // manage system bars for Gesture Nav (android q) (or higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The listener reads sv and the saved paddings, which are assigned further down in
            // onCreate; insets are dispatched during layout, after onCreate returns.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    // inset the toolbar down by top system insets
                    findViewById(R.id.content_view).setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    // inset content at the bottom by bottom insets
                    sv.setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemWindowInsetBottom() + paddingBottom);
                    // Consuming the insets stops them from reaching child views, so the two
                    // paddings set here are the only adjustment.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // check counter for advertising
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        // The same "PREFS" file and "showAd" key are used by LuckActivity, so starts of either
        // activity count toward one shared counter.
        int aCount = prefs.getInt("showAd", 0);
        aCount++;
        Log.d("ADS", "Ad start: " + aCount);

        //  advertising
        // load interstitial
        if (aCount >= 5) {
            // Loading is asynchronous, so the ad appears only if it has loaded by the time the
            // user leaves.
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
        // getSupportActionBar returns the toolbar just installed, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.my_toolbar_title);
        // move the title into the custom toolbar text view
        tv_title.setText(getSupportActionBar().getTitle());
        // Clearing the built-in title keeps it from showing twice now that it has been copied into
        // the custom text view.
        getSupportActionBar().setTitle(null);

        // Loaded once and reused on every tap.
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinfast);
        animFadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeoutfast);

        // A single generator is enough because it is reseeded before each draw, so earlier draws
        // never affect a result.
        random = new Random();

        tv_perc = findViewById(R.id.tv_perc);
        et_male = findViewById(R.id.et_male);
        et_female = findViewById(R.id.et_female);
        b_check = findViewById(R.id.b_check);
        sv = findViewById(R.id.scrollView1);

        // save original paddings to use in listener
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        b_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Uses the female field's window token; both fields share the activity window,
                    // so this closes the keyboard whichever field has focus.
                    imm.hideSoftInputFromWindow(et_female.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                male = et_male.getText().toString();
                female = et_female.getText().toString();

                Calendar now = Calendar.getInstance();
                int day = now.get(Calendar.DAY_OF_MONTH);
                int month = now.get(Calendar.MONTH);
                int year = now.get(Calendar.YEAR);

                // Upper-casing makes letter case irrelevant, but order matters, so swapping the
                // names gives a different seed. There are no separators, so "AB" plus "C" equals
                // "A" plus "BC", and day 1 of month index 11 and day 11 of month index 1 both add
                // "111".
                seed = male.toUpperCase() + female.toUpperCase() + day + month + year;

                // generate random
                if (male.equalsIgnoreCase("") || female.equalsIgnoreCase("")) {
                    tv_perc.setText("0 %");
                } else {
                    // String.hashCode is fixed by the Java spec, so the same seed string gives the
                    // same percentage on every run that day.
                    random.setSeed(seed.hashCode());
                    final int perc = random.nextInt(101);
                    tv_perc.startAnimation(animFadeout);
                    // The no-argument Handler uses the main thread's looper here. Each tap posts
                    // its own runnable, so quick repeated taps each update the text 1000 ms after
                    // their own tap.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_perc.startAnimation(animFadein);
                            // nextInt(101) returns 0 to 100 inclusive. The number, drawn at the
                            // tap, shows 1000 ms later, once the fade-out has run.
                            tv_perc.setText(perc + " %");
                        }
                    }, 1000);
                }

            }
        });

        // press enter on keyboard
        et_male.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
                // Reacting only to ACTION_DOWN triggers one check per Enter press instead of one
                // for the press and one for the release; returning true consumes the key. Only the
                // first name field has this listener.
                if (keyevent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    b_check.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    // advertising - banner
    public void loadBanner() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Converts pixels to dp: for example 1080 px at density 3.0 gives 360 dp, so the banner
        // below is 340 dp wide and at most 100 dp tall.
        int bannerWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(bannerWidth - 20, 100);
        // Built with the application context and added to the container in code rather than
        // declared in the layout.
        final AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        final LinearLayout card_ads = findViewById(R.id.card_ads);
        // The card stays hidden until an ad loads, so a failed load leaves no empty card.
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
        // Clears any earlier AdView so repeated calls never stack banners.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    // advertising - interstitial
    public void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback fires later, so mInterstitialAd stays null until the ad arrives.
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
            // Same show-then-finish order as the back press callback, so both exits behave alike.
            finish();
            return true;
        }

        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
