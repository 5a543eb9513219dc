/*
 * Checks a ten-character EGN typed into a text field and, when its control digit matches, decodes
 * it into a birth date, weekday, age in days, gender, region and zodiac sign. The decoded result
 * is shown together with text loaded from asset files for the zodiac sign and for the birth date
 * ("on this day"). The check button's click listener does all of this in one pass, and the Enter
 * key on the input field reaches the same listener through performClick. Two integer flags carry
 * state between the length check, the control-digit check and the decoding step, and the decoding
 * step resets them at its end. Alongside this, onCreate counts creations in shared preferences and
 * loads an interstitial ad on every fifth one; that ad is shown only when the user leaves through
 * back or the toolbar's up button. onCreate also loads an inline adaptive banner whose card stays
 * hidden until an ad arrives.
 */
package e.g.n.bg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Activity hosting the EGN form. All decoding runs inside the check button's listener built in
 * onCreate, and the ad helpers below are called from onCreate and from the two exit paths.
 */
public class EGNActivity extends AppCompatActivity {

    /**
     * Set to 1 only by a matching control digit, and every path that sets it to 1 runs the
     * decoding block, which sets it back to 0. A click therefore starts with it at 0, so a failed
     * length check never reuses a stale 1.
     */
    int egn_validity = 0;
    /**
     * 1 only between a passing length check and the end of the same click. It gates the
     * per-character parsing so that the substring calls run only on a string of exactly ten
     * characters.
     */
    int length_validity = 0;

    Button b_check;
    EditText et_input;
    TextView tv_info;
    /**
     * Read by the insets listener as well as by the click handler. It is assigned later in
     * onCreate, before insets are dispatched, since dispatch happens only after onCreate returns.
     */
    ScrollView sv;
    /**
     * The scroll view's layout padding, captured once in onCreate. The insets listener adds the
     * bottom system inset to this base on every pass instead of to the current padding, so
     * repeated passes do not keep growing the padding.
     */
    int paddingBottom;
    int paddingTop;
    int paddingLeft;
    int paddingRight;

    /**
     * Stays null until InterstitialAd.load succeeds and goes back to null on a failed load. Each
     * new activity instance starts with it null, so only creations that started a load can show an
     * ad on exit.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Wires up back handling, window insets, the ad counter, the banner, the toolbar and the two
     * input listeners. The decoding itself happens later, when the user clicks or presses Enter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egn);

        // Registered as enabled, so it replaces the default back behaviour: it tries to show an
        // interstitial and then finishes the activity itself. Without the explicit finish, a back
        // press would not close the screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                displayInterstitial();
                finish();
            }
        });

        // The listener is installed only on Android Q and later. On older versions the layouts
        // keep their own padding and no inset is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {

                    LinearLayout main = findViewById(R.id.content_view);
                    // Only the top inset goes to the outer layout, pushing the toolbar below the
                    // status bar. The other three sides of the outer layout are set to 0.
                    main.setPadding(0, insets.getSystemWindowInsetTop(), 0,0);

                    // The bottom inset is added to the scroll view rather than to the outer
                    // layout, so its content can scroll clear of the navigation bar. For example,
                    // a base bottom padding of 16 px plus a 48 px inset gives 64 px, and a second
                    // pass with the same inset still gives 64 px.
                    sv.setPadding(paddingLeft,paddingTop,paddingRight, insets.getSystemWindowInsetBottom()+paddingBottom);

                    // Consuming the insets stops them from reaching child views, so no child
                    // applies them a second time on top of this padding.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        // The creation counter lives in private preferences so it survives restarts; a missing key
        // reads as 0.
        SharedPreferences prefs = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        int showAd = prefs.getInt("showAd", 0);
        showAd++;
        Log.d("ADS", "Ad start: "+showAd);
        // A stored 4 becomes 5, which starts an interstitial load and stores 0. The next four
        // creations store 1 to 4 without loading, so a load starts on every fifth onCreate call.
        if (showAd >= 5) {
            loadInterstitial(getString(R.string.interstitialId));
            showAd = 0;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAd", showAd);
        // apply writes the new count asynchronously. The count is stored whether or not the ad
        // load later succeeds.
        editor.apply();

        // The banner is requested on every creation, independent of the interstitial counter.
        loadBanner();

        final Toolbar toolbar = findViewById(R.id.my_toolbar);
        // The getSupportActionBar calls below refer to this toolbar only after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.my_toolbar_title);
        // The action bar's title is copied into the toolbar's own TextView and then cleared, so
        // the title appears once, in the custom view.
        tv.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        b_check = findViewById(R.id.b_check);
        et_input = findViewById(R.id.et_input);
        tv_info = findViewById(R.id.tv_info);
        sv = findViewById(R.id.scrollView1);

        // Read right after sv is looked up, before any inset pass has changed its padding.
        paddingBottom = sv.getPaddingBottom();
        paddingTop = sv.getPaddingTop();
        paddingLeft = sv.getPaddingLeft();
        paddingRight = sv.getPaddingRight();

        // Button check click
        b_check.setOnClickListener(new Button.OnClickListener() {
            // Runs the whole check for one input, in order: hide the keyboard, scroll up, read and
            // clear the field, check the length, check the control digit, then decode. On a failed
            // check it leaves the invalid message in tv_info and skips the decoding.
            public void onClick(View view) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Scroll to 0 position (top)
                sv.scrollTo(0, 0);

                String egn = et_input.getText().toString();
                // Cleared right after reading, so the field is empty whatever the outcome, and the
                // entered number reappears only in the result text.
                et_input.setText("");
                // EGN Length check
                if (egn.length() != 10) {
                    // This is not EGN
                    tv_info.setText("Невалиден ЕГН");
                    // length() counts characters, so this checks only how many there are; the
                    // characters themselves are read as digits by Integer.parseInt below.
                    length_validity = 0;
                } else {
                    // 10 symbols = EGN correct length
                    length_validity = 1;
                }
                if (length_validity == 1) {
                    // STEP 1: Calculation !!!
                    int s1 = Integer.parseInt(egn.substring(0, 1));
                    // Each sN is one character of the input parsed as a single digit, with s1 the
                    // first. s10 is the control digit that the weighted sum is compared against.
                    int s2 = Integer.parseInt(egn.substring(1, 2));
                    int s3 = Integer.parseInt(egn.substring(2, 3));
                    int s4 = Integer.parseInt(egn.substring(3, 4));
                    int s5 = Integer.parseInt(egn.substring(4, 5));
                    int s6 = Integer.parseInt(egn.substring(5, 6));
                    int s7 = Integer.parseInt(egn.substring(6, 7));
                    int s8 = Integer.parseInt(egn.substring(7, 8));
                    int s9 = Integer.parseInt(egn.substring(8, 9));
                    int s10 = Integer.parseInt(egn.substring(9));
                    // Calculate Control-number
                    int x = s1 * 2;
                    // Builds a weighted sum of the first nine digits with weights 2, 4, 8, 5, 10,
                    // 9, 7, 3, 6 in that order. For example, 7503051234 gives
                    // 14+20+0+15+0+45+7+6+18 = 125.
                    x = x + s2 * 4;
                    x = x + s3 * 8;
                    x = x + s4 * 5;
                    x = x + s5 * 10;
                    x = x + s6 * 9;
                    x = x + s7 * 7;
                    x = x + s8 * 3;
                    x = x + s9 * 6;
                    // 125 % 11 = 4, which matches the tenth digit 4, so 7503051234 passes. A
                    // remainder of 10 cannot equal a single digit, so it is mapped to 0 below.
                    x = x % 11;
                    if (x == 10) {
                        x = 0;
                    }
                    // Validate Control-number
                    if (x == s10) {
                        // Control-number is valid
                        egn_validity = 1;
                    } else {
                        // Control-number is NOT valid
                        egn_validity = 0;
                        // Sets the message only on a control-digit mismatch. The length branch
                        // sets the same message, and the decoding block is skipped in both cases.
                        tv_info.setText("Невалиден ЕГН");
                    }
                }

                // Reached only when both checks passed in this same click. Everything below reads
                // fixed positions of the same ten-digit string.
                if (egn_validity == 1) {
                    // EGN is valid
                    int day, month, year;
                    // Stays empty if the month, after removing any century offset, falls outside 1
                    // to 12; the date line then shows no month name.
                    String month_txt = "";
                    // STEP 2 (years)
                    year = Integer.parseInt(egn.substring(0, 2));
                    // year holds digits 1 and 2, month digits 3 and 4, and day digits 5 and 6. For
                    // 7503051234 these are 75, 3 and 5.
                    month = Integer.parseInt(egn.substring(2, 4));
                    day = Integer.parseInt(egn.substring(4, 6));
                    // The month field also encodes the century. 21 to 39 means the 1800s with 20
                    // subtracted, above 40 means the 2000s with 40 subtracted, and every other
                    // value, including 20 and 40 themselves, is taken as the 1900s. For example,
                    // year 05 with month 45 gives May 2005.
                    if ((month > 20) && (month < 40)) {
                        year += 1800;
                        month -= 20;
                        // Only 1 to 12 assign a name, and all three switches map the same numbers
                        // to the same names; the branches differ only in the century and the
                        // offset applied before the switch.
                        switch (month) {
                            case 1:
                                month_txt = "Януари";
                                break;
                            case 2:
                                month_txt = "Февруари";
                                break;
                            case 3:
                                month_txt = "Март";
                                break;
                            case 4:
                                month_txt = "Април";
                                break;
                            case 5:
                                month_txt = "Май";
                                break;
                            case 6:
                                month_txt = "Юни";
                                break;
                            case 7:
                                month_txt = "Юли";
                                break;
                            case 8:
                                month_txt = "Август";
                                break;
                            case 9:
                                month_txt = "Септември";
                                break;
                            case 10:
                                month_txt = "Октомври";
                                break;
                            case 11:
                                month_txt = "Ноември";
                                break;
                            case 12:
                                month_txt = "Декември";
                                break;
                        }
                    } else if (month > 40) {
                        year += 2000;
                        month -= 40;
                        switch (month) {
                            case 1:
                                month_txt = "Януари";
                                break;
                            case 2:
                                month_txt = "Февруари";
                                break;
                            case 3:
                                month_txt = "Март";
                                break;
                            case 4:
                                month_txt = "Април";
                                break;
                            case 5:
                                month_txt = "Май";
                                break;
                            case 6:
                                month_txt = "Юни";
                                break;
                            case 7:
                                month_txt = "Юли";
                                break;
                            case 8:
                                month_txt = "Август";
                                break;
                            case 9:
                                month_txt = "Септември";
                                break;
                            case 10:
                                month_txt = "Октомври";
                                break;
                            case 11:
                                month_txt = "Ноември";
                                break;
                            case 12:
                                month_txt = "Декември";
                                break;
                        }
                    } else {
                        // For 7503051234 this branch gives year 1975 and month 3.
                        year += 1900;
                        switch (month) {
                            case 1:
                                month_txt = "Януари";
                                break;
                            case 2:
                                month_txt = "Февруари";
                                break;
                            case 3:
                                month_txt = "Март";
                                break;
                            case 4:
                                month_txt = "Април";
                                break;
                            case 5:
                                month_txt = "Май";
                                break;
                            case 6:
                                month_txt = "Юни";
                                break;
                            case 7:
                                month_txt = "Юли";
                                break;
                            case 8:
                                month_txt = "Август";
                                break;
                            case 9:
                                month_txt = "Септември";
                                break;
                            case 10:
                                month_txt = "Октомври";
                                break;
                            case 11:
                                month_txt = "Ноември";
                                break;
                            case 12:
                                month_txt = "Декември";
                                break;
                        }
                    }
                    // STEP 3 (gender male/female)
                    int gender = Integer.parseInt(egn.substring(8, 9));
                    // The ninth digit decides the gender: even selects the first label and odd the
                    // second. For 7503051234 the digit is 3, so the second label is used.
                    gender = gender % 2;
                    String gender_s;
                    if (gender == 0) {
                        gender_s = "мъж";
                    } else {
                        gender_s = "жена";
                    }
                    // STEP 4 (region)
                    int region = Integer.parseInt(egn.substring(6, 9));
                    // region is digits 7 to 9 read as one number from 0 to 999, so it includes the
                    // gender digit. The branches cover consecutive ranges with inclusive upper
                    // bounds up to 999, so every value gets a name; for example, 123 falls in the
                    // range above 93 and up to 139.
                    String region_s = "";
                    if (region <= 43) {
                        region_s = "Благоевград";
                    } else if ((region > 43) && (region <= 93)) {
                        region_s = "Бургас";
                    } else if ((region > 93) && (region <= 139)) {
                        region_s = "Варна";
                    } else if ((region > 139) && (region <= 169)) {
                        region_s = "Велико Търново";
                    } else if ((region > 169) && (region <= 183)) {
                        region_s = "Видин";
                    } else if ((region > 183) && (region <= 217)) {
                        region_s = "Враца";
                    } else if ((region > 217) && (region <= 233)) {
                        region_s = "Габрово";
                    } else if ((region > 233) && (region <= 281)) {
                        region_s = "Кърджали";
                    } else if ((region > 281) && (region <= 301)) {
                        region_s = "Кюстендил";
                    } else if ((region > 301) && (region <= 319)) {
                        region_s = "Ловеч";
                    } else if ((region > 319) && (region <= 341)) {
                        region_s = "Монтана";
                    } else if ((region > 341) && (region <= 377)) {
                        region_s = "Пазарджик";
                    } else if ((region > 377) && (region <= 395)) {
                        region_s = "Перник";
                    } else if ((region > 395) && (region <= 435)) {
                        region_s = "Плевен";
                    } else if ((region > 435) && (region <= 501)) {
                        region_s = "Пловдив";
                    } else if ((region > 501) && (region <= 527)) {
                        region_s = "Разград";
                    } else if ((region > 527) && (region <= 555)) {
                        region_s = "Русе";
                    } else if ((region > 555) && (region <= 575)) {
                        region_s = "Силистра";
                    } else if ((region > 575) && (region <= 601)) {
                        region_s = "Сливен";
                    } else if ((region > 601) && (region <= 623)) {
                        region_s = "Смолян";
                    } else if ((region > 623) && (region <= 721)) {
                        region_s = "София - град";
                    } else if ((region > 721) && (region <= 751)) {
                        region_s = "София - окръг";
                    } else if ((region > 751) && (region <= 789)) {
                        region_s = "Стара Загора";
                    } else if ((region > 789) && (region <= 821)) {
                        region_s = "Добрич (Толбухин)";
                    } else if ((region > 821) && (region <= 843)) {
                        region_s = "Търговище";
                    } else if ((region > 843) && (region <= 871)) {
                        region_s = "Хасково";
                    } else if ((region > 871) && (region <= 903)) {
                        region_s = "Шумен";
                    } else if ((region > 903) && (region <= 925)) {
                        region_s = "Ямбол";
                    } else if ((region > 925) && (region <= 999)) {
                        region_s = "Неизвестен";
                    }
                    // STEP 5 (the day of week)
                    String dow = "";
                    // GregorianCalendar months are zero-based, hence month - 1; for 7503051234
                    // this builds 5 March 1975.
                    Calendar now = new GregorianCalendar(year, month - 1, day);
                    // DAY_OF_WEEK returns one of the seven constants tested below, so exactly one
                    // branch sets dow.
                    int dow_t = now.get(Calendar.DAY_OF_WEEK);
                    if (dow_t == Calendar.MONDAY) {
                        dow = "Понеделник";
                    } else if (dow_t == Calendar.TUESDAY) {
                        dow = "Вторник";
                    } else if (dow_t == Calendar.WEDNESDAY) {
                        dow = "Сряда";
                    } else if (dow_t == Calendar.THURSDAY) {
                        dow = "Четвъртък";
                    } else if (dow_t == Calendar.FRIDAY) {
                        dow = "Петък";
                    } else if (dow_t == Calendar.SATURDAY) {
                        dow = "Събота";
                    } else if (dow_t == Calendar.SUNDAY) {
                        dow = "Неделя";
                    }
                    // STEP 6 (age in days)
                    Calendar date2 = Calendar.getInstance();
                    // date2 is the current instant. date1 starts as the same instant and only its
                    // day, month and year are replaced, so the time of day is equal in both and
                    // drops out of the difference.
                    Calendar date1 = Calendar.getInstance();
                    date1.set(Calendar.DAY_OF_MONTH, day);
                    date1.set(Calendar.MONTH, month - 1);
                    date1.set(Calendar.YEAR, year);
                    long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
                    // The millisecond difference divided by 86,400,000 and truncated toward zero
                    // gives whole days. A birth date later than today gives a negative count.
                    long days = diff / (24 * 60 * 60 * 1000);
                    // STEP 7 (zodiac)
                    String zodiac_sign = "";
                    // Picks the sign from the month and a per-month cutoff day. On or after the
                    // cutoff gives the sign that starts in that month; before it gives the sign
                    // carried over from the previous month. For example, 5 March is before the
                    // 21st, so it gets the same sign as 19 February onward.
                    if (month == 1) {
                        if (day >= 20) {
                            zodiac_sign = "Водолей";
                        } else if (day < 20) {
                            zodiac_sign = "Козирог";
                        }
                    } else if (month == 2) {
                        if (day >= 19) {
                            zodiac_sign = "Риби";
                        } else if (day < 19) {
                            zodiac_sign = "Водолей";
                        }
                    } else if (month == 3) {
                        if (day >= 21) {
                            zodiac_sign = "Овен";
                        } else if (day < 21) {
                            zodiac_sign = "Риби";
                        }
                    } else if (month == 4) {
                        if (day >= 21) {
                            zodiac_sign = "Телец";
                        } else if (day < 21) {
                            zodiac_sign = "Овен";
                        }
                    } else if (month == 5) {
                        if (day >= 21) {
                            zodiac_sign = "Близнаци";
                        } else if (day < 21) {
                            zodiac_sign = "Телец";
                        }
                    } else if (month == 6) {
                        if (day >= 21) {
                            zodiac_sign = "Рак";
                        } else if (day < 21) {
                            zodiac_sign = "Близнаци";
                        }
                    } else if (month == 7) {
                        if (day >= 22) {
                            zodiac_sign = "Лъв";
                        } else if (day < 22) {
                            zodiac_sign = "Рак";
                        }
                    } else if (month == 8) {
                        if (day >= 23) {
                            zodiac_sign = "Дева";
                        } else if (day < 23) {
                            zodiac_sign = "Лъв";
                        }
                    } else if (month == 9) {
                        if (day >= 23) {
                            zodiac_sign = "Везни";
                        } else if (day < 23) {
                            zodiac_sign = "Дева";
                        }
                    } else if (month == 10) {
                        if (day >= 23) {
                            zodiac_sign = "Скорпион";
                        } else if (day < 23) {
                            zodiac_sign = "Везни";
                        }
                    } else if (month == 11) {
                        if (day >= 22) {
                            zodiac_sign = "Стрелец";
                        } else if (day < 22) {
                            zodiac_sign = "Скорпион";
                        }
                    } else if (month == 12) {
                        if (day >= 22) {
                            zodiac_sign = "Козирог";
                        } else if (day < 22) {
                            zodiac_sign = "Стрелец";
                        }
                    }
                    // Zodiac ASSETS
                    String zodia_sign_text = "";
                    // Each sign loads its own text file from the assets root. If the file cannot
                    // be opened or read, the trace is printed and the zodiac text stays empty. The
                    // buffer is sized by available(), filled by one read, and decoded with the
                    // platform default charset.
                    if (zodiac_sign.equals("Овен")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_oven.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Лъв")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_lav.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Дева")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_deva.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Риби")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_ribi.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Скорпион")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_skorpion.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Водолей")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_vodolei.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Близнаци")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_bliznaci.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Везни")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_vezni.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Телец")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_telec.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Рак")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_rak.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Козирог")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_kozirog.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (zodiac_sign.equals("Стрелец")) {
                        //open text file from assets
                        try {
                            InputStream isz;
                            isz = getAssets().open("zodia_strelec.txt");
                            byte[] bufferz = new byte[isz.available()];
                            isz.read(bufferz);
                            isz.close();
                            zodia_sign_text = new String(bufferz);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // STEP 8 ON THIS DAY IN HISTORY
                    String onThisDay = readFile(month + "_" + day + ".txt");

                    // Lays out the number, birth date with weekday, age in days, gender, region,
                    // on-this-day text and zodiac sign with its text. Any lookup that produced an
                    // empty string leaves its label with nothing after it. The on-this-day name
                    // above uses unpadded numbers, for example 3_5.txt for 5 March.
                    tv_info.setText(
                            "ЕГН: " + egn + "\n" +
                                    "Дата на раждане: " + day + " " + month_txt + " " + year + ", " + dow + "\n" +
                                    "Възраст: " + days + " дни\n" +
                                    "Пол: " + gender_s + "\n" +
                                    "Област: " + region_s + "\n\n" +
                                    "На този ден: " + onThisDay + "\n\n" +
                                    "Зодия: " + zodiac_sign + "\n" + zodia_sign_text
                    );
                    // RESET VALIDITY
                    egn_validity = 0;
                    // Both flags return to 0, so the next click starts from the same state as the
                    // first.
                    length_validity = 0;
                }
            }
        });

        // On 'Enter' button click
        et_input.setOnKeyListener(new View.OnKeyListener() {
            // Reacts only to ACTION_DOWN, so one Enter press runs the check once rather than on
            // both the down and up events. Returning true consumes Enter so the field does not
            // handle it; other keys return false and reach the field normally.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            b_check.performClick();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Loads one file from the onthisday folder in assets as a String, named by the caller. On
     * IOException it prints the trace and returns the empty string.
     */
    public String readFile(String data) {
        //open text file from assets
        String text = "";
        try {
            InputStream isz;
            isz = getAssets().open("onthisday/" + data);
            // available() serves as the file size, and a single read fills the buffer.
            byte[] bufferz = new byte[isz.available()];
            isz.read(bufferz);
            isz.close();
            text = new String(bufferz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Creates a new inline adaptive banner sized to the screen width and keeps its card hidden
     * until an ad arrives. The new view replaces anything already in the container.
     */
    public void loadBanner() {
        // Card that holds the banner, hidden until an ad loads
        LinearLayout card_ads = findViewById(R.id.card_ads);

        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        // Converts the width to density-independent pixels and subtracts 20. For example, 1080 px
        // at density 2.625 gives 411.4, which is cast to 411, minus 20 gives 391.
        int adWidth = (int) (widthPixels / density) - 20;
        // Upper limit, in dp, for the height the adaptive size may pick.
        int maxAdHeight = 100;

        // Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxAdHeight);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.bannerId));
        adView.setAdSize(adSize);

        // Hidden before loading starts, so an empty card never shows. onAdLoaded makes it visible,
        // and a failed load leaves it gone.
        card_ads.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_ads.setVisibility(View.VISIBLE);
            }
        });

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once and the listener fires later, so adding the view to the container
        // after this call still works. The container is emptied first, so calling loadBanner again
        // replaces the banner rather than stacking a second one.
        adView.loadAd(adRequest);

        // Get a reference to the ad container
        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        // Clean the layout if there are previous ads
        frameLayout.removeAllViews();
        // Add the new ad to the layout
        frameLayout.addView(adView);

    }

    /**
     * Starts an asynchronous load for the given ad unit id and shows nothing itself. The result
     * arrives only through the callback, which stores it in mInterstitialAd for
     * displayInterstitial.
     */
    public void loadInterstitial(String intId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,intId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load clears the field, so displayInterstitial skips showing.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the stored interstitial over this activity if one has loaded, and otherwise does
     * nothing. Both exit paths call it just before finish.
     */
    public void displayInterstitial(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(EGNActivity.this);
        }
    }

    /**
     * Handles the toolbar's up arrow the same way as back: try the interstitial, then finish. Any
     * other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the id reported by the up button enabled in onCreate.
        if (id == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
