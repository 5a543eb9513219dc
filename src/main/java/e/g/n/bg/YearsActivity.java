/*
 * Shows six titled text blocks read from the years.txt asset, with a banner ad and an interstitial
 * that is loaded on every fifth opening. onCreate counts openings in shared preferences and starts
 * the ad loads. It then splits the asset into blocks whose first line is a title and the rest the
 * body, putting block 0 at the top and blocks 1 to 5 in the five numbered views. Back and the
 * toolbar up arrow both call displayInterstitial, which shows the interstitial only if its load
 * has finished, and then finish.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class YearsActivity extends AppCompatActivity {

    TextView tv_title, tv_info,
            tv_title_89, tv_title_67, tv_title_45, tv_title_23, tv_title_01,
            tv_info_89, tv_info_67, tv_info_45, tv_info_23, tv_info_01;

    /**
     * Set by the load callback; it is null until a load succeeds and again after a failed one, and
     * displayInterstitial reads it.
     */
    private InterstitialAd mInterstitialAd;

    ScrollView scrollView;
    /**
     * Layout bottom padding of the scroll view, kept so the inset is added to the original value
     * rather than to earlier insets.
     */
    int bottomPadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_years);

        // Handles system back the same way as the up arrow: show a ready interstitial, then close.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        //fix for edge-to-edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    LinearLayout linearLayout = findViewById(R.id.content_frame);

                    linearLayout.setPadding(0, insets.getSystemWindowInsetTop(),0,0);

                    // Left, top and right are read back unchanged, because only the bottom is
                    // modified here.
                    scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(),
                            insets.getSystemWindowInsetBottom()+bottomPadding);

                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView my_toolbar_title = toolbar.findViewById(R.id.my_toolbar_title);

        // Moves the action bar title, which defaults to the activity label, into the custom title
        // view.
        my_toolbar_title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        //interstitial
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Opening counter: a stored 4 becomes 5, an interstitial load starts and 0 is saved, so
        // one load happens every fifth opening.
        int showAd = sharedPreferences.getInt("showAd",0);
        showAd+=1;
        Log.d("ADS", "Ad start: "+showAd);

        if(showAd>=5) {
            loadInterstitial(getString(R.string.interstitialId));
            showAd = 0;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("showAd", showAd);
        // The counter is saved on every opening, whether it was reset or not; apply writes it
        // asynchronously.
        editor.apply();

        loadBanner();

        // Assigned here, after the insets listener was registered; the listener reads it when
        // insets arrive.
        scrollView = findViewById(R.id.scrollView);
        bottomPadding = scrollView.getPaddingBottom();

        tv_title = findViewById(R.id.tv_title);
        tv_info = findViewById(R.id.tv_info);

        tv_title_89 = findViewById(R.id.tv_title_89);
        tv_title_67 = findViewById(R.id.tv_title_67);
        tv_title_45 = findViewById(R.id.tv_title_45);
        tv_title_23 = findViewById(R.id.tv_title_23);
        tv_title_01 = findViewById(R.id.tv_title_01);

        tv_info_89 = findViewById(R.id.tv_info_89);
        tv_info_67 = findViewById(R.id.tv_info_67);
        tv_info_45 = findViewById(R.id.tv_info_45);
        tv_info_23 = findViewById(R.id.tv_info_23);
        tv_info_01 = findViewById(R.id.tv_info_01);

        String data = readFile("years.txt");
        // Blocks are separated by a newline, a carriage return and a newline. For
        // "A\nx\ny\n\r\nB\nz" the blocks are "A\nx\ny" and "B\nz", giving title "A" with info
        // "x\ny" and title "B" with info "z".
        String[] years = data.split("\n\r\n");
        List<YearItem> yearsArray = new ArrayList<>();
        for (int i = 0; i < years.length; i++) {
            String tmpInfo = "";
            String[] infoArray =years[i].split("\n");
            for (int j = 1; j < infoArray.length; j++) {
                tmpInfo += infoArray[j]+"\n";
            }

            yearsArray.add(new YearItem(infoArray[0], tmpInfo.trim()));
        }

        // At least six blocks are needed; with fewer, get throws IndexOutOfBoundsException, and
        // blocks past the sixth are ignored.
        tv_title.setText(yearsArray.get(0).getTitle());
        tv_info.setText(yearsArray.get(0).getInfo());

        tv_title_89.setText(yearsArray.get(1).getTitle());
        tv_title_67.setText(yearsArray.get(2).getTitle());
        tv_title_45.setText(yearsArray.get(3).getTitle());
        tv_title_23.setText(yearsArray.get(4).getTitle());
        tv_title_01.setText(yearsArray.get(5).getTitle());

        tv_info_89.setText(yearsArray.get(1).getInfo());
        tv_info_67.setText(yearsArray.get(2).getInfo());
        tv_info_45.setText(yearsArray.get(3).getInfo());
        tv_info_23.setText(yearsArray.get(4).getInfo());
        tv_info_01.setText(yearsArray.get(5).getInfo());

    }

    /**
     * Returns the whole asset as a String decoded with the platform default charset, or an empty
     * string if opening or reading throws IOException.
     */
    public String readFile(String path) {
        String info = "";

        try {
            InputStream myInput = getAssets().open(path);

            // Read the whole asset into a byte array
            byte[] buffer = new byte[myInput.available()];
            myInput.read(buffer);
            myInput.close();

            // Transform the byte data to a String
            info = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return info;
    }


    /**
     * Holds one block's title line and its trimmed body.
     */
    private class YearItem {
        public YearItem(String title, String info) {
            this.title = title;
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        String title,info;
    }


    /**
     * Builds an inline adaptive banner for the screen width in dp less 20, capped at 100 dp tall,
     * and shows its card only once an ad loads.
     */
    public void loadBanner() {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display mDisp = windowManager.getDefaultDisplay();
        mDisp.getMetrics(metrics);
        // For example, 1080 px at density 3.0 gives 360 dp, so 340 dp is requested.
        int mWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize mAdSize = AdSize.getInlineAdaptiveBannerAdSize(mWidth-20, 100);

        AdView adView = new AdView(getApplicationContext());

        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(mAdSize);

        LinearLayout card_ads = findViewById(R.id.card_ads);
        card_ads.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());


        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        // Clearing first leaves a single banner if this is called again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }


    /**
     * Loads asynchronously, and the result lands in mInterstitialAd only when the callback runs,
     * so a back press before then finds it still null.
     */
    public void loadInterstitial(String id) {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load( this,id, adRequest, new InterstitialAdLoadCallback() {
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
     * Does nothing when no interstitial has loaded; the callers finish the activity right after
     * calling it.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow does the same as back: show a ready interstitial, then close.
        if (item.getItemId() == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
