/*
 * Lists nine numerology profiles, each with an icon, a name, the birth days it covers and a text
 * from a remote JSON feed. onCreate sets up the toolbar, the window insets and the same launch
 * counter as NumbersActivity, then starts Loader. onPreExecute makes a fresh item list on the UI
 * thread, and doInBackground downloads the feed and fills it through jsonParsing. onPostExecute
 * either shows the list or a short error toast. Pulling down to refresh runs the same cycle, and
 * tapping a row opens NumerologiaSignActivity with that row's name.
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

public class NumerologiaActivity extends AppCompatActivity {

    /**
     * A new list is made for each load in onPreExecute, and the background thread then fills it.
     */
    List<SignItem> items;
    ListView lv_items;
    int paddingBottom;
    SignAdapter adapter;
    /**
     * Stays empty until onCreate sets it, which happens just before the first load.
     */
    String link = "";
    private InterstitialAd mInterstitialAd;

    /**
     * signImages, signNames and signPeriods are parallel arrays of nine entries; index i describes
     * the i-th key met in the JSON response.
     */
    int[] signImages = {R.drawable.ic_one, R.drawable.ic_two, R.drawable.ic_three, R.drawable.ic_four
            , R.drawable.ic_five, R.drawable.ic_six, R.drawable.ic_seven, R.drawable.ic_eight
            , R.drawable.ic_nine};

    String[] signNames = {"Единица", "Двойка", "Тройка", "Четворка", "Петица", "Шестица"
            , "Седмица", "Осмица", "Деветка"};

    String[] signPeriods = {"Родени на: 1, 10, 19, 28", "Родени на: 2, 11, 20, 29", "Родени на: 3, 12, 21, 30"
            , "Родени на: 4, 13, 22, 31", "Родени на: 5, 14, 23", "Родени на: 6, 15, 24", "Родени на: 7, 16, 25"
            , "Родени на: 8, 17, 26", "Родени на: 9, 18, 27"};

    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);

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
                    // Only the bottom padding is kept, and it gets the navigation-bar inset added
                    // to the layout's original value.
                    lv_items.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + paddingBottom);
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // This key in "PREFS" is also updated by NumbersActivity, so the fifth opening of either
        // screen loads an interstitial and resets the count to 0.
        int startAd = preferences.getInt("showAd", 0);
        startAd++;
        Log.d("ADS","Ad start: " + startAd);
        if (startAd>=5) {
            loadInterstitial(getString(R.string.interstitialId));
            startAd=0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showAd", startAd);
        editor.apply();

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        lv_items = findViewById(R.id.lv_items);
        paddingBottom = lv_items.getPaddingBottom();
        // Passes the display name, not the position, as the "sign" extra.
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sign = ((SignItem) parent.getItemAtPosition(position)).getName();
                Intent intent = new Intent(getApplicationContext(), NumerologiaSignActivity.class);
                intent.putExtra("sign", sign);
                startActivity(intent);
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // Each pull starts a new Loader, which replaces the list and the adapter once it finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Loader().execute();
            }
        });

        link = "https://app-host.example/Horoscope/generate_today_num.php";
        new Loader().execute();
    }

    /**
     * The AsyncTask parameters go unused: the URL comes from the link field and the result is left
     * in items rather than returned.
     */
    class Loader extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            String content = NetworkUtils.getJsonString(link);
            Log.d("content", content);
            try {
                // Runs off the UI thread; items is only read again in onPostExecute, after this
                // has finished.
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
            // A fresh list here means an earlier load's entries never mix with the new ones.
            items = new ArrayList<>();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            swipeRefreshLayout.setRefreshing(false);

            // An empty list covers both a failed parse and a response with no keys.
            if (!items.isEmpty()) {
                adapter = new SignAdapter(NumerologiaActivity.this, R.layout.item_sign, items);
                lv_items.setAdapter(adapter);
            } else
                Toast.makeText(NumerologiaActivity.this, "Грешка!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Walks the top-level keys in the order the JSON object's iterator returns them, and turns
     * each nested object into one row.
     */
    private void jsonParsing(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        Iterator<String> iterator = object.keys();
        int i=0;
        while (iterator.hasNext()) {
            String elem = iterator.next();
            JSONObject jsonObject = object.getJSONObject(elem);
            // The value is thrown away, but a missing "date" still throws JSONException, and then
            // the whole load ends up empty.
            jsonObject.getString("date");
            String text = jsonObject.getString("text");
            // The counter i ties each key to the next image, name and birth-day range in turn.
            items.add(new SignItem(signImages[i],signNames[i],text, signPeriods[i]));
            i++;
        }
    }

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
     * Shows the ad only if the load from onCreate has already finished; otherwise the screen just
     * closes.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar Up arrow like Back.
        if (item.getItemId()==android.R.id.home){
            displayInterstitial();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
