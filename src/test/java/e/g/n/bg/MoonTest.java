/*
 * Opens the moon calendar and checks it against values recomputed the same way. The row count is
 * days + 1 for the banner row at position 0. Each row i shows "i month", and its image is the
 * drawable at that day's MoonPhase index in phases.
 */
package e.g.n.bg;

import static e.g.n.bg.FortuneScreensTest.image;
import static e.g.n.bg.StartTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import e.g.n.bg.helpers.MoonPhase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The moon calendar. */
@RunWith(RobolectricTestRunner.class)
public class MoonTest {

    @Test
    public void listsEveryDayOfTheMonthWithItsPhase() {
        MoonActivity moon = fromMenu(MoonActivity.class);
        ListView list = moon.findViewById(R.id.lv_items);
        ListAdapter adapter = list.getAdapter();
        Calendar day = Calendar.getInstance();
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        String month = moon.getResources().getStringArray(R.array.array_months)[day.get(Calendar.MONTH)];
        // Index order used by the rows: a phase index of 4, for example, must show ic_moon_full.
        // Indexes must fall within 0 to 7.
        int[] phases = {R.drawable.ic_moon_new, R.drawable.ic_moon_1, R.drawable.ic_moon_first, R.drawable.ic_moon_3,
                R.drawable.ic_moon_full, R.drawable.ic_moon_5, R.drawable.ic_moon_last, R.drawable.ic_moon_7};

        assertEquals(days + 1, adapter.getCount());
        // Position 0 is the banner row, holding the ad container instead of a day.
        assertNotNull(adapter.getView(0, null, list).findViewById(R.id.ad_view_container));
        for (int i = 1; i <= days; i++) {
            View row = adapter.getView(i, null, list);
            day.set(Calendar.DAY_OF_MONTH, i);
            assertEquals(i + " " + month, ((TextView) row.findViewById(R.id.text)).getText().toString());
            // The expected phase is computed on the same Calendar after setting its day to i, the
            // same way the screen builds its rows.
            assertEquals(phases[new MoonPhase(day).getPhaseIndex()], image(row.findViewById(R.id.image)));
        }
    }
}
