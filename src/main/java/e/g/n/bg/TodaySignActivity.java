/*
 * Shows the today, week and month readings for the sign passed in through the "sign" intent extra,
 * plus an adaptive banner ad. onCreate wires the toolbar and views, then starts three AsyncTasks.
 * Each one downloads a JSON document in doInBackground and hands it to its parsing method, which
 * stores the text of the entry whose key equals sign into info, week or month. Its onPostExecute
 * then copies that field into its TextView or shows the error text. The fields are written on the
 * background thread and read on the UI thread after the task finishes.
 */
package e.g.n.bg;

import android.content.Context;
import android.os.AsyncTask;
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

public class TodaySignActivity extends AppCompatActivity {
    /**
     * info, week and month stay null until a matching JSON entry is found; a null or empty value
     * makes the matching loader show the error text.
     */
    String link, sign, info, month;

    String linkMonth, linkWeek;

    TextView tv_info, tv_info_week, tv_info_month;

    String week;

    ScrollView scrollView;
    /**
     * Padding of the scroll view as set in the layout, captured once so the insets listener can
     * add the bottom inset to the original value each time instead of stacking insets on insets.
     */
    int paddingBottom, paddingTop, paddingRight, paddingLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_sign);

        loadBanner();

        //fix for edge-to-edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // The listener reads scrollView and the saved paddings, which are assigned further
            // down in onCreate, so it relies on insets being dispatched after onCreate returns.
            // Consuming the insets keeps them from reaching child views, so only the padding set
            // here makes room for the system bars.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    RelativeLayout content = findViewById(R.id.content_view);
                    // The top inset becomes top padding of the content, so the toolbar sits below
                    // the status bar.
                    content.setPadding(0, insets.getSystemWindowInsetTop(),0,0);

                    scrollView.setPadding(paddingLeft, paddingTop, paddingRight,
                            insets.getSystemWindowInsetBottom()+paddingBottom);

                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // sign is both the toolbar title and the JSON key the parsers look up; if the extra is
        // absent it is null, no key equals it, and all three views end up showing the error text.
        sign = getIntent().getStringExtra("sign");

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView my_toolbar_title = toolbar.findViewById(R.id.my_toolbar_title);

        my_toolbar_title.setText(sign);
        // Clearing the built-in title keeps it from showing next to the custom title view.
        getSupportActionBar().setTitle(null);

        scrollView = findViewById(R.id.scrollView);
        paddingBottom = scrollView.getPaddingBottom();
        paddingTop = scrollView.getPaddingTop();
        paddingLeft = scrollView.getPaddingLeft();
        paddingRight = scrollView.getPaddingRight();


        tv_info = findViewById(R.id.tv_info);
        tv_info_week = findViewById(R.id.tv_info_week);
        tv_info_month = findViewById(R.id.tv_info_month);


        link = "https://app-host.example/Horoscope/generate_today.php";
        // AsyncTask.execute runs tasks one at a time on a shared serial executor, so the today,
        // week and month downloads happen in this order rather than in parallel.
        new Loader().execute();

        linkWeek = "https://app-host.example/Horoscope/generate_week.php";
        new LoaderWeek().execute();

        linkMonth = "https://app-host.example/Horoscope/generate_month.php";
        new LoaderMonth().execute();

    }



    /**
     * Walks every top-level key, and each value must be an object with string "date" and "text"
     * members, or getJSONObject/getString throws and the walk stops. Only the entry whose key
     * equals sign is kept: for {"A":{"date":"d","text":"t1"},"B":{"date":"d","text":"t2"}} with
     * sign "A", info becomes "t1".
     */
    private void jsonParsing(String pJson) throws JSONException {

        JSONObject root = new JSONObject(pJson);

        Iterator<String> keys = root.keys();
        while( keys.hasNext() ) {
            String key = keys.next();
            JSONObject signObj = root.getJSONObject(key);

            // The date is read only so that an entry without one throws; its value is discarded.
            signObj.getString("date");
            String text = signObj.getString("text");

            if(key.equals(sign)) info = text;
        }

    }

    /**
     * Same walk as jsonParsing, storing the matching entry's text in week.
     */
    private void jsonParsingWeek(String pJson) throws JSONException {

        JSONObject root = new JSONObject(pJson);

        Iterator<String> keys = root.keys();
        while( keys.hasNext() ) {
            String key = keys.next();
            JSONObject signObj = root.getJSONObject(key);

            signObj.getString("date");
            String text = signObj.getString("text");

            if(key.equals(sign)) week = text;
        }

    }

    /**
     * Same walk as jsonParsing, storing the matching entry's text in month.
     */
    private void jsonParsingMonth(String pJson) throws JSONException {

        JSONObject root = new JSONObject(pJson);

        Iterator<String> keys = root.keys();
        while( keys.hasNext() ) {
            String key = keys.next();
            JSONObject signObj = root.getJSONObject(key);

            signObj.getString("date");
            String text = signObj.getString("text");

            if(key.equals(sign)) month = text;
        }

    }

    /**
     * Runs the today request. onPreExecute shows the loading text on the UI thread, doInBackground
     * fetches and parses off it, and onPostExecute reports the outcome from the info field; the
     * String result is always null and unused.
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

        protected void onPreExecute() {
            super.onPreExecute();
            tv_info.setText("Изтегля се...");
        }

        protected void onPostExecute(String content) {
            super.onPostExecute(content);

            // A non-empty info means the sign's entry was found, even if a later entry then failed
            // to parse.
            if (info != null && !info.isEmpty()) tv_info.setText(info);
            else {
                tv_info.setText("Грешка!");
            }
        }
    }

    /**
     * Same as Loader, but for the week request, filling week and tv_info_week.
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

        protected void onPreExecute() {
            super.onPreExecute();
            tv_info_week.setText("Изтегля се...");
        }

        protected void onPostExecute(String content) {
            super.onPostExecute(content);

            if (week != null && !week.isEmpty()) tv_info_week.setText(week);
            else {
                tv_info_week.setText("Грешка!");
            }
        }
    }

    /**
     * Same as Loader, but for the month request, filling month and tv_info_month.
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

        protected void onPreExecute() {
            super.onPreExecute();
            tv_info_month.setText("Изтегля се...");
        }

        protected void onPostExecute(String content) {
            super.onPostExecute(content);

            if (month != null && !month.isEmpty()) tv_info_month.setText(month);
            else {
                tv_info_month.setText("Грешка!");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home, and finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds a banner sized to the screen width and puts it in ad_view_container; the card around
     * it stays hidden until an ad actually loads.
     */
    public void loadBanner() {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display mDisp = windowManager.getDefaultDisplay();
        mDisp.getMetrics(metrics);
        // Pixels divided by density gives the width in dp, the unit AdSize expects. For example,
        // 1080 px at density 2.75 gives 392 dp after truncation, so 372 dp is requested after the
        // 20 dp margin.
        int mWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize mAdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, mWidth - 20);

        AdView adView = new AdView(getApplicationContext());

        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(mAdSize);

        LinearLayout card_ads = findViewById(R.id.card_ads);
        // Hidden first so an empty card never shows when no ad arrives.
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
        // Clearing the container keeps a single banner if this method runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

}
