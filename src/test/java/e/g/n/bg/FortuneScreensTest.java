/*
 * Robolectric tests that open each fortune screen through StartTest.fromMenu, drive it with
 * clicks, and advance the main looper with pass so animations and delayed posts finish. Text is
 * read through ReferenceScreensTest.text and asset contents through asset. Results that depend on
 * chance are checked in ways that hold for any outcome: as membership in a known set, as equality
 * between two openings with the same stored userId, or by swapping in a scripted Random for the I
 * Ching screen. One test also follows the shared "showAd" preference across three screens.
 */
package e.g.n.bg;

import static e.g.n.bg.ReferenceScreensTest.asset;
import static e.g.n.bg.ReferenceScreensTest.text;
import static e.g.n.bg.StartTest.fromMenu;
import static e.g.n.bg.StartTest.pass;
import static e.g.n.bg.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** The love, luck, numbers, coin, magic ball, coffee, banica and I Ching screens. */
@RunWith(RobolectricTestRunner.class)
public class FortuneScreensTest {

    /**
     * Returns the resource id that the view's drawable was created from, so it can be compared
     * with R.drawable ids.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loveGivesOnePercentagePerPairAndZeroForAnEmptyName() {
        LoveActivity love = fromMenu(LoveActivity.class);
        String first = love(love, "Иван", "Мария");
        // Accepts "0 %" through "100 %": either 100, or one or two digits.
        assertTrue(first, first.matches("(100|[1-9]?[0-9]) %"));
        // Changing only letter case must give the same percentage.
        assertEquals(first, love(love, "иван", "МАРИЯ"));
        // This extra tap has no time passed after it, so the tap inside love() falls within the
        // fade. The shown value must still be the first one.
        love.findViewById(R.id.b_check).performClick();
        assertEquals("two taps within the fade", first, love(love, "Иван", "Мария"));
        // An empty female name yields "0 %".
        assertEquals("0 %", love(love, "Иван", ""));
    }

    static String love(LoveActivity love, String male, String female) {
        ((EditText) love.findViewById(R.id.et_male)).setText(male);
        ((EditText) love.findViewById(R.id.et_female)).setText(female);
        love.findViewById(R.id.b_check).performClick();
        // The result appears only after the delay, so a second of looper time passes before
        // tv_perc is read.
        pass(1000);
        return text(love, R.id.tv_perc);
    }

    @Test
    public void luckAndNumbersStayTheSameForTheUserAndDay() {
        // A fixed userId means both openings below start from the same stored value.
        prefs().edit().putInt("userId", 12345).commit();
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        // Each star must show one of these six drawables, star0 through star5.
        List<Integer> starImages = Arrays.asList(R.drawable.star0, R.drawable.star1, R.drawable.star2,
                R.drawable.star3, R.drawable.star4, R.drawable.star5);
        LuckActivity luck = fromMenu(LuckActivity.class);
        LuckActivity again = fromMenu(LuckActivity.class);
        for (int star : stars) {
            assertTrue(starImages.contains(image(luck.findViewById(star))));
            assertEquals(image(luck.findViewById(star)), image(again.findViewById(star)));
        }

        int[] numbers = {R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6};
        NumbersActivity lotto = fromMenu(NumbersActivity.class);
        NumbersActivity lottoAgain = fromMenu(NumbersActivity.class);
        Set<Integer> drawn = new HashSet<>();
        for (int number : numbers) {
            int value = Integer.parseInt(text(lotto, number));
            // Each number lies in 1 to 49. The set size of 6 further down proves the six numbers
            // are distinct.
            assertTrue(value >= 1 && value <= 49);
            drawn.add(value);
            assertEquals(text(lotto, number), text(lottoAgain, number));
        }
        assertEquals(6, drawn.size());
    }

    @Test
    public void coinLandsOnHeadsOrTailsWithItsWord() {
        CoinActivity coin = fromMenu(CoinActivity.class);
        ImageView face = coin.findViewById(R.id.iv_coin);
        face.performClick();
        pass(1000);
        String word = text(coin, R.id.tv_result);
        // The image must agree with the word: heads for "Ези", tails otherwise.
        assertEquals(word.equals("Ези") ? R.drawable.heads : R.drawable.tails, image(face));
        assertTrue(word, word.equals("Ези") || word.equals("Тура"));
    }

    @Test
    public void magicBallShowsOneOfItsAnswers() {
        MagicActivity magic = fromMenu(MagicActivity.class);
        magic.findViewById(R.id.b_answer).performClick();
        // The button's own text is replaced by the answer, which must be one of the screen's
        // answers array.
        assertTrue(Arrays.asList(magic.answers).contains(text(magic, R.id.b_answer)));
    }

    @Test
    public void coffeeAndBanicaReadOnceAnHour() throws Exception {
        CoffeActivity coffee = fromMenu(CoffeActivity.class);
        String reading = readTwice(coffee);
        assertTrue(reading, reading.startsWith("Виждам "));
        assertTrue(entries(coffee, "coffe.txt").contains(reading.substring("Виждам ".length())));
        // The second tap, made at once, falls within the hour and shows the limit message in place
        // of the reading.
        assertTrue(text(coffee, R.id.tv_result).startsWith("Можеш да пиеш само по едно кафе на час!"));

        BanicaActivity banica = fromMenu(BanicaActivity.class);
        assertTrue(entries(banica, "banica.txt").contains(readTwice(banica)));
        assertTrue(text(banica, R.id.tv_result).startsWith("Можеш да изяждаш само по едно парче на час!"));
        // The second tap comes right after the first, so the message reports the full 60 minutes
        // left.
        assertTrue(text(banica, R.id.tv_result).endsWith("след 60 минути!"));
    }

    /** Taps the cup or banica twice and returns what the first tap showed. */
    static String readTwice(Activity activity) {
        // The coffee and banica screens use the same view ids, so one helper serves both.
        activity.findViewById(R.id.iv_coffe).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardView).getVisibility());
        String first = text(activity, R.id.tv_result);
        activity.findViewById(R.id.iv_coffe).performClick();
        return first;
    }

    /** The asset's entries: every other line, as the screens read them. */
    static List<String> entries(Activity activity, String asset) throws Exception {
        String[] lines = asset(activity, asset).split("\n");
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < lines.length; i += 2)
            entries.add(lines[i]);
        return entries;
    }

    /** First toss all tails (a broken bottom line), then five of all heads: hexagram 44. */
    @Test
    public void sixTossesDrawTheHexagramAndShowItsText() throws Exception {
        DzinActivity dzin = fromMenu(DzinActivity.class);
        // Each call to nextInt ignores its bound. The first three calls return 1 and every later
        // call returns 0.
        dzin.r = new Random() {
            int calls;

            @Override
            public int nextInt(int bound) {
                return calls++ < 3 ? 1 : 0;
            }
        };
        for (int toss = 0; toss < 6; toss++) {
            dzin.findViewById(R.id.lay_coins).performClick();
            // A second passes so each toss's animation ends before the next tap.
            pass(1000);
        }
        assertEquals(R.drawable.ic_dzin_stripe, image(dzin.line1));
        for (ImageView line : new ImageView[]{dzin.line2, dzin.line3, dzin.line4, dzin.line5, dzin.line6})
            assertEquals(R.drawable.ic_dzin_line, image(line));
        // Index 43 is the 44th entry, since the list counts from 0.
        assertEquals(entries(dzin, "dzin.txt").get(43), text(dzin, R.id.tv_answer));
        assertTrue(text(dzin, R.id.tv_answer).startsWith("44. "));
    }

    /** Every screen counts its openings in "showAd"; the fifth requests an interstitial and resets it. */
    @Test
    public void fifthOpeningResetsTheAdCounter() {
        // Trace: 3 becomes 4 on the coin screen, 4 reaches 5 on the moon screen and 0 is saved,
        // then the today screen saves 1. The menu opened by fromMenu does not touch the counter.
        prefs().edit().putInt("showAd", 3).commit();
        fromMenu(CoinActivity.class);
        assertEquals(4, prefs().getInt("showAd", -1));
        fromMenu(MoonActivity.class);
        assertEquals(0, prefs().getInt("showAd", -1));
        fromMenu(TodayActivity.class);
        assertNotEquals(0, prefs().getInt("showAd", -1));
    }
}
