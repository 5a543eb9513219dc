/*
 * Shows a screen of twelve zodiac sign buttons; tapping one reads that sign's text from an asset
 * file and shows the Bulgarian sign name above it in a scroll view. onCreate wires the back
 * handling, window insets, a launch counter kept in SharedPreferences, a banner ad, the toolbar
 * and the button listeners. The listeners and loadSignInfo share state through person_zodiac and
 * advanced_info. An interstitial is requested on every fifth creation of the screen and is shown,
 * if it has loaded, when the user leaves through the back gesture or the toolbar up arrow.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import java.io.IOException;
import java.io.InputStream;

public class ZodiacActivity extends AppCompatActivity {

    /**
     * Stays null until the load callback in loadInterstitial succeeds, and is reset to null on a
     * failed load. On launches where no load was requested it stays null, so leaving the screen
     * shows nothing.
     */
    private InterstitialAd mInterstitialAd;
    LinearLayout b_aries, b_taurus, b_gemini, b_cancer, b_leo, b_virgo, b_libra,
            b_scorpio, b_sagittarius, b_capricorn, b_aquarius, b_pisces;
    TextView tv_info;
    /**
     * Hand-off between the button listeners and loadSignInfo. advanced_info starts empty and is
     * only assigned on a successful read, so a failed read leaves the previous sign's text in
     * place.
     */
    String person_zodiac = "", advanced_info = "";
    ScrollView sv;
    /**
     * The scroll view's padding from the layout, captured once in onCreate. The insets listener
     * adds the bottom inset to these saved values, so repeated inset passes do not keep stacking
     * padding.
     */
    int paddingBottom, paddingTop, paddingLeft, paddingRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac);

        // Passing true enables the callback, so the system back action no longer just closes the
        // screen. It takes the same exit path as the toolbar up arrow in onOptionsItemSelected:
        // show a ready interstitial, then finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        // Only on API 29 and above. The top inset pads content_view so the toolbar clears the
        // status bar, and the bottom inset is added to the scroll view's own padding. The listener
        // reads sv and the padding fields, which are only set further down in onCreate, so it
        // depends on the first inset pass arriving after onCreate returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
                LinearLayout layout = findViewById(R.id.content_view);
                layout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);

                sv.setPadding(paddingLeft, paddingTop, paddingRight,
                        insets.getSystemWindowInsetBottom() + paddingBottom);

                // Consuming the insets stops them from being dispatched further down to child
                // views, which would otherwise apply them a second time.
                return insets.consumeSystemWindowInsets();
            });
        }

        // Counts creations of this screen across launches; a missing key reads as 0. For example,
        // a stored 4 becomes 5, an interstitial is requested and 0 is saved. A stored 0 becomes 1
        // and is saved with no request.
        SharedPreferences pref = getSharedPreferences("PREFS", MODE_PRIVATE);
        int showAd = pref.getInt("showAd", 0);
        showAd++;
        Log.d("ADS", "Ad start: " + showAd);
        if (showAd >= 5) {
            loadInterstitial(getString(R.string.interstitialId));
            showAd = 0;
        }
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt("showAd", showAd);
        ed.apply();

        // Builds the banner and starts loading it. Its card stays hidden until a banner actually
        // arrives.
        loadBanner();

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed. Enabling
        // the up arrow is what produces the android.R.id.home item handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView headerTitle = toolbar.findViewById(R.id.my_toolbar_title);
        // The activity title is copied into the toolbar's own TextView. The action bar title is
        // then cleared so the text does not appear twice.
        headerTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        b_aries = findViewById(R.id.b_aries);
        b_taurus = findViewById(R.id.b_taurus);
        b_gemini = findViewById(R.id.b_gemini);
        b_cancer = findViewById(R.id.b_cancer);
        b_leo = findViewById(R.id.b_leo);
        b_virgo = findViewById(R.id.b_virgo);
        b_libra = findViewById(R.id.b_libra);
        b_scorpio = findViewById(R.id.b_scorpio);
        b_sagittarius = findViewById(R.id.b_sagittarius);
        b_capricorn = findViewById(R.id.b_capricorn);
        b_aquarius = findViewById(R.id.b_aquarius);
        b_pisces = findViewById(R.id.b_pisces);
        tv_info = findViewById(R.id.tv_info);
        sv = findViewById(R.id.scrollView1);
        // Saved before any inset pass so that the insets listener always starts from the layout's
        // original padding.
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        // Each sign button follows the same order. It scrolls to the top, sets the name, calls
        // loadSignInfo, and only then updates tv_info, because loadSignInfo is what fills
        // advanced_info.
        b_aries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Овен";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_taurus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Телец";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_gemini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Близнаци";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Рак";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_leo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Лъв";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_virgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Дева";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_libra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Везни";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_scorpio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Скорпион";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_sagittarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Стрелец";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_capricorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Козирог";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_aquarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Водолей";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
        b_pisces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, 0);
                person_zodiac = "Риби";
                loadSignInfo();
                tv_info.setText(person_zodiac + "\n" + advanced_info);
            }
        });
    }

    /**
     * Maps the name set by a listener to an asset file through an if/else chain. The string must
     * match the listener's literal exactly; an unmatched name leaves advanced_info unchanged.
     * Adding a sign needs a new button listener and a new branch here. Each branch sizes its
     * buffer with available() and fills it with a single read.
     */
    public void loadSignInfo() {
        if (person_zodiac.equals("Овен")) {
            try {
                InputStream is = getAssets().open("zodia_oven.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Decodes with the platform default charset, which is UTF-8 on Android, so the
                // asset text is read as UTF-8.
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Лъв")) {
            try {
                InputStream is = getAssets().open("zodia_lav.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Дева")) {
            try {
                InputStream is = getAssets().open("zodia_deva.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Риби")) {
            try {
                InputStream is = getAssets().open("zodia_ribi.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Скорпион")) {
            try {
                InputStream is = getAssets().open("zodia_skorpion.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Водолей")) {
            try {
                InputStream is = getAssets().open("zodia_vodolei.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Близнаци")) {
            try {
                InputStream is = getAssets().open("zodia_bliznaci.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Везни")) {
            try {
                InputStream is = getAssets().open("zodia_vezni.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Телец")) {
            try {
                InputStream is = getAssets().open("zodia_telec.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Рак")) {
            try {
                InputStream is = getAssets().open("zodia_rak.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Козирог")) {
            try {
                InputStream is = getAssets().open("zodia_kozirog.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (person_zodiac.equals("Стрелец")) {
            try {
                InputStream is = getAssets().open("zodia_strelec.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                advanced_info = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes an inline adaptive banner from the screen width in dp, minus 20 dp, with a maximum
     * height of 100 dp. For example, 1080 px at density 3.0 gives 360 dp, so the request is 340 by
     * 100.
     */
    public void loadBanner() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int adWidth = (int) (displayMetrics.widthPixels / density);
        adWidth = adWidth - 20;
        int adHeight = 100;
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);

        AdView ad = new AdView(getApplicationContext());
        ad.setAdUnitId(getString(R.string.bannerId));
        ad.setAdSize(adSize);
        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        LinearLayout card_ads = findViewById(R.id.card_ads);
        // Hidden before loading starts and made visible only in onAdLoaded. If the request fails,
        // no empty card is left on screen.
        card_ads.setVisibility(View.GONE);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        // Clears the container first so it holds only this one banner, even if loadBanner runs
        // again.
        frameLayout.removeAllViews();
        frameLayout.addView(ad);
    }

    /**
     * The load is asynchronous, and its result arrives later in the callback. If the user leaves
     * before it loads, displayInterstitial finds null and nothing is shown.
     */
    public void loadInterstitial(String id) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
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
     * Called just before finish() on both exit paths, and does nothing when no interstitial has
     * loaded.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ZodiacActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This id is the up arrow enabled on the toolbar in onCreate. It is handled like back and
        // returns true to mark the item as consumed; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
