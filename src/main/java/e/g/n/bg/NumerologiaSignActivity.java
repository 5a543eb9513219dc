/*
 * Shows one sign's numerology text for today, the week and the month in three text views. onCreate
 * reads the sign from the "sign" intent extra, sets it as the toolbar title and starts three
 * background tasks. Each task fetches a JSON document with NetworkUtils.getJsonString and parses
 * it with its own jsonParsing method. That method stores the text under the key equal to sign in
 * the field info, week or month. On the UI thread the task copies that field into its view, or
 * shows error text. The tasks share only sign and the views. loadBanner puts a banner ad in a card
 * that stays hidden until an ad loads.
 */
package e.g.n.bg;

import android.os.AsyncTask;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import e.g.n.bg.helpers.NetworkUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NumerologiaSignActivity extends AppCompatActivity {
    TextView tv_info, tv_info_week, tv_info_month;
    /**
     * The scroll view's padding from the layout, saved in onCreate so the insets listener can add
     * the navigation bar inset to it rather than replace it.
     */
    int paddingTop, paddingLeft, paddingRight, paddingBottom;
    ScrollView scrollView;
    /**
     * info, week and month are written on background threads during parsing and read in
     * onPostExecute; each stays null when no key in its response equals sign.
     */
    String info, week, month, link, linkWeek, linkMonth, sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_sign);
        loadBanner();

        // Only on API 29 and above is the content moved clear of the system bars; older versions
        // keep the layout's own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Setting an OnApplyWindowInsetsListener to the root view.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    // Push the content below the status bar and keep the scroll view's
                    // text clear of the navigation bar.
                    RelativeLayout rl = findViewById(R.id.content_view);
                    rl.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    // Uses scrollView and the padding fields assigned further down in onCreate,
                    // which are set by the time insets are dispatched to the attached window; with
                    // an original bottom padding of 16 px and a 48 px navigation bar, the bottom
                    // padding becomes 64 px.
                    scrollView.setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemWindowInsetBottom() + paddingBottom);
                    // Returns the incoming insets with all of its sides consumed.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // If the extra is absent, sign is null, no key equals it, and all three views end on the
        // error text.
        sign = getIntent().getStringExtra("sign");

        //Custom Action Bar
        Toolbar my_toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = my_toolbar.findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(sign);
        // Clearing the default title leaves the custom toolbar TextView as the only visible title.
        getSupportActionBar().setTitle(null);

        scrollView = findViewById(R.id.scrollView);
        paddingBottom = scrollView.getPaddingBottom();
        paddingTop = scrollView.getPaddingTop();
        paddingLeft = scrollView.getPaddingLeft();
        paddingRight = scrollView.getPaddingRight();

        tv_info = findViewById(R.id.tv_info);
        tv_info_week = findViewById(R.id.tv_info_week);
        tv_info_month = findViewById(R.id.tv_info_month);

        link = "https://app-host.example/Horoscope/generate_today_num.php";
        // AsyncTask.execute runs tasks one at a time on a shared serial executor, so the today,
        // week and month requests go out one after another in this order.
        new Loader().execute();

        linkWeek = "https://app-host.example/Horoscope/generate_week_num.php";
        new LoaderWeek().execute();

        linkMonth = "https://app-host.example/Horoscope/generate_month_num.php";
        new LoaderMonth().execute();
    }

    /**
     * Expects a top-level object keyed by sign, each value holding "date" and "text" strings; for
     * keys A and B with sign B, info becomes B's text. A JSONException stops the loop, but a match
     * already found is kept.
     */
    private void jsonParsing(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject rowObject = object.getJSONObject(key);

            rowObject.getString("date");
            String text = rowObject.getString("text");

            if (key.equals(sign))
                info = text;
        }
    }

    /**
     * Same parsing as jsonParsing, but the matching entry's text goes to week.
     */
    private void jsonParsingWeek(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject rowObject = object.getJSONObject(key);

            rowObject.getString("date");
            String text = rowObject.getString("text");

            if (key.equals(sign))
                week = text;
        }
    }

    /**
     * Same parsing as jsonParsing, but the matching entry's text goes to month.
     */
    private void jsonParsingMonth(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject rowObject = object.getJSONObject(key);

            rowObject.getString("date");
            String text = rowObject.getString("text");

            if (key.equals(sign))
                month = text;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the one that started it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads today's text: fetch and parse run on a worker thread, then onPostExecute updates
     * tv_info on the UI thread; the task's result value is always null and unused.
     */
    class Loader extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String content = NetworkUtils.getJsonString(link);
            Log.d("content", content);
            try {
                jsonParsing(content);
            } catch (JSONException e) {
                // A parse failure is logged, and onPostExecute shows the error text unless the
                // sign's entry was read before it.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Placeholder text shown while the request is in flight.
            tv_info.setText("Изтегля се...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null or empty info covers a failed fetch, a parse error before the sign's entry,
            // and a sign with no entry.
            if (info != null && !info.isEmpty())
                tv_info.setText(info);
            else
                tv_info.setText("Грешка!");
        }
    }

    /**
     * Mirrors Loader for the week document, writing week and tv_info_week.
     */
    class LoaderWeek extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String content = NetworkUtils.getJsonString(linkWeek);
            Log.d("content", content);
            try {
                jsonParsingWeek(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            tv_info_week.setText("Изтегля се...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (week != null && !week.isEmpty())
                tv_info_week.setText(week);
            else
                tv_info_week.setText("Грешка!");
        }
    }

    /**
     * Mirrors Loader for the month document, writing month and tv_info_month.
     */
    class LoaderMonth extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String content = NetworkUtils.getJsonString(linkMonth);
            Log.d("content", content);
            try {
                jsonParsingMonth(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            tv_info_month.setText("Изтегля се...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (month != null && !month.isEmpty())
                tv_info_month.setText(month);
            else
                tv_info_month.setText("Грешка!");
        }
    }

    //Banner methods
    public void loadBanner() {
        // Builds an inline adaptive banner sized to the screen width in density-independent
        // pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        // For example, 1080 px at density 2.75 gives 392.7, truncated to 392, minus a 20 dp margin
        // for a 372 dp ad width.
        int adWidth = (int) (widthPixels / density) - 20;
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);

        // The ad view is created in code with the application context and added to the layout's
        // container below.
        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);
        LinearLayout adCard = findViewById(R.id.card_ads);
        // The card stays hidden unless onAdLoaded runs, so a failed ad leaves no empty space.
        adCard.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adCard.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // Clearing the container first keeps exactly one AdView in it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
