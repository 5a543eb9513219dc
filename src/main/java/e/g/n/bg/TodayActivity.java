/*
 * Lists the twelve signs with each one's text for today, loaded from a JSON document. onCreate
 * registers back handling and counts openings in preferences, preloading an interstitial ad on
 * every fifth one. It sets up the toolbar, opens TodaySignActivity with the tapped sign's name,
 * and runs Loader on start and on each swipe refresh. Loader resets items and shows the spinner,
 * then fetches and parses on a worker thread. jsonParsing pairs each response entry with the sign
 * arrays by position. Back and up show the interstitial if one is ready, then close the screen.
 */
package e.g.n.bg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import e.g.n.bg.helpers.NetworkUtils;
import e.g.n.bg.helpers.SignAdapter;
import e.g.n.bg.helpers.SignItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayActivity extends AppCompatActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    ListView lv_items;
    int paddingBottom;
    /**
     * Replaced with a new list at the start of each load, filled on the worker thread and read in
     * onPostExecute.
     */
    List<SignItem> items;
    SignAdapter adapter;
    String link = "";
    /**
     * Null until an interstitial finishes loading, and set back to null when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * signImages, signNames and signPeriods are parallel, twelve entries each: index i gives the
     * image, name and date range for the i-th entry of the response.
     */
    int[] signImages = new int[]{
            R.drawable.w_aries,
            R.drawable.w_taurus,
            R.drawable.w_gemini,
            R.drawable.w_cancer,
            R.drawable.w_leo,
            R.drawable.w_virgo,
            R.drawable.w_libra,
            R.drawable.w_scorpio,
            R.drawable.w_sagittarius,
            R.drawable.w_capricorn,
            R.drawable.w_aquarius,
            R.drawable.w_pisces};
    String[] signNames = new String[]{
            "Овен",
            "Телец",
            "Близнаци",
            "Рак",
            "Лъв",
            "Дева",
            "Везни",
            "Скорпион",
            "Стрелец",
            "Козирог",
            "Водолей",
            "Риби"};
    String[] signPeriods = new String[]{
            "21 Март - 20 Април",
            "21 Април - 21 Май",
            "22 Май - 21 Юни",
            "22 Юни - 22 Юли",
            "23 Юли - 22 Август",
            "23 Август - 22 Септември",
            "23 Септември - 22 Октомври",
            "23 Октомври - 22 Ноември",
            "23 Ноември - 21 Декември",
            "22 Декември - 20 Януари",
            "21 Януари - 19 Февруари",
            "20 Февруари - 20 Март"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today);

        // Both back and the toolbar up arrow show the interstitial, if one is loaded, before
        // finishing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(callback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Setting an OnApplyWindowInsetsListener to the root view.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    // Push the content below the status bar and keep the list's
                    // last items clear of the navigation bar.
                    RelativeLayout rl = findViewById(R.id.content_view);
                    rl.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    lv_items.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + paddingBottom);
                    // Returns the incoming insets with all of its sides consumed.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Opening counter: a stored 3 becomes 4 and is saved; a stored 4 becomes 5, which loads an
        // ad and saves 0. With no stored value the default 0 makes the fifth opening the first to
        // load an ad.
        int showAd = preferences.getInt("showAd", 0);
        showAd++;
        Log.d("ADS", "Ad start: " + showAd);
        if (showAd >= 5) {
            // The ad loaded here can only be shown when the user leaves this screen, and only if
            // loading has finished by then.
            loadInterstitial(getString(R.string.interstitialId));
            showAd = 0;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showAd", showAd);
        editor.apply();

        //Custom Action Bar
        Toolbar my_toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = my_toolbar.findViewById(R.id.my_toolbar_title);
        // Copies the action bar's default title into the custom toolbar TextView before the
        // default is cleared.
        toolbarTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        lv_items = findViewById(R.id.lv_items);
        // The list's layout bottom padding, saved so the insets listener can add the navigation
        // bar height to it.
        paddingBottom = lv_items.getPaddingBottom();
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item's name travels to TodaySignActivity as the "sign" extra.
                String sign = ((SignItem) adapterView.getItemAtPosition(i)).getName();
                Intent intent = new Intent(getApplicationContext(), TodaySignActivity.class);
                intent.putExtra("sign", sign);
                startActivity(intent);
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh starts a new Loader, which builds a new list and adapter.
                new Loader().execute();
            }
        });

        link = "https://app-host.example/Horoscope/generate_today.php";
        new Loader().execute();
    }

    private void jsonParsing(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        Iterator<String> iterator = object.keys();
        // Counts entries so the i-th key read is paired with the i-th element of the three arrays;
        // the response is expected to hold at most twelve entries in the arrays' order.
        int i = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject rowObject = object.getJSONObject(key);

            rowObject.getString("date");
            String text = rowObject.getString("text");

            // For the first key this builds an item from signImages[0], signNames[0], that entry's
            // text and signPeriods[0].
            items.add(new SignItem(signImages[i], signNames[i], text, signPeriods[i]));
            i++;
        }
    }

    /**
     * Loading is asynchronous: mInterstitialAd is set only when the callback runs, so
     * displayInterstitial may still find it null.
     */
    public void loadInterstitial(String interstitialId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialId, adRequest,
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
        // When no ad has loaded, leaving the screen shows nothing.
        if (mInterstitialAd != null)
            mInterstitialAd.show(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            displayInterstitial();
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class Loader extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String content = NetworkUtils.getJsonString(link);
            Log.d("content", content);
            try {
                jsonParsing(content);
            } catch (JSONException e) {
                // A malformed response keeps no entries, so onPostExecute shows the error toast.
                items.clear();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            swipeRefreshLayout.setRefreshing(true);
            // A new list each run means an earlier adapter keeps its own list, and an update
            // reaches the screen only through the new adapter in onPostExecute.
            items = new ArrayList<>();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            swipeRefreshLayout.setRefreshing(false);
            // An empty list, from a failed fetch or a parse error, shows a toast and leaves the
            // current adapter on screen.
            if (!items.isEmpty()) {
                adapter = new SignAdapter(TodayActivity.this, R.layout.item_sign, items);
                lv_items.setAdapter(adapter);
            } else
                Toast.makeText(TodayActivity.this, "Грешка!", Toast.LENGTH_SHORT).show();
        }
    }
}
