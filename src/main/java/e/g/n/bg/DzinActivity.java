/*
 * Runs a screen that casts a six-line hexagram from coin tosses and shows its interpretation, with
 * banner and interstitial ads around it. Each tap on the coin area flips three coins through
 * flipCoin. One second later, showLine and showStatus turn the three results into a line image and
 * a 0/1 status for the next line slot. After the sixth toss the six statuses form a string that
 * showNumber maps to 1..64, which picks the text from the dzin.txt asset. The tap counter coinToss
 * and the status fields are shared between the click handler and its delayed runnable, and they
 * are never reset, so one screen instance casts exactly one hexagram.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DzinActivity extends AppCompatActivity {
    /**
     * Loop variable for reading the asset; it ends each read as null.
     */
    String line;
    TextView tv_info, tv_result_info, tv_answer;
    Random r;
    int coinToss = 0; //to check which coinToss has occurred.
    ImageView coin1, coin2, coin3, line1, line2, line3, line4, line5, line6; //coin images and hexagram line images
    /**
     * Each holds 0 or 1 once its toss is done; status1 is filled by the sixth toss and status6 by
     * the first, so the order is reversed.
     */
    int status1, status2, status3, status4, status5, status6;
    LinearLayout lay_coins;
    CardView lay_sign;
    List<String> values;
    ScrollView sv;
    /**
     * Original padding of the scroll view, saved in onCreate so the insets listener can add the
     * bottom inset to the base value instead of stacking insets on each pass.
     */
    int paddingBottom, paddingTop, paddingLeft, paddingRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzin);

        // Back and the Up button both end the screen the same way: they show an interstitial if
        // one has finished loading, then finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        // On API 29 and up, the top system inset becomes top padding of the content layout, and
        // the bottom inset is added to the scroll view's saved bottom padding. The listener runs
        // after onCreate, so sv and the saved paddings are already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    LinearLayout mainLayout = findViewById(R.id.content_view);
                    mainLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    sv.setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemWindowInsetBottom() + paddingBottom);

                    // Consuming the insets stops them from being passed on and applied a second
                    // time by child views.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Counts screen openings in private preferences; a missing key starts at 0, so the first
        // opening stores 1.
        int startcount = prefs.getInt("showAd", 0) + 1;
        Log.d("ADS", "Ad start: " + startcount);

        // Loads an interstitial on every fifth opening and restarts the count. For example, a
        // stored 4 becomes 5, the ad loads, and 0 is saved.
        if (startcount >= 5) {
            loadInterstitial(getString(R.string.interstitialId));
            startcount = 0;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAd", startcount);
        editor.apply();

        loadBanner();

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        // Get a support ActionBar corresponding to this toolbar
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Copies the action bar title into the toolbar's own TextView and then clears the built-in
        // title so it is not drawn twice.
        TextView mTitle = myToolbar.findViewById(R.id.my_toolbar_title);
        mTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        r = new Random();
        tv_info = findViewById(R.id.tv_info);

        String text = "\"И Дзин\" може да се превърне във вашия личен оракул. " +
                "Този метод е уникален, защото няма никакви недостатъци. " +
                "Цялата система \"И Дзин\" се състои от 3 самостоятелни книги. " +
                "Тук е поместена първата част – Оракула.\n\n" +
                "Какво трябва да направите: “Сеансът” започва с мислено формулиране на въпроса, който ви вълнува най-силно и чийто отговор очаквате от \"И Дзин\". " +
                "После шест пъти поред подхвърляте три монети, за да получите шест линии и да съставите хексаграмата. " +
                "Ако две или всичките три монети паднат на \"ЕЗИ\", прокарайте непрекъсната линия; ако две или всичките три покажат \"ТУРА\" (с герб нагоре), прокарайте прекъсната линия." +
                "\n\nЛиниите разполагайте една над друга, като започнете отдолу (в някои източници се предлага хексаграмите да се строят обратно, отгоре надолу, но това противоречи на приетото в Китай правило, потвърдено от древните ръкописи).\n\n" +
                "След като сте съставили хексаграмата си, трябва да намерите номера й в таблицата. За целта я разделете на две и намерете горната й част сред триграмите, разположени по хоризонталата, а долната – по вертикалата. В точката, където се пресичат, е номерът на падналата ви се хексаграма.\n\n" +
                "Сега остава само да надникнете в съответния пояснителен текст-тълкуване.\n\n" +
                "Трябва да спазвате и следните правила:\n\n" +
                "Не задавайте на \"И Дзин\" един и същ въпрос повторно, дори ако отговорът не ви удовлетворява или ви изглежда прекалено мрачен.\nВ течение на един “сеанс” задавайте по възможност само един въпрос.\nАко ви се е паднала хексаграма с номер 3, 29, 39 или 47, в никой случай не се разстройвайте, а вземете под внимание препоръките.\nНе се обръщайте към \"И Дзин\", ако замисленото може да навреди на околните или неговото осъществяване е свързано с недостойни средства. \"И Дзин\" не може да ви съветва за злонамерени дела.";
        tv_info.setText(text);

        // The paddings must be read here, before any insets are applied, so they stay the layout's
        // own values.
        sv = findViewById(R.id.scrollView1);
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        lay_coins = findViewById(R.id.lay_coins);
        lay_sign = findViewById(R.id.lay_sign);
        coin1 = findViewById(R.id.coin1);
        coin2 = findViewById(R.id.coin2);
        coin3 = findViewById(R.id.coin3);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        tv_result_info = findViewById(R.id.tv_result_info);
        tv_answer = findViewById(R.id.tv_answer);

        // Only this layout takes taps; one tap is one toss of three coins.
        lay_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until the delayed runnable ends, so a second tap can't start a toss
                // while the one-second flip is still running.
                lay_coins.setEnabled(false);

                int value1 = flipCoin(coin1); //value1 contains the result from coin 1
                int value2 = flipCoin(coin2); //value2 contains the result from coin 2
                int value3 = flipCoin(coin3); //value3 contains the result from coin 3
                // Incremented at tap time, so the runnable's switch sees the number of this toss;
                // the captured value1..value3 keep that toss's results.
                coinToss++;
                // The delay matches the one-second flip animation, so the line appears only after
                // the coins have landed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        lay_coins.setEnabled(true);

                        // A value outside 1..6 matches no case and draws nothing; after case 6 the
                        // layout stays disabled, so no seventh toss can happen.
                        switch (coinToss) {
                            case 1: { //line 6
                                line1.setImageResource(showLine("" + value1 + value2 + value3));
                                status6 = showStatus("" + value1 + value2 + value3);
                            }
                            break;
                            case 2: { //line 5
                                line2.setImageResource(showLine("" + value1 + value2 + value3));
                                status5 = showStatus("" + value1 + value2 + value3);
                            }
                            break;
                            case 3: { //line 4
                                line3.setImageResource(showLine("" + value1 + value2 + value3));
                                status4 = showStatus("" + value1 + value2 + value3);
                            }
                            break;
                            case 4: { //line 3
                                line4.setImageResource(showLine("" + value1 + value2 + value3));
                                status3 = showStatus("" + value1 + value2 + value3);
                            }
                            break;
                            case 5: { //line 2
                                line5.setImageResource(showLine("" + value1 + value2 + value3));
                                status2 = showStatus("" + value1 + value2 + value3);
                            }
                            break;
                            // The sixth toss fills the last image view and status1, completing the
                            // set.
                            case 6: { //line 1
                                line6.setImageResource(showLine("" + value1 + value2 + value3));
                                status1 = showStatus("" + value1 + value2 + value3);

                                //Show Text
                                lay_coins.setEnabled(false);
                                // Concatenated from status1 to status6, so the string starts with
                                // the sixth toss. For example, if only the first toss has two or
                                // more tails, status6 is 1 and the string is "000001", which gives
                                // 44.
                                String newStatus = "" + status1 + status2 + status3 + status4 + status5 + status6;
                                int hexagram = showNumber(newStatus);
                                Log.d("DZIN", "" + hexagram);

                                //TXT: every other line of the asset is skipped
                                values = new ArrayList<>();

                                try {
                                    // The asset is opened and read again each time a hexagram is
                                    // finished.
                                    InputStream is = getAssets().open("dzin.txt");
                                    InputStreamReader inputStreamReader = new InputStreamReader(is);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                                    while ((line = bufferedReader.readLine()) != null) {
                                        values.add(line);
                                        line = bufferedReader.readLine();
                                    }

                                    bufferedReader.close();

                                } catch (IOException e) {
                                    // On failure values can be empty or partial, and the lookup
                                    // below then runs on whatever was read.
                                    e.printStackTrace();
                                }

                                // hexagram is 1 to 64, hence the −1 for the zero-based list.
                                // "000000" gives 1 and reads values.get(0).
                                tv_answer.setText(values.get(hexagram - 1));
                                tv_result_info.setText("Тълкуването ви е генерирано по-долу");
                            }
                            break;
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Looks up the six-character 0/1 string in a fixed 64-entry table and returns a number from 1
     * to 64. Statuses are only ever 0 or 1, so every string built from them is in the table.
     */
    private int showNumber(String s) {
        switch (s) {
            case "000000":
                return 1;
            case "000001":
                return 44;
            case "000010":
                return 13;
            case "000011":
                return 33;
            case "000100":
                return 10;
            case "000101":
                return 6;
            case "000110":
                return 25;
            case "000111":
                return 12;
            case "001000":
                return 9;
            case "001001":
                return 57;
            case "001010":
                return 37;
            case "001011":
                return 53;
            case "001100":
                return 61;
            case "001101":
                return 59;
            case "001110":
                return 42;
            case "001111":
                return 20;
            case "010000":
                return 14;
            case "010001":
                return 50;
            case "010010":
                return 30;
            case "010011":
                return 56;
            case "010100":
                return 38;
            case "010101":
                return 64;
            case "010110":
                return 21;
            case "010111":
                return 35;
            case "011000":
                return 26;
            case "011001":
                return 18;
            case "011010":
                return 22;
            case "011011":
                return 52;
            case "011100":
                return 41;
            case "011101":
                return 4;
            case "011110":
                return 27;
            case "011111":
                return 23;
            case "100000":
                return 43;
            case "100001":
                return 28;
            case "100010":
                return 49;
            case "100011":
                return 31;
            case "100100":
                return 58;
            case "100101":
                return 47;
            case "100110":
                return 17;
            case "100111":
                return 45;
            case "101000":
                return 5;
            case "101001":
                return 48;
            case "101010":
                return 63;
            case "101011":
                return 39;
            case "101100":
                return 60;
            case "101101":
                return 29;
            case "101110":
                return 3;
            case "101111":
                return 8;
            case "110000":
                return 34;
            case "110001":
                return 32;
            case "110010":
                return 55;
            case "110011":
                return 62;
            case "110100":
                return 54;
            case "110101":
                return 40;
            case "110110":
                return 51;
            case "110111":
                return 16;
            case "111000":
                return 11;
            case "111001":
                return 46;
            case "111010":
                return 36;
            case "111011":
                return 15;
            case "111100":
                return 19;
            case "111101":
                return 7;
            case "111110":
                return 24;
            case "111111":
                return 2;
        }
        // Reached only for a string that is not six 0/1 characters.
        return 0;
    }

    /**
     * Majority rule over the three coin digits: returns 1 when at least two of them are 1 (tails),
     * otherwise 0. For example, "101" gives 1 and "100" gives 0.
     */
    private int showStatus(String s) {
        switch (s) {
            case "000":
                return 0;
            case "001":
                return 0;
            case "010":
                return 0;
            case "011":
                return 1;
            case "100":
                return 0;
            case "101":
                return 1;
            case "110":
                return 1;
            case "111":
                return 1;
        }
        return 0;
    }

    /**
     * Uses the same two-of-three rule as showStatus, so the image drawn always matches the stored
     * status: two or more 1 digits give the stripe drawable, otherwise the plain line.
     */
    private int showLine(String s) {
        switch (s) {
            case "000":
                return R.drawable.ic_dzin_line;
            case "001":
                return R.drawable.ic_dzin_line;
            case "010":
                return R.drawable.ic_dzin_line;
            case "011":
                return R.drawable.ic_dzin_stripe;
            case "100":
                return R.drawable.ic_dzin_line;
            case "101":
                return R.drawable.ic_dzin_stripe;
            case "110":
                return R.drawable.ic_dzin_stripe;
            case "111":
                return R.drawable.ic_dzin_stripe;
        }
        return 0;
    }

    /**
     * Draws 0 or 1 at once and returns it, so the caller knows the result before the coin image
     * changes; 0 shows heads and 1 shows tails.
     */
    private int flipCoin(ImageView coin) {
        final int flip = r.nextInt(2);

        // The face is swapped after 500 ms, halfway through the one-second flip animation, so it
        // changes while the coin is turned away.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (flip == 0) {
                    coin.setImageResource(R.drawable.heads);
                }
                if (flip == 1) {
                    coin.setImageResource(R.drawable.tails);
                }


            }
        }, 500);

        //animation logic
        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.flip);
        // The same animator resource is loaded fresh for each coin, so the three coins animate on
        // their own at the same time.
        anim.setTarget(coin);
        anim.setDuration(1000);
        anim.start();

        return flip;
    }

    //ads
    private InterstitialAd mInterstitialAd;

    /**
     * Builds an inline adaptive banner as wide as the screen in dp minus 20, and keeps its card
     * hidden until an ad actually loads.
     */
    public void loadBanner() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        // Converts pixels to dp before subtracting the margin; for example, 1080 px at density 3
        // gives 360 − 20 = 340 dp.
        int adWidth = (int) (adWidthPixels / density) - 20;
        // 100 is the largest height in dp the inline adaptive banner may take.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        final LinearLayout card_ads = findViewById(R.id.card_ads);
        // Hidden first, so a failed or slow load leaves no empty card on screen.
        card_ads.setVisibility(View.GONE);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                card_ads.setVisibility(View.VISIBLE);
            }
        };

        adView.setAdListener(adListener);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Clears the container so it holds only the newly created banner view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }

    /**
     * Loading is asynchronous; mInterstitialAd is set only from the callback, so
     * displayInterstitial can run before any ad has arrived.
     */
    public void loadInterstitial(String id) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field on failure lets displayInterstitial simply skip
                        // showing.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded interstitial if there is one; otherwise it does nothing, and the callers
     * finish the screen either way.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the toolbar's Up arrow, which was enabled in onCreate.
        if (id == android.R.id.home) {
            // Handles the Up button and returns to the previous Activity
            displayInterstitial();
            // Called right after show, so the screen closes while the interstitial takes over.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
