/*
 * Tests the zodiac, ascendant, ЕГН and years screens by comparing what each shows with its asset
 * files. The static helpers asset and text are shared with the other test classes. Each test opens
 * its screen with StartTest.fromMenu and drives it with clicks or by calling its dialog callbacks
 * directly.
 */
package e.g.n.bg;

import static e.g.n.bg.StartTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import e.g.n.bg.helpers.AscCalc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The zodiac, ascendant, ЕГН and years screens with their assets. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    /**
     * Reads the whole asset as UTF-8, and the stream is closed on return.
     */
    static String asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signTapShowsItsDescription() throws Exception {
        ZodiacActivity zodiac = fromMenu(ZodiacActivity.class);
        zodiac.findViewById(R.id.b_leo).performClick();
        // The expected text is the sign's name, a newline, then the asset's full contents.
        assertEquals("Лъв\n" + asset(zodiac, "zodia_lav.txt"), text(zodiac, R.id.tv_info));
        ScrollView scroll = zodiac.findViewById(R.id.scrollView1);
        // The scroll moves down to the pisces button first, so the check below shows that the
        // screen scrolls tv_info back into view.
        scroll.scrollTo(0, zodiac.findViewById(R.id.b_pisces).getTop());
        zodiac.findViewById(R.id.b_pisces).performClick();
        assertEquals("Риби\n" + asset(zodiac, "zodia_ribi.txt"), text(zodiac, R.id.tv_info));
        // Runs any scroll the screen posted before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View info = zodiac.findViewById(R.id.tv_info);
        // tv_info's top within its parent, plus the parent's top, minus the scroll offset gives
        // its position inside the visible scroll area.
        int top = info.getTop() + ((View) info.getParent()).getTop() - scroll.getScrollY();
        assertTrue("tv_info at " + top, top >= 0 && top < scroll.getHeight());
    }

    @Test
    public void pickedDateAndTimeGiveTheirAscendant() throws Exception {
        AscendantActivity ascendant = fromMenu(AscendantActivity.class);
        ascendant.findViewById(R.id.card_date).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // DatePicker months count from 0, so 6 means July. The screen shows "Юли", and AscCalc
        // below receives 7.
        ascendant.onDateSet(null, 1990, 6, 15);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        // Hour 8 and minute 5 must be shown with two digits each, as "08:05".
        ascendant.onTimeSet(null, 8, 5);
        assertEquals("15 Юли 08:05", text(ascendant, R.id.tv_date));

        ascendant.findViewById(R.id.b_check).performClick();
        // AscCalc returns 1 to 12, hence names[asc - 1] and the asset "asc" + asc + ".txt".
        int asc = AscCalc.getAscendant(15, 7, 8, 5);
        String[] names = {"Овен", "Телец", "Близнаци", "Рак", "Лъв", "Дева", "Везни", "Скорпион", "Стрелец",
                "Козирог", "Водолей", "Риби"};
        assertEquals("Асцендент: " + names[asc - 1] + "\n\n" + asset(ascendant, "asc" + asc + ".txt"),
                text(ascendant, R.id.tv_info));
    }

    @Test
    public void validEgnIsDecoded() throws Exception {
        EGNActivity egn = fromMenu(EGNActivity.class);
        check(egn, "7501020018");
        String info = text(egn, R.id.tv_info);
        // The expected birth date for "7501020018" is 2 January 1975, a Thursday.
        assertTrue(info, info.startsWith("ЕГН: 7501020018\nДата на раждане: 2 Януари 1975, Четвъртък\nВъзраст: "));
        assertTrue(info, info.contains("\nПол: жена\nОбласт: Благоевград\n\nНа този ден: "
                + asset(egn, "onthisday/1_2.txt") + "\n\nЗодия: Козирог\n" + asset(egn, "zodia_kozirog.txt")));

        check(egn, "0147158500");
        info = text(egn, R.id.tv_info);
        // Here the month digits are 47 and the expected year is 2001, month July.
        assertTrue(info, info.contains("Дата на раждане: 15 Юли 2001, Неделя\n"));
        assertTrue(info, info.contains("\nПол: мъж\nОбласт: Хасково\n"));
        assertTrue(info, info.endsWith("Зодия: Рак\n" + asset(egn, "zodia_rak.txt")));
    }

    @Test
    public void wrongLengthOrChecksumIsInvalid() {
        EGNActivity egn = fromMenu(EGNActivity.class);
        // Nine digits: rejected for its length alone.
        check(egn, "750102001");
        assertEquals("Невалиден ЕГН", text(egn, R.id.tv_info));
        // The same as the valid "7501020018" except for the last digit, so only the check digit
        // makes it invalid.
        check(egn, "7501020017");
        assertEquals("Невалиден ЕГН", text(egn, R.id.tv_info));
    }

    static void check(EGNActivity egn, String number) {
        ((EditText) egn.findViewById(R.id.et_input)).setText(number);
        egn.findViewById(R.id.b_check).performClick();
    }

    @Test
    public void yearsShowsSixRecordsInTheirPlaces() throws Exception {
        YearsActivity years = fromMenu(YearsActivity.class);
        // Records are separated by blank lines using CRLF, so the asset must keep \r\n line
        // endings for this split.
        String[] records = asset(years, "years.txt").split("\r\n\r\n");
        // Record i goes to pair i: the first to tv_title and tv_info, then the _89, _67, _45, _23
        // and _01 pairs in that order.
        int[][] views = {{R.id.tv_title, R.id.tv_info}, {R.id.tv_title_89, R.id.tv_info_89},
                {R.id.tv_title_67, R.id.tv_info_67}, {R.id.tv_title_45, R.id.tv_info_45},
                {R.id.tv_title_23, R.id.tv_info_23}, {R.id.tv_title_01, R.id.tv_info_01}};
        assertEquals(6, records.length);
        for (int i = 0; i < 6; i++) {
            String[] lines = records[i].split("\r\n");
            // The title view's text is trimmed, while the info side trims the file's line instead.
            assertEquals(lines[0], text(years, views[i][0]).trim());
            assertEquals(lines[1].trim(), text(years, views[i][1]));
        }
        assertTrue(text(years, R.id.tv_title_89).startsWith("Земя"));
        assertTrue(text(years, R.id.tv_title_01).startsWith("Метал"));
    }
}
