/*
 * Maps a calendar date and a clock time to a number from 1 to 12 using one hard-coded table,
 * written as plain if statements inside a single static method. The minute is first reduced to a
 * half-hour flag. The month and day then select one of thirty-six date bands, most about ten days
 * wide. Inside the chosen band, forty-eight hour and half-hour tests return the tabulated value.
 * The class keeps no state, so calls are independent and need no set-up or ordering, and any input
 * that matches no band and slot reaches the final return of 0.
 */
package e.g.n.bg.helpers;

/**
 * Holds only static lookup logic and no fields, so callers use it without creating an instance and
 * no data is shared between calls.
 */
public class AscCalc {

    // Looks up the ascendant sign (1-12) by day, month, hour and minute; returns 0 when no entry matches.
    public static int getAscendant(int day, int month, int hour, int minute) {

        // Only the values 0 and 30 ever reach the table. The test below is strictly greater than
        // 30, so minute 30 still counts as the first half: 9:30 gives halfHour 0 and reads the 9
        // o'clock first-half entry, while 9:31 gives 30. Minutes are not range-checked, so a
        // negative minute lands in the first half and any value above 30, such as 75, lands in the
        // second.
        int halfHour = 0;

        // Minutes only pick the first or second half of the hour in the table.
        if (minute > 30)
            halfHour = 30;
        else
            halfHour = 0;

        // Band for March 21 to 31, the first of thirty-six date bands. The bands are independent
        // if statements rather than an else-if chain, so a date whose band finds no matching hour
        // keeps falling through the later tests. None of those tests can match the same date, so
        // the call ends at the return of 0. Example: getAscendant(25, 3, 14, 45) sets halfHour to
        // 30, enters this band and returns 5 from the 14:30 entry.
        if (month == 3 && day >= 21 && day <= 31) {


            // Hours are read on a 24-hour clock from 0 to 23, and each hour has a first-half and a
            // second-half entry, giving forty-eight tests per band. Here the value is 9 from
            // midnight until 1:59, then steps up through 10, 11 and 12 before wrapping to 1 at
            // 6:00.
            if (hour == 0 && halfHour == 0)
                return 9;
            if (hour == 0 && halfHour == 30)
                return 9;
            if (hour == 1 && halfHour == 0)
                return 9;
            if (hour == 1 && halfHour == 30)
                return 9;
            if (hour == 2 && halfHour == 0)
                return 10;
            if (hour == 2 && halfHour == 30)
                return 10;
            if (hour == 3 && halfHour == 0)
                return 10;
            if (hour == 3 && halfHour == 30)
                return 10;
            if (hour == 4 && halfHour == 0)
                return 11;
            if (hour == 4 && halfHour == 30)
                return 11;
            if (hour == 5 && halfHour == 0)
                return 12;
            if (hour == 5 && halfHour == 30)
                return 12;
            if (hour == 6 && halfHour == 0)
                return 1;
            if (hour == 6 && halfHour == 30)
                return 1;
            if (hour == 7 && halfHour == 0)
                return 2;
            if (hour == 7 && halfHour == 30)
                return 2;
            if (hour == 8 && halfHour == 0)
                return 3;
            if (hour == 8 && halfHour == 30)
                return 3;
            if (hour == 9 && halfHour == 0)
                return 3;
            if (hour == 9 && halfHour == 30)
                return 3;
            if (hour == 10 && halfHour == 0)
                return 4;
            if (hour == 10 && halfHour == 30)
                return 4;
            if (hour == 11 && halfHour == 0)
                return 4;
            if (hour == 11 && halfHour == 30)
                return 4;
            // The 12 o'clock row splits, so the minute flag matters here. Example:
            // getAscendant(28, 3, 12, 30) returns 4 because minute 30 stays in the first half, and
            // getAscendant(28, 3, 12, 31) returns 5.
            if (hour == 12 && halfHour == 0)
                return 4;
            if (hour == 12 && halfHour == 30)
                return 5;
            if (hour == 13 && halfHour == 0)
                return 5;
            if (hour == 13 && halfHour == 30)
                return 5;
            if (hour == 14 && halfHour == 0)
                return 5;
            if (hour == 14 && halfHour == 30)
                return 5;
            // 6 covers 15:00 to 17:59 and 8 later covers 20:31 to 23:30, six entries each. By
            // contrast, 11, 12, 1 and 2 each get only two entries earlier in the morning.
            if (hour == 15 && halfHour == 0)
                return 6;
            if (hour == 15 && halfHour == 30)
                return 6;
            if (hour == 16 && halfHour == 0)
                return 6;
            if (hour == 16 && halfHour == 30)
                return 6;
            if (hour == 17 && halfHour == 0)
                return 6;
            if (hour == 17 && halfHour == 30)
                return 6;
            if (hour == 18 && halfHour == 0)
                return 7;
            if (hour == 18 && halfHour == 30)
                return 7;
            if (hour == 19 && halfHour == 0)
                return 7;
            if (hour == 19 && halfHour == 30)
                return 7;
            if (hour == 20 && halfHour == 0)
                return 7;
            if (hour == 20 && halfHour == 30)
                return 8;
            if (hour == 21 && halfHour == 0)
                return 8;
            if (hour == 21 && halfHour == 30)
                return 8;
            if (hour == 22 && halfHour == 0)
                return 8;
            if (hour == 22 && halfHour == 30)
                return 8;
            if (hour == 23 && halfHour == 0)
                return 8;
            // The last half hour of the day returns 9, the same value the band opens with at
            // midnight, so this band runs a full cycle from 9 back to 9 across the day.
            if (hour == 23 && halfHour == 30)
                return 9;
        }
        // Band for April 1 to 10. At the same clock time its values run slightly ahead of the
        // late-March band: 1 starts at 5:00 here instead of 6:00, and 10 already appears at 1:00.
        // Example: getAscendant(5, 4, 7, 45) gives halfHour 30 and returns 3 from the 7:30 entry,
        // while 7:15 on the same day returns 2.
        if (month == 4 && day >= 1 && day <= 10) {
            if (hour == 0 && halfHour == 0)
                return 9;
            if (hour == 0 && halfHour == 30)
                return 9;
            if (hour == 1 && halfHour == 0)
                return 10;
            if (hour == 1 && halfHour == 30)
                return 10;
            if (hour == 2 && halfHour == 0)
                return 10;
            if (hour == 2 && halfHour == 30)
                return 10;
            if (hour == 3 && halfHour == 0)
                return 11;
            if (hour == 3 && halfHour == 30)
                return 11;
            if (hour == 4 && halfHour == 0)
                return 12;
            if (hour == 4 && halfHour == 30)
                return 12;
            // The value wraps from 12 to 1 at this entry. The wrap is written into the table
            // rather than computed with modular arithmetic, so any edit must keep every returned
            // value within 1 to 12 by hand.
            if (hour == 5 && halfHour == 0)
                return 1;
            if (hour == 5 && halfHour == 30)
                return 1;
            if (hour == 6 && halfHour == 0)
                return 2;
            if (hour == 6 && halfHour == 30)
                return 2;
            if (hour == 7 && halfHour == 0)
                return 2;
            if (hour == 7 && halfHour == 30)
                return 3;
            if (hour == 8 && halfHour == 0)
                return 3;
            if (hour == 8 && halfHour == 30)
                return 3;
            // 4 runs from 9:00 to 11:30 (five entries), and 8 later runs from 19:31 to 22:30 (six
            // entries).
            if (hour == 9 && halfHour == 0)
                return 4;
            if (hour == 9 && halfHour == 30)
                return 4;
            if (hour == 10 && halfHour == 0)
                return 4;
            if (hour == 10 && halfHour == 30)
                return 4;
            if (hour == 11 && halfHour == 0)
                return 4;
            if (hour == 11 && halfHour == 30)
                return 5;
            if (hour == 12 && halfHour == 0)
                return 5;
            if (hour == 12 && halfHour == 30)
                return 5;
            if (hour == 13 && halfHour == 0)
                return 5;
            if (hour == 13 && halfHour == 30)
                return 5;
            if (hour == 14 && halfHour == 0)
                return 5;
            if (hour == 14 && halfHour == 30)
                return 6;
            if (hour == 15 && halfHour == 0)
                return 6;
            if (hour == 15 && halfHour == 30)
                return 6;
            if (hour == 16 && halfHour == 0)
                return 6;
            if (hour == 16 && halfHour == 30)
                return 6;
            if (hour == 17 && halfHour == 0)
                return 7;
            if (hour == 17 && halfHour == 30)
                return 7;
            if (hour == 18 && halfHour == 0)
                return 7;
            if (hour == 18 && halfHour == 30)
                return 7;
            if (hour == 19 && halfHour == 0)
                return 7;
            if (hour == 19 && halfHour == 30)
                return 8;
            if (hour == 20 && halfHour == 0)
                return 8;
            if (hour == 20 && halfHour == 30)
                return 8;
            if (hour == 21 && halfHour == 0)
                return 8;
            if (hour == 21 && halfHour == 30)
                return 8;
            if (hour == 22 && halfHour == 0)
                return 8;
            // From 22:31 the band returns 9 through the end of the day, matching its own midnight
            // value of 9.
            if (hour == 22 && halfHour == 30)
                return 9;
            if (hour == 23 && halfHour == 0)
                return 9;
            if (hour == 23 && halfHour == 30)
                return 9;
        }
        // Band for April 11 to 20. Several rows split within the hour, such as 0:00 giving 9 and
        // 0:31 giving 10, so results near the half-hour mark depend on the strict minute > 30
        // test. Example: getAscendant(15, 4, 3, 20) has halfHour 0 and returns 11, while 3:40 on
        // the same day returns 12.
        if (month == 4 && day >= 11 && day <= 20) {
            if (hour == 0 && halfHour == 0)
                return 9;
            if (hour == 0 && halfHour == 30)
                return 10;
            if (hour == 1 && halfHour == 0)
                return 10;
            if (hour == 1 && halfHour == 30)
                return 10;
            if (hour == 2 && halfHour == 0)
                return 10;
            if (hour == 2 && halfHour == 30)
                return 11;
            if (hour == 3 && halfHour == 0)
                return 11;
            if (hour == 3 && halfHour == 30)
                return 12;
            if (hour == 4 && halfHour == 0)
                return 12;
            // Wrap point for this band: 4:00 to 4:30 gives 12, and from 4:31 the result is 1.
            if (hour == 4 && halfHour == 30)
                return 1;
            if (hour == 5 && halfHour == 0)
                return 1;
            if (hour == 5 && halfHour == 30)
                return 2;
            if (hour == 6 && halfHour == 0)
                return 2;
            if (hour == 6 && halfHour == 30)
                return 2;
            if (hour == 7 && halfHour == 0)
                return 3;
            if (hour == 7 && halfHour == 30)
                return 3;
            if (hour == 8 && halfHour == 0)
                return 3;
            if (hour == 8 && halfHour == 30)
                return 4;
            if (hour == 9 && halfHour == 0)
                return 4;
            if (hour == 9 && halfHour == 30)
                return 4;
            if (hour == 10 && halfHour == 0)
                return 4;
            if (hour == 10 && halfHour == 30)
                return 4;
            // Late morning and afternoon are steady: 5 covers 11:00 to 13:59 and 6 covers 14:00 to
            // 16:30.
            if (hour == 11 && halfHour == 0)
                return 5;
            if (hour == 11 && halfHour == 30)
                return 5;
            if (hour == 12 && halfHour == 0)
                return 5;
            if (hour == 12 && halfHour == 30)
                return 5;
            if (hour == 13 && halfHour == 0)
                return 5;
            if (hour == 13 && halfHour == 30)
                return 5;
            if (hour == 14 && halfHour == 0)
                return 6;
            if (hour == 14 && halfHour == 30)
                return 6;
            if (hour == 15 && halfHour == 0)
                return 6;
            if (hour == 15 && halfHour == 30)
                return 6;
            if (hour == 16 && halfHour == 0)
                return 6;
            if (hour == 16 && halfHour == 30)
                return 7;
            if (hour == 17 && halfHour == 0)
                return 7;
            if (hour == 17 && halfHour == 30)
                return 7;
            if (hour == 18 && halfHour == 0)
                return 7;
            if (hour == 18 && halfHour == 30)
                return 7;
            if (hour == 19 && halfHour == 0)
                return 7;
            if (hour == 19 && halfHour == 30)
                return 8;
            if (hour == 20 && halfHour == 0)
                return 8;
            if (hour == 20 && halfHour == 30)
                return 8;
            if (hour == 21 && halfHour == 0)
                return 8;
            if (hour == 21 && halfHour == 30)
                return 8;
            // 22:00 to 23:59 returns 9, and the band's midnight entry gives 9 as well, so the
            // daily cycle closes on the value it started with.
            if (hour == 22 && halfHour == 0)
                return 9;
            if (hour == 22 && halfHour == 30)
                return 9;
            if (hour == 23 && halfHour == 0)
                return 9;
            if (hour == 23 && halfHour == 30)
                return 9;
        }
        // Band for April 21 to 30. Its midnight value moves up to 10. Example: getAscendant(21, 4,
        // 1, 45) gives halfHour 30 and returns 11, while the same time on April 20 falls in the
        // previous band and returns 10.
        if (month == 4 && day >= 21 && day <= 30) {
            if (hour == 0 && halfHour == 0)
                return 10;
            if (hour == 0 && halfHour == 30)
                return 10;
            if (hour == 1 && halfHour == 0)
                return 10;
            if (hour == 1 && halfHour == 30)
                return 11;
            if (hour == 2 && halfHour == 0)
                return 11;
            if (hour == 2 && halfHour == 30)
                return 11;
            if (hour == 3 && halfHour == 0)
                return 12;
            if (hour == 3 && halfHour == 30)
                return 12;
            // The 12-to-1 wrap lands on the full hour at 4:00 in this band, half an hour earlier
            // than in the mid-April band.
            if (hour == 4 && halfHour == 0)
                return 1;
            if (hour == 4 && halfHour == 30)
                return 1;
            if (hour == 5 && halfHour == 0)
                return 2;
            if (hour == 5 && halfHour == 30)
                return 2;
            if (hour == 6 && halfHour == 0)
                return 3;
            if (hour == 6 && halfHour == 30)
                return 3;
            if (hour == 7 && halfHour == 0)
                return 3;
            if (hour == 7 && halfHour == 30)
                return 4;
            if (hour == 8 && halfHour == 0)
                return 4;
            if (hour == 8 && halfHour == 30)
                return 4;
            if (hour == 9 && halfHour == 0)
                return 4;
            if (hour == 9 && halfHour == 30)
                return 4;
            // 5 and 6 each fill three full hours, 10:00 to 12:59 and 13:00 to 15:59, so the minute
            // makes no difference anywhere in that stretch.
            if (hour == 10 && halfHour == 0)
                return 5;
            if (hour == 10 && halfHour == 30)
                return 5;
            if (hour == 11 && halfHour == 0)
                return 5;
            if (hour == 11 && halfHour == 30)
                return 5;
            if (hour == 12 && halfHour == 0)
                return 5;
            if (hour == 12 && halfHour == 30)
                return 5;
            if (hour == 13 && halfHour == 0)
                return 6;
            if (hour == 13 && halfHour == 30)
                return 6;
            if (hour == 14 && halfHour == 0)
                return 6;
            if (hour == 14 && halfHour == 30)
                return 6;
            if (hour == 15 && halfHour == 0)
                return 6;
            if (hour == 15 && halfHour == 30)
                return 6;
            if (hour == 16 && halfHour == 0)
                return 7;
            if (hour == 16 && halfHour == 30)
                return 7;
            if (hour == 17 && halfHour == 0)
                return 7;
            if (hour == 17 && halfHour == 30)
                return 7;
            if (hour == 18 && halfHour == 0)
                return 7;
            if (hour == 18 && halfHour == 30)
                return 8;
            if (hour == 19 && halfHour == 0)
                return 8;
            if (hour == 19 && halfHour == 30)
                return 8;
            if (hour == 20 && halfHour == 0)
                return 8;
            if (hour == 20 && halfHour == 30)
                return 8;
            if (hour == 21 && halfHour == 0)
                return 8;
            // From 21:31 to 23:59 the band returns 9, which spans its last five entries.
            if (hour == 21 && halfHour == 30)
                return 9;
            if (hour == 22 && halfHour == 0)
                return 9;
            if (hour == 22 && halfHour == 30)
                return 9;
            if (hour == 23 && halfHour == 0)
                return 9;
            if (hour == 23 && halfHour == 30)
                return 9;
        }
        // Band for May 1 to 10. The midnight value stays at 10 as in late April, but the wrap to 1
        // moves to 3:00. Example: getAscendant(8, 5, 12, 50) gives halfHour 30 and returns 6,
        // while 12:10 on the same day returns 5.
        if (month == 5 && day >= 1 && day <= 10) {
            if (hour == 0 && halfHour == 0)
                return 10;
            if (hour == 0 && halfHour == 30)
                return 10;
            if (hour == 1 && halfHour == 0)
                return 11;
            if (hour == 1 && halfHour == 30)
                return 11;
            if (hour == 2 && halfHour == 0)
                return 11;
            if (hour == 2 && halfHour == 30)
                return 12;
            // Both halves of 3 o'clock return 1, the first entries after the wrap.
            if (hour == 3 && halfHour == 0)
                return 1;
            if (hour == 3 && halfHour == 30)
                return 1;
            if (hour == 4 && halfHour == 0)
                return 2;
            if (hour == 4 && halfHour == 30)
                return 2;
            if (hour == 5 && halfHour == 0)
                return 2;
            if (hour == 5 && halfHour == 30)
                return 3;
            if (hour == 6 && halfHour == 0)
                return 3;
            if (hour == 6 && halfHour == 30)
                return 3;
            if (hour == 7 && halfHour == 0)
                return 4;
            if (hour == 7 && halfHour == 30)
                return 4;
            if (hour == 8 && halfHour == 0)
                return 4;
            if (hour == 8 && halfHour == 30)
                return 4;
            if (hour == 9 && halfHour == 0)
                return 4;
            if (hour == 9 && halfHour == 30)
                return 5;
            if (hour == 10 && halfHour == 0)
                return 5;
            if (hour == 10 && halfHour == 30)
                return 5;
            if (hour == 11 && halfHour == 0)
                return 5;
            if (hour == 11 && halfHour == 30)
                return 5;
            if (hour == 12 && halfHour == 0)
                return 5;
            if (hour == 12 && halfHour == 30)
                return 6;
            if (hour == 13 && halfHour == 0)
                return 6;
            if (hour == 13 && halfHour == 30)
                return 6;
            if (hour == 14 && halfHour == 0)
                return 6;
            if (hour == 14 && halfHour == 30)
                return 6;
            // 7 covers 15:00 to 17:59 and 8 covers 18:00 to 20:59, three full hours each.
            if (hour == 15 && halfHour == 0)
                return 7;
            if (hour == 15 && halfHour == 30)
                return 7;
            if (hour == 16 && halfHour == 0)
                return 7;
            if (hour == 16 && halfHour == 30)
                return 7;
            if (hour == 17 && halfHour == 0)
                return 7;
            if (hour == 17 && halfHour == 30)
                return 7;
            if (hour == 18 && halfHour == 0)
                return 8;
            if (hour == 18 && halfHour == 30)
                return 8;
            if (hour == 19 && halfHour == 0)
                return 8;
            if (hour == 19 && halfHour == 30)
                return 8;
            if (hour == 20 && halfHour == 0)
                return 8;
            if (hour == 20 && halfHour == 30)
                return 8;
            if (hour == 21 && halfHour == 0)
                return 9;
            if (hour == 21 && halfHour == 30)
                return 9;
            if (hour == 22 && halfHour == 0)
                return 9;
            if (hour == 22 && halfHour == 30)
                return 9;
            if (hour == 23 && halfHour == 0)
                return 9;
            // Only the last half hour, 23:31 to 23:59, returns 10, which is the value the next
            // band opens with at midnight.
            if (hour == 23 && halfHour == 30)
                return 10;
        }
        // Band for May 11 to 20. From midnight to 4:59 the value moves on by one each hour, always
        // at the half-past mark: 10 at 0:00, 11 from 0:31, 12 from 1:31, and so on, so a
        // one-minute change across minute 30 changes the result. Example: getAscendant(15, 5, 2,
        // 45) returns 1 and getAscendant(15, 5, 2, 15) returns 12.
        if (month == 5 && day >= 11 && day <= 20) {
            if (hour == 0 && halfHour == 0)
                return 10;
            if (hour == 0 && halfHour == 30)
                return 11;
            if (hour == 1 && halfHour == 0)
                return 11;
            if (hour == 1 && halfHour == 30)
                return 12;
            if (hour == 2 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 falls at the second half of 2 o'clock, from 2:31 on.
            if (hour == 2 && halfHour == 30)
                return 1;
            if (hour == 3 && halfHour == 0)
                return 1;
            if (hour == 3 && halfHour == 30)
                return 2;
            if (hour == 4 && halfHour == 0)
                return 2;
            if (hour == 4 && halfHour == 30)
                return 3;
            if (hour == 5 && halfHour == 0)
                return 3;
            if (hour == 5 && halfHour == 30)
                return 3;
            if (hour == 6 && halfHour == 0)
                return 3;
            if (hour == 6 && halfHour == 30)
                return 4;
            if (hour == 7 && halfHour == 0)
                return 4;
            if (hour == 7 && halfHour == 30)
                return 4;
            if (hour == 8 && halfHour == 0)
                return 4;
            if (hour == 8 && halfHour == 30)
                return 4;
            // The daytime boundaries all sit at the half-past mark: 5 covers 9:00 to 11:30, 6
            // covers 11:31 to 14:30, and 7 covers 14:31 to 17:30.
            if (hour == 9 && halfHour == 0)
                return 5;
            if (hour == 9 && halfHour == 30)
                return 5;
            if (hour == 10 && halfHour == 0)
                return 5;
            if (hour == 10 && halfHour == 30)
                return 5;
            if (hour == 11 && halfHour == 0)
                return 5;
            if (hour == 11 && halfHour == 30)
                return 6;
            if (hour == 12 && halfHour == 0)
                return 6;
            if (hour == 12 && halfHour == 30)
                return 6;
            if (hour == 13 && halfHour == 0)
                return 6;
            if (hour == 13 && halfHour == 30)
                return 6;
            if (hour == 14 && halfHour == 0)
                return 6;
            if (hour == 14 && halfHour == 30)
                return 7;
            if (hour == 15 && halfHour == 0)
                return 7;
            if (hour == 15 && halfHour == 30)
                return 7;
            if (hour == 16 && halfHour == 0)
                return 7;
            if (hour == 16 && halfHour == 30)
                return 7;
            if (hour == 17 && halfHour == 0)
                return 7;
            if (hour == 17 && halfHour == 30)
                return 8;
            if (hour == 18 && halfHour == 0)
                return 8;
            if (hour == 18 && halfHour == 30)
                return 8;
            if (hour == 19 && halfHour == 0)
                return 8;
            if (hour == 19 && halfHour == 30)
                return 8;
            if (hour == 20 && halfHour == 0)
                return 9;
            if (hour == 20 && halfHour == 30)
                return 9;
            if (hour == 21 && halfHour == 0)
                return 9;
            if (hour == 21 && halfHour == 30)
                return 9;
            if (hour == 22 && halfHour == 0)
                return 9;
            // The band closes on 10 for its final three entries, one below the late-May band's
            // midnight value of 11.
            if (hour == 22 && halfHour == 30)
                return 10;
            if (hour == 23 && halfHour == 0)
                return 10;
            if (hour == 23 && halfHour == 30)
                return 10;
        }
        // Band for May 21 to 31. Both day bounds are inclusive, so May 31 is answered here.
        // Example: getAscendant(31, 5, 19, 45) gives halfHour 30 and returns 9, while 19:15 on the
        // same day returns 8.
        if (month == 5 && day >= 21 && day <= 31) {
            if (hour == 0 && halfHour == 0)
                return 11;
            if (hour == 0 && halfHour == 30)
                return 11;
            if (hour == 1 && halfHour == 0)
                return 12;
            if (hour == 1 && halfHour == 30)
                return 12;
            // The wrap to 1 sits on the full hour at 2:00, and 1 lasts for that one hour only.
            if (hour == 2 && halfHour == 0)
                return 1;
            if (hour == 2 && halfHour == 30)
                return 1;
            if (hour == 3 && halfHour == 0)
                return 2;
            if (hour == 3 && halfHour == 30)
                return 2;
            if (hour == 4 && halfHour == 0)
                return 3;
            if (hour == 4 && halfHour == 30)
                return 3;
            if (hour == 5 && halfHour == 0)
                return 3;
            if (hour == 5 && halfHour == 30)
                return 4;
            if (hour == 6 && halfHour == 0)
                return 4;
            if (hour == 6 && halfHour == 30)
                return 4;
            if (hour == 7 && halfHour == 0)
                return 4;
            if (hour == 7 && halfHour == 30)
                return 4;
            // 5 and 6 each fill three full hours, 8:00 to 10:59 and 11:00 to 13:59.
            if (hour == 8 && halfHour == 0)
                return 5;
            if (hour == 8 && halfHour == 30)
                return 5;
            if (hour == 9 && halfHour == 0)
                return 5;
            if (hour == 9 && halfHour == 30)
                return 5;
            if (hour == 10 && halfHour == 0)
                return 5;
            if (hour == 10 && halfHour == 30)
                return 5;
            if (hour == 11 && halfHour == 0)
                return 6;
            if (hour == 11 && halfHour == 30)
                return 6;
            if (hour == 12 && halfHour == 0)
                return 6;
            if (hour == 12 && halfHour == 30)
                return 6;
            if (hour == 13 && halfHour == 0)
                return 6;
            if (hour == 13 && halfHour == 30)
                return 6;
            if (hour == 14 && halfHour == 0)
                return 7;
            if (hour == 14 && halfHour == 30)
                return 7;
            if (hour == 15 && halfHour == 0)
                return 7;
            if (hour == 15 && halfHour == 30)
                return 7;
            if (hour == 16 && halfHour == 0)
                return 7;
            if (hour == 16 && halfHour == 30)
                return 8;
            if (hour == 17 && halfHour == 0)
                return 8;
            if (hour == 17 && halfHour == 30)
                return 8;
            if (hour == 18 && halfHour == 0)
                return 8;
            if (hour == 18 && halfHour == 30)
                return 8;
            if (hour == 19 && halfHour == 0)
                return 8;
            if (hour == 19 && halfHour == 30)
                return 9;
            if (hour == 20 && halfHour == 0)
                return 9;
            if (hour == 20 && halfHour == 30)
                return 9;
            if (hour == 21 && halfHour == 0)
                return 9;
            if (hour == 21 && halfHour == 30)
                return 9;
            if (hour == 22 && halfHour == 0)
                return 10;
            if (hour == 22 && halfHour == 30)
                return 10;
            if (hour == 23 && halfHour == 0)
                return 10;
            // The last entry returns 11, so 23:31 to 23:59 agrees with this band's midnight value,
            // while 22:00 to 23:30 gives 10.
            if (hour == 23 && halfHour == 30)
                return 11;
        }
        // Band for June 1 to 11, eleven days wide where most bands cover ten. Midnight already
        // gives 12, and the wrap to 1 moves to 1:00. Example: getAscendant(11, 6, 4, 10) has
        // halfHour 0 and returns 3, the same as 3:10, because 3 fills the two hours from 3:00 to
        // 4:59.
        if (month == 6 && day >= 1 && day <= 11) {
            if (hour == 0 && halfHour == 0)
                return 12;
            if (hour == 0 && halfHour == 30)
                return 12;
            if (hour == 1 && halfHour == 0)
                return 1;
            if (hour == 1 && halfHour == 30)
                return 1;
            if (hour == 2 && halfHour == 0)
                return 2;
            if (hour == 2 && halfHour == 30)
                return 2;
            if (hour == 3 && halfHour == 0)
                return 3;
            if (hour == 3 && halfHour == 30)
                return 3;
            if (hour == 4 && halfHour == 0)
                return 3;
            if (hour == 4 && halfHour == 30)
                return 3;
            if (hour == 5 && halfHour == 0)
                return 4;
            if (hour == 5 && halfHour == 30)
                return 4;
            if (hour == 6 && halfHour == 0)
                return 4;
            if (hour == 6 && halfHour == 30)
                return 4;
            if (hour == 7 && halfHour == 0)
                return 4;
            if (hour == 7 && halfHour == 30)
                return 5;
            if (hour == 8 && halfHour == 0)
                return 5;
            if (hour == 8 && halfHour == 30)
                return 5;
            if (hour == 9 && halfHour == 0)
                return 5;
            if (hour == 9 && halfHour == 30)
                return 5;
            if (hour == 10 && halfHour == 0)
                return 5;
            if (hour == 10 && halfHour == 30)
                return 6;
            if (hour == 11 && halfHour == 0)
                return 6;
            if (hour == 11 && halfHour == 30)
                return 6;
            if (hour == 12 && halfHour == 0)
                return 6;
            if (hour == 12 && halfHour == 30)
                return 6;
            // 7 covers 13:00 to 15:59, and 8 then runs from 16:00 to 18:30.
            if (hour == 13 && halfHour == 0)
                return 7;
            if (hour == 13 && halfHour == 30)
                return 7;
            if (hour == 14 && halfHour == 0)
                return 7;
            if (hour == 14 && halfHour == 30)
                return 7;
            if (hour == 15 && halfHour == 0)
                return 7;
            if (hour == 15 && halfHour == 30)
                return 7;
            if (hour == 16 && halfHour == 0)
                return 8;
            if (hour == 16 && halfHour == 30)
                return 8;
            if (hour == 17 && halfHour == 0)
                return 8;
            if (hour == 17 && halfHour == 30)
                return 8;
            if (hour == 18 && halfHour == 0)
                return 8;
            if (hour == 18 && halfHour == 30)
                return 9;
            if (hour == 19 && halfHour == 0)
                return 9;
            if (hour == 19 && halfHour == 30)
                return 9;
            if (hour == 20 && halfHour == 0)
                return 9;
            if (hour == 20 && halfHour == 30)
                return 9;
            if (hour == 21 && halfHour == 0)
                return 10;
            if (hour == 21 && halfHour == 30)
                return 10;
            if (hour == 22 && halfHour == 0)
                return 10;
            if (hour == 22 && halfHour == 30)
                return 10;
            // The band ends on 11 for the whole 23 o'clock hour, so it does not return to its
            // midnight value of 12 within the day.
            if (hour == 23 && halfHour == 0)
                return 11;
            if (hour == 23 && halfHour == 30)
                return 11;
        }
        // Band for June 12 to 21. The first entry returns 12, and the wrap to 1 comes at 0:31,
        // just after midnight. Example: getAscendant(20, 6, 0, 45) returns 1, while
        // getAscendant(20, 6, 0, 15) returns 12.
        if (month == 6 && day >= 12 && day <= 21) {
            if (hour == 0 && halfHour == 0)
                return 12;
            if (hour == 0 && halfHour == 30)
                return 1;
            if (hour == 1 && halfHour == 0)
                return 1;
            if (hour == 1 && halfHour == 30)
                return 2;
            if (hour == 2 && halfHour == 0)
                return 2;
            if (hour == 2 && halfHour == 30)
                return 3;
            if (hour == 3 && halfHour == 0)
                return 3;
            if (hour == 3 && halfHour == 30)
                return 3;
            if (hour == 4 && halfHour == 0)
                return 3;
            if (hour == 4 && halfHour == 30)
                return 4;
            if (hour == 5 && halfHour == 0)
                return 4;
            if (hour == 5 && halfHour == 30)
                return 4;
            if (hour == 6 && halfHour == 0)
                return 4;
            if (hour == 6 && halfHour == 30)
                return 4;
            if (hour == 7 && halfHour == 0)
                return 5;
            if (hour == 7 && halfHour == 30)
                return 5;
            if (hour == 8 && halfHour == 0)
                return 5;
            if (hour == 8 && halfHour == 30)
                return 5;
            if (hour == 9 && halfHour == 0)
                return 5;
            if (hour == 9 && halfHour == 30)
                return 6;
            if (hour == 10 && halfHour == 0)
                return 6;
            if (hour == 10 && halfHour == 30)
                return 6;
            if (hour == 11 && halfHour == 0)
                return 6;
            if (hour == 11 && halfHour == 30)
                return 6;
            if (hour == 12 && halfHour == 0)
                return 6;
            if (hour == 12 && halfHour == 30)
                return 7;
            if (hour == 13 && halfHour == 0)
                return 7;
            if (hour == 13 && halfHour == 30)
                return 7;
            if (hour == 14 && halfHour == 0)
                return 7;
            if (hour == 14 && halfHour == 30)
                return 7;
            // 8 fills 15:00 to 17:59 and 9 fills 18:00 to 20:30.
            if (hour == 15 && halfHour == 0)
                return 8;
            if (hour == 15 && halfHour == 30)
                return 8;
            if (hour == 16 && halfHour == 0)
                return 8;
            if (hour == 16 && halfHour == 30)
                return 8;
            if (hour == 17 && halfHour == 0)
                return 8;
            if (hour == 17 && halfHour == 30)
                return 8;
            if (hour == 18 && halfHour == 0)
                return 9;
            if (hour == 18 && halfHour == 30)
                return 9;
            if (hour == 19 && halfHour == 0)
                return 9;
            if (hour == 19 && halfHour == 30)
                return 9;
            if (hour == 20 && halfHour == 0)
                return 9;
            if (hour == 20 && halfHour == 30)
                return 10;
            if (hour == 21 && halfHour == 0)
                return 10;
            if (hour == 21 && halfHour == 30)
                return 10;
            if (hour == 22 && halfHour == 0)
                return 11;
            if (hour == 22 && halfHour == 30)
                return 11;
            if (hour == 23 && halfHour == 0)
                return 11;
            // Only 23:31 to 23:59 returns 12 again, closing the cycle that started at midnight.
            if (hour == 23 && halfHour == 30)
                return 12;
        }
        // Band that crosses a month boundary: June from day 22 upward, or July up to day 1. The
        // two clauses are joined by ||, and each has only one bound on day, so the month decides
        // which bound applies. Example: getAscendant(1, 7, 6, 0) has halfHour 0 and returns 5, as
        // does getAscendant(25, 6, 6, 0).
        if ((month == 6 && day >= 22) || (month == 7 && day <= 1)) {
            // Midnight now gives 1 and 0:31 gives 2, so in this band the wrap from 12 to 1 falls
            // just before midnight rather than after it.
            if (hour == 0 && halfHour == 0)
                return 1;
            if (hour == 0 && halfHour == 30)
                return 2;
            if (hour == 1 && halfHour == 0)
                return 2;
            if (hour == 1 && halfHour == 30)
                return 2;
            if (hour == 2 && halfHour == 0)
                return 3;
            if (hour == 2 && halfHour == 30)
                return 3;
            if (hour == 3 && halfHour == 0)
                return 3;
            if (hour == 3 && halfHour == 30)
                return 4;
            if (hour == 4 && halfHour == 0)
                return 4;
            if (hour == 4 && halfHour == 30)
                return 4;
            if (hour == 5 && halfHour == 0)
                return 4;
            if (hour == 5 && halfHour == 30)
                return 4;
            // 5 covers 6:00 to 8:59 and 6 covers 9:00 to 11:30.
            if (hour == 6 && halfHour == 0)
                return 5;
            if (hour == 6 && halfHour == 30)
                return 5;
            if (hour == 7 && halfHour == 0)
                return 5;
            if (hour == 7 && halfHour == 30)
                return 5;
            if (hour == 8 && halfHour == 0)
                return 5;
            if (hour == 8 && halfHour == 30)
                return 5;
            if (hour == 9 && halfHour == 0)
                return 6;
            if (hour == 9 && halfHour == 30)
                return 6;
            if (hour == 10 && halfHour == 0)
                return 6;
            if (hour == 10 && halfHour == 30)
                return 6;
            if (hour == 11 && halfHour == 0)
                return 6;
            if (hour == 11 && halfHour == 30)
                return 7;
            if (hour == 12 && halfHour == 0)
                return 7;
            if (hour == 12 && halfHour == 30)
                return 7;
            if (hour == 13 && halfHour == 0)
                return 7;
            if (hour == 13 && halfHour == 30)
                return 7;
            if (hour == 14 && halfHour == 0)
                return 7;
            if (hour == 14 && halfHour == 30)
                return 8;
            if (hour == 15 && halfHour == 0)
                return 8;
            if (hour == 15 && halfHour == 30)
                return 8;
            if (hour == 16 && halfHour == 0)
                return 8;
            if (hour == 16 && halfHour == 30)
                return 8;
            if (hour == 17 && halfHour == 0)
                return 8;
            if (hour == 17 && halfHour == 30)
                return 9;
            if (hour == 18 && halfHour == 0)
                return 9;
            if (hour == 18 && halfHour == 30)
                return 9;
            if (hour == 19 && halfHour == 0)
                return 9;
            if (hour == 19 && halfHour == 30)
                return 9;
            if (hour == 20 && halfHour == 0)
                return 10;
            if (hour == 20 && halfHour == 30)
                return 10;
            if (hour == 21 && halfHour == 0)
                return 10;
            if (hour == 21 && halfHour == 30)
                return 11;
            if (hour == 22 && halfHour == 0)
                return 11;
            if (hour == 22 && halfHour == 30)
                return 12;
            if (hour == 23 && halfHour == 0)
                return 12;
            // Wrap for this band: 23:00 to 23:30 returns 12, and 23:31 to 23:59 returns 1,
            // matching the midnight value.
            if (hour == 23 && halfHour == 30)
                return 1;
        }
        // Band for July 2 to 12. Slot widths differ widely here: 11 occupies a single entry, 21:00
        // to 21:30, and is followed at once by 12. Example: getAscendant(10, 7, 21, 45) returns 12
        // and getAscendant(10, 7, 21, 15) returns 11.
        if (month == 7 && day >= 2 && day <= 12) {
            if (hour == 0 && halfHour == 0)
                return 2;
            if (hour == 0 && halfHour == 30)
                return 2;
            if (hour == 1 && halfHour == 0)
                return 3;
            if (hour == 1 && halfHour == 30)
                return 3;
            if (hour == 2 && halfHour == 0)
                return 3;
            if (hour == 2 && halfHour == 30)
                return 3;
            if (hour == 3 && halfHour == 0)
                return 4;
            if (hour == 3 && halfHour == 30)
                return 4;
            if (hour == 4 && halfHour == 0)
                return 4;
            if (hour == 4 && halfHour == 30)
                return 4;
            if (hour == 5 && halfHour == 0)
                return 4;
            if (hour == 5 && halfHour == 30)
                return 5;
            if (hour == 6 && halfHour == 0)
                return 5;
            if (hour == 6 && halfHour == 30)
                return 5;
            if (hour == 7 && halfHour == 0)
                return 5;
            if (hour == 7 && halfHour == 30)
                return 5;
            // 6 spans six entries, 8:00 to 10:59, compared with the single entry given to 11 in
            // the evening.
            if (hour == 8 && halfHour == 0)
                return 6;
            if (hour == 8 && halfHour == 30)
                return 6;
            if (hour == 9 && halfHour == 0)
                return 6;
            if (hour == 9 && halfHour == 30)
                return 6;
            if (hour == 10 && halfHour == 0)
                return 6;
            if (hour == 10 && halfHour == 30)
                return 6;
            if (hour == 11 && halfHour == 0)
                return 7;
            if (hour == 11 && halfHour == 30)
                return 7;
            if (hour == 12 && halfHour == 0)
                return 7;
            if (hour == 12 && halfHour == 30)
                return 7;
            if (hour == 13 && halfHour == 0)
                return 7;
            if (hour == 13 && halfHour == 30)
                return 7;
            if (hour == 14 && halfHour == 0)
                return 8;
            if (hour == 14 && halfHour == 30)
                return 8;
            if (hour == 15 && halfHour == 0)
                return 8;
            if (hour == 15 && halfHour == 30)
                return 8;
            if (hour == 16 && halfHour == 0)
                return 8;
            if (hour == 16 && halfHour == 30)
                return 9;
            if (hour == 17 && halfHour == 0)
                return 9;
            if (hour == 17 && halfHour == 30)
                return 9;
            if (hour == 18 && halfHour == 0)
                return 9;
            if (hour == 18 && halfHour == 30)
                return 9;
            if (hour == 19 && halfHour == 0)
                return 10;
            if (hour == 19 && halfHour == 30)
                return 10;
            if (hour == 20 && halfHour == 0)
                return 10;
            if (hour == 20 && halfHour == 30)
                return 10;
            if (hour == 21 && halfHour == 0)
                return 11;
            if (hour == 21 && halfHour == 30)
                return 12;
            if (hour == 22 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 22:31, and 1 then lasts through 23:59.
            if (hour == 22 && halfHour == 30)
                return 1;
            if (hour == 23 && halfHour == 0)
                return 1;
            if (hour == 23 && halfHour == 30)
                return 1;
        }
        // Band for July 13 to 22. Example: getAscendant(13, 7, 18, 30) keeps halfHour 0 because
        // minute 30 is not above 30, and returns 9. At 18:31 the result becomes 10.
        if (month == 7 && day >= 13 && day <= 22) {
            if (hour == 0 && halfHour == 0)
                return 2;
            if (hour == 0 && halfHour == 30)
                return 3;
            if (hour == 1 && halfHour == 0)
                return 3;
            if (hour == 1 && halfHour == 30)
                return 3;
            if (hour == 2 && halfHour == 0)
                return 3;
            if (hour == 2 && halfHour == 30)
                return 4;
            if (hour == 3 && halfHour == 0)
                return 4;
            if (hour == 3 && halfHour == 30)
                return 4;
            if (hour == 4 && halfHour == 0)
                return 4;
            if (hour == 4 && halfHour == 30)
                return 4;
            if (hour == 5 && halfHour == 0)
                return 5;
            if (hour == 5 && halfHour == 30)
                return 5;
            if (hour == 6 && halfHour == 0)
                return 5;
            if (hour == 6 && halfHour == 30)
                return 5;
            if (hour == 7 && halfHour == 0)
                return 5;
            if (hour == 7 && halfHour == 30)
                return 6;
            if (hour == 8 && halfHour == 0)
                return 6;
            if (hour == 8 && halfHour == 30)
                return 6;
            if (hour == 9 && halfHour == 0)
                return 6;
            if (hour == 9 && halfHour == 30)
                return 6;
            if (hour == 10 && halfHour == 0)
                return 6;
            if (hour == 10 && halfHour == 30)
                return 7;
            if (hour == 11 && halfHour == 0)
                return 7;
            if (hour == 11 && halfHour == 30)
                return 7;
            if (hour == 12 && halfHour == 0)
                return 7;
            if (hour == 12 && halfHour == 30)
                return 7;
            // 8 fills 13:00 to 15:59, and 9 fills 16:00 to 18:30.
            if (hour == 13 && halfHour == 0)
                return 8;
            if (hour == 13 && halfHour == 30)
                return 8;
            if (hour == 14 && halfHour == 0)
                return 8;
            if (hour == 14 && halfHour == 30)
                return 8;
            if (hour == 15 && halfHour == 0)
                return 8;
            if (hour == 15 && halfHour == 30)
                return 8;
            if (hour == 16 && halfHour == 0)
                return 9;
            if (hour == 16 && halfHour == 30)
                return 9;
            if (hour == 17 && halfHour == 0)
                return 9;
            if (hour == 17 && halfHour == 30)
                return 9;
            if (hour == 18 && halfHour == 0)
                return 9;
            if (hour == 18 && halfHour == 30)
                return 10;
            if (hour == 19 && halfHour == 0)
                return 10;
            if (hour == 19 && halfHour == 30)
                return 10;
            if (hour == 20 && halfHour == 0)
                return 11;
            if (hour == 20 && halfHour == 30)
                return 11;
            if (hour == 21 && halfHour == 0)
                return 11;
            if (hour == 21 && halfHour == 30)
                return 12;
            if (hour == 22 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 22:31, the same clock time as in the previous band.
            if (hour == 22 && halfHour == 30)
                return 1;
            if (hour == 23 && halfHour == 0)
                return 1;
            // 23:31 to 23:59 returns 2, the value this band opens with at midnight.
            if (hour == 23 && halfHour == 30)
                return 2;
        }
        // Band crossing from July into August: July from day 23 upward, or August up to day 2.
        // Example: getAscendant(2, 8, 13, 5) has halfHour 0 and returns 8. getAscendant(31, 7, 13,
        // 5) lands in the same band and also returns 8.
        if ((month == 7 && day >= 23) || (month == 8 && day <= 2)) {
            if (hour == 0 && halfHour == 0)
                return 3;
            if (hour == 0 && halfHour == 30)
                return 3;
            if (hour == 1 && halfHour == 0)
                return 3;
            if (hour == 1 && halfHour == 30)
                return 4;
            if (hour == 2 && halfHour == 0)
                return 4;
            if (hour == 2 && halfHour == 30)
                return 4;
            if (hour == 3 && halfHour == 0)
                return 4;
            if (hour == 3 && halfHour == 30)
                return 4;
            // 5 fills 4:00 to 6:59, three full hours.
            if (hour == 4 && halfHour == 0)
                return 5;
            if (hour == 4 && halfHour == 30)
                return 5;
            if (hour == 5 && halfHour == 0)
                return 5;
            if (hour == 5 && halfHour == 30)
                return 5;
            if (hour == 6 && halfHour == 0)
                return 5;
            if (hour == 6 && halfHour == 30)
                return 5;
            if (hour == 7 && halfHour == 0)
                return 6;
            if (hour == 7 && halfHour == 30)
                return 6;
            if (hour == 8 && halfHour == 0)
                return 6;
            if (hour == 8 && halfHour == 30)
                return 6;
            if (hour == 9 && halfHour == 0)
                return 6;
            if (hour == 9 && halfHour == 30)
                return 7;
            if (hour == 10 && halfHour == 0)
                return 7;
            if (hour == 10 && halfHour == 30)
                return 7;
            if (hour == 11 && halfHour == 0)
                return 7;
            if (hour == 11 && halfHour == 30)
                return 7;
            if (hour == 12 && halfHour == 0)
                return 7;
            if (hour == 12 && halfHour == 30)
                return 8;
            if (hour == 13 && halfHour == 0)
                return 8;
            if (hour == 13 && halfHour == 30)
                return 8;
            if (hour == 14 && halfHour == 0)
                return 8;
            if (hour == 14 && halfHour == 30)
                return 8;
            if (hour == 15 && halfHour == 0)
                return 9;
            if (hour == 15 && halfHour == 30)
                return 9;
            if (hour == 16 && halfHour == 0)
                return 9;
            if (hour == 16 && halfHour == 30)
                return 9;
            if (hour == 17 && halfHour == 0)
                return 9;
            if (hour == 17 && halfHour == 30)
                return 10;
            if (hour == 18 && halfHour == 0)
                return 10;
            if (hour == 18 && halfHour == 30)
                return 10;
            if (hour == 19 && halfHour == 0)
                return 10;
            // From 19:31 to 22:31 the value moves on by one at the half-past mark of each hour,
            // giving 11, 12, 1 and 2 in turn, so evening times here are the most sensitive to the
            // minute flag.
            if (hour == 19 && halfHour == 30)
                return 11;
            if (hour == 20 && halfHour == 0)
                return 11;
            if (hour == 20 && halfHour == 30)
                return 12;
            if (hour == 21 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 21:31.
            if (hour == 21 && halfHour == 30)
                return 1;
            if (hour == 22 && halfHour == 0)
                return 1;
            if (hour == 22 && halfHour == 30)
                return 2;
            if (hour == 23 && halfHour == 0)
                return 2;
            if (hour == 23 && halfHour == 30)
                return 2;
        }
        // Band for August 3 to 12. Example: getAscendant(12, 8, 20, 59) returns 12, and
        // getAscendant(12, 8, 21, 0) returns 1.
        if (month == 8 && day >= 3 && day <= 12) {
            if (hour == 0 && halfHour == 0)
                return 3;
            if (hour == 0 && halfHour == 30)
                return 3;
            if (hour == 1 && halfHour == 0)
                return 4;
            if (hour == 1 && halfHour == 30)
                return 4;
            if (hour == 2 && halfHour == 0)
                return 4;
            if (hour == 2 && halfHour == 30)
                return 4;
            if (hour == 3 && halfHour == 0)
                return 4;
            if (hour == 3 && halfHour == 30)
                return 5;
            if (hour == 4 && halfHour == 0)
                return 5;
            if (hour == 4 && halfHour == 30)
                return 5;
            if (hour == 5 && halfHour == 0)
                return 5;
            if (hour == 5 && halfHour == 30)
                return 5;
            // 6 fills 6:00 to 8:59 and 7 fills 9:00 to 11:59.
            if (hour == 6 && halfHour == 0)
                return 6;
            if (hour == 6 && halfHour == 30)
                return 6;
            if (hour == 7 && halfHour == 0)
                return 6;
            if (hour == 7 && halfHour == 30)
                return 6;
            if (hour == 8 && halfHour == 0)
                return 6;
            if (hour == 8 && halfHour == 30)
                return 6;
            if (hour == 9 && halfHour == 0)
                return 7;
            if (hour == 9 && halfHour == 30)
                return 7;
            if (hour == 10 && halfHour == 0)
                return 7;
            if (hour == 10 && halfHour == 30)
                return 7;
            if (hour == 11 && halfHour == 0)
                return 7;
            if (hour == 11 && halfHour == 30)
                return 7;
            if (hour == 12 && halfHour == 0)
                return 8;
            if (hour == 12 && halfHour == 30)
                return 8;
            if (hour == 13 && halfHour == 0)
                return 8;
            if (hour == 13 && halfHour == 30)
                return 8;
            if (hour == 14 && halfHour == 0)
                return 8;
            if (hour == 14 && halfHour == 30)
                return 9;
            if (hour == 15 && halfHour == 0)
                return 9;
            if (hour == 15 && halfHour == 30)
                return 9;
            if (hour == 16 && halfHour == 0)
                return 9;
            if (hour == 16 && halfHour == 30)
                return 9;
            if (hour == 17 && halfHour == 0)
                return 10;
            if (hour == 17 && halfHour == 30)
                return 10;
            if (hour == 18 && halfHour == 0)
                return 10;
            if (hour == 18 && halfHour == 30)
                return 10;
            if (hour == 19 && halfHour == 0)
                return 11;
            if (hour == 19 && halfHour == 30)
                return 11;
            if (hour == 20 && halfHour == 0)
                return 12;
            if (hour == 20 && halfHour == 30)
                return 12;
            // The wrap lands on the full hour at 21:00. The last three hours then return 1, 2 and
            // 3 for a full hour each.
            if (hour == 21 && halfHour == 0)
                return 1;
            if (hour == 21 && halfHour == 30)
                return 1;
            if (hour == 22 && halfHour == 0)
                return 2;
            if (hour == 22 && halfHour == 30)
                return 2;
            if (hour == 23 && halfHour == 0)
                return 3;
            if (hour == 23 && halfHour == 30)
                return 3;
        }
        // Band for August 13 to 23. Here 12 appears for just one entry, 19:31 to 19:59. Example:
        // getAscendant(20, 8, 19, 31) returns 12, while getAscendant(20, 8, 19, 30) returns 11.
        if (month == 8 && day >= 13 && day <= 23) {
            if (hour == 0 && halfHour == 0)
                return 4;
            if (hour == 0 && halfHour == 30)
                return 4;
            if (hour == 1 && halfHour == 0)
                return 4;
            if (hour == 1 && halfHour == 30)
                return 4;
            if (hour == 2 && halfHour == 0)
                return 4;
            if (hour == 2 && halfHour == 30)
                return 5;
            if (hour == 3 && halfHour == 0)
                return 5;
            if (hour == 3 && halfHour == 30)
                return 5;
            if (hour == 4 && halfHour == 0)
                return 5;
            if (hour == 4 && halfHour == 30)
                return 5;
            if (hour == 5 && halfHour == 0)
                return 5;
            if (hour == 5 && halfHour == 30)
                return 6;
            if (hour == 6 && halfHour == 0)
                return 6;
            if (hour == 6 && halfHour == 30)
                return 6;
            if (hour == 7 && halfHour == 0)
                return 6;
            if (hour == 7 && halfHour == 30)
                return 6;
            if (hour == 8 && halfHour == 0)
                return 6;
            if (hour == 8 && halfHour == 30)
                return 7;
            if (hour == 9 && halfHour == 0)
                return 7;
            if (hour == 9 && halfHour == 30)
                return 7;
            if (hour == 10 && halfHour == 0)
                return 7;
            if (hour == 10 && halfHour == 30)
                return 7;
            // 8 fills 11:00 to 13:59.
            if (hour == 11 && halfHour == 0)
                return 8;
            if (hour == 11 && halfHour == 30)
                return 8;
            if (hour == 12 && halfHour == 0)
                return 8;
            if (hour == 12 && halfHour == 30)
                return 8;
            if (hour == 13 && halfHour == 0)
                return 8;
            if (hour == 13 && halfHour == 30)
                return 8;
            if (hour == 14 && halfHour == 0)
                return 9;
            if (hour == 14 && halfHour == 30)
                return 9;
            if (hour == 15 && halfHour == 0)
                return 9;
            if (hour == 15 && halfHour == 30)
                return 9;
            if (hour == 16 && halfHour == 0)
                return 9;
            if (hour == 16 && halfHour == 30)
                return 10;
            if (hour == 17 && halfHour == 0)
                return 10;
            if (hour == 17 && halfHour == 30)
                return 10;
            if (hour == 18 && halfHour == 0)
                return 11;
            if (hour == 18 && halfHour == 30)
                return 11;
            if (hour == 19 && halfHour == 0)
                return 11;
            if (hour == 19 && halfHour == 30)
                return 12;
            // The wrap to 1 arrives at 20:00, directly after the single entry for 12.
            if (hour == 20 && halfHour == 0)
                return 1;
            if (hour == 20 && halfHour == 30)
                return 1;
            if (hour == 21 && halfHour == 0)
                return 2;
            if (hour == 21 && halfHour == 30)
                return 2;
            if (hour == 22 && halfHour == 0)
                return 2;
            if (hour == 22 && halfHour == 30)
                return 3;
            if (hour == 23 && halfHour == 0)
                return 3;
            // The band finishes on 3, while the next band opens with 4 at midnight.
            if (hour == 23 && halfHour == 30)
                return 3;
        }
        // Band crossing from August into September: August from day 24 upward, or September up to
        // day 2. Example: getAscendant(28, 8, 9, 0) has halfHour 0 and returns 7, and so does
        // getAscendant(1, 9, 9, 0).
        if ((month == 8 && day >= 24) || (month == 9 && day <= 2)) {
            if (hour == 0 && halfHour == 0)
                return 4;
            if (hour == 0 && halfHour == 30)
                return 4;
            if (hour == 1 && halfHour == 0)
                return 4;
            if (hour == 1 && halfHour == 30)
                return 4;
            if (hour == 2 && halfHour == 0)
                return 5;
            if (hour == 2 && halfHour == 30)
                return 5;
            if (hour == 3 && halfHour == 0)
                return 5;
            if (hour == 3 && halfHour == 30)
                return 5;
            if (hour == 4 && halfHour == 0)
                return 5;
            if (hour == 4 && halfHour == 30)
                return 5;
            // 6 covers 5:00 to 7:30, and 7 covers 7:31 to 10:30.
            if (hour == 5 && halfHour == 0)
                return 6;
            if (hour == 5 && halfHour == 30)
                return 6;
            if (hour == 6 && halfHour == 0)
                return 6;
            if (hour == 6 && halfHour == 30)
                return 6;
            if (hour == 7 && halfHour == 0)
                return 6;
            if (hour == 7 && halfHour == 30)
                return 7;
            if (hour == 8 && halfHour == 0)
                return 7;
            if (hour == 8 && halfHour == 30)
                return 7;
            if (hour == 9 && halfHour == 0)
                return 7;
            if (hour == 9 && halfHour == 30)
                return 7;
            if (hour == 10 && halfHour == 0)
                return 7;
            if (hour == 10 && halfHour == 30)
                return 8;
            if (hour == 11 && halfHour == 0)
                return 8;
            if (hour == 11 && halfHour == 30)
                return 8;
            if (hour == 12 && halfHour == 0)
                return 8;
            if (hour == 12 && halfHour == 30)
                return 8;
            if (hour == 13 && halfHour == 0)
                return 9;
            if (hour == 13 && halfHour == 30)
                return 9;
            if (hour == 14 && halfHour == 0)
                return 9;
            if (hour == 14 && halfHour == 30)
                return 9;
            if (hour == 15 && halfHour == 0)
                return 9;
            if (hour == 15 && halfHour == 30)
                return 10;
            if (hour == 16 && halfHour == 0)
                return 10;
            if (hour == 16 && halfHour == 30)
                return 10;
            if (hour == 17 && halfHour == 0)
                return 10;
            if (hour == 17 && halfHour == 30)
                return 11;
            if (hour == 18 && halfHour == 0)
                return 11;
            // Evening values move on each hour at the half-past mark from 17:31 to 21:31, running
            // 11, 12, 1, 2 and 3.
            if (hour == 18 && halfHour == 30)
                return 12;
            if (hour == 19 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 19:31.
            if (hour == 19 && halfHour == 30)
                return 1;
            if (hour == 20 && halfHour == 0)
                return 1;
            if (hour == 20 && halfHour == 30)
                return 2;
            if (hour == 21 && halfHour == 0)
                return 2;
            if (hour == 21 && halfHour == 30)
                return 3;
            if (hour == 22 && halfHour == 0)
                return 3;
            if (hour == 22 && halfHour == 30)
                return 3;
            if (hour == 23 && halfHour == 0)
                return 3;
            if (hour == 23 && halfHour == 30)
                return 4;
        }
        // Band for September 3 to 12. Example: getAscendant(3, 9, 18, 45) returns 12 from the
        // second-half entry of hour 18. That entry matches the first-half entry, so the minute
        // makes no difference in that hour.
        if (month == 9 && day >= 3 && day <= 12) {
            if (hour == 0 && halfHour == 0)
                return 4;
            if (hour == 0 && halfHour == 30)
                return 4;
            if (hour == 1 && halfHour == 0)
                return 4;
            if (hour == 1 && halfHour == 30)
                return 5;
            if (hour == 2 && halfHour == 0)
                return 5;
            if (hour == 2 && halfHour == 30)
                return 5;
            if (hour == 3 && halfHour == 0)
                return 5;
            if (hour == 3 && halfHour == 30)
                return 5;
            // 6 fills 4:00 to 6:59, and 7 fills 7:00 to 9:30.
            if (hour == 4 && halfHour == 0)
                return 6;
            if (hour == 4 && halfHour == 30)
                return 6;
            if (hour == 5 && halfHour == 0)
                return 6;
            if (hour == 5 && halfHour == 30)
                return 6;
            if (hour == 6 && halfHour == 0)
                return 6;
            if (hour == 6 && halfHour == 30)
                return 6;
            if (hour == 7 && halfHour == 0)
                return 7;
            if (hour == 7 && halfHour == 30)
                return 7;
            if (hour == 8 && halfHour == 0)
                return 7;
            if (hour == 8 && halfHour == 30)
                return 7;
            if (hour == 9 && halfHour == 0)
                return 7;
            if (hour == 9 && halfHour == 30)
                return 8;
            if (hour == 10 && halfHour == 0)
                return 8;
            if (hour == 10 && halfHour == 30)
                return 8;
            if (hour == 11 && halfHour == 0)
                return 8;
            if (hour == 11 && halfHour == 30)
                return 8;
            if (hour == 12 && halfHour == 0)
                return 8;
            if (hour == 12 && halfHour == 30)
                return 9;
            if (hour == 13 && halfHour == 0)
                return 9;
            if (hour == 13 && halfHour == 30)
                return 9;
            if (hour == 14 && halfHour == 0)
                return 9;
            if (hour == 14 && halfHour == 30)
                return 9;
            if (hour == 15 && halfHour == 0)
                return 10;
            if (hour == 15 && halfHour == 30)
                return 10;
            if (hour == 16 && halfHour == 0)
                return 10;
            if (hour == 16 && halfHour == 30)
                return 10;
            if (hour == 17 && halfHour == 0)
                return 11;
            if (hour == 17 && halfHour == 30)
                return 11;
            if (hour == 18 && halfHour == 0)
                return 12;
            if (hour == 18 && halfHour == 30)
                return 12;
            // The wrap comes at 19:00 on the full hour, and 1 and 2 then hold for a full hour
            // each.
            if (hour == 19 && halfHour == 0)
                return 1;
            if (hour == 19 && halfHour == 30)
                return 1;
            if (hour == 20 && halfHour == 0)
                return 2;
            if (hour == 20 && halfHour == 30)
                return 2;
            if (hour == 21 && halfHour == 0)
                return 3;
            if (hour == 21 && halfHour == 30)
                return 3;
            if (hour == 22 && halfHour == 0)
                return 3;
            if (hour == 22 && halfHour == 30)
                return 3;
            if (hour == 23 && halfHour == 0)
                return 4;
            if (hour == 23 && halfHour == 30)
                return 4;
        }
        // Band for September 13 to 23. Here 12 occupies a single entry, 17:31 to 17:59. Example:
        // getAscendant(23, 9, 0, 31) gives halfHour 30 and returns 5, while 0:30 on the same day
        // returns 4.
        if (month == 9 && day >= 13 && day <= 23) {
            if (hour == 0 && halfHour == 0)
                return 4;
            if (hour == 0 && halfHour == 30)
                return 5;
            if (hour == 1 && halfHour == 0)
                return 5;
            if (hour == 1 && halfHour == 30)
                return 5;
            if (hour == 2 && halfHour == 0)
                return 5;
            if (hour == 2 && halfHour == 30)
                return 5;
            if (hour == 3 && halfHour == 0)
                return 5;
            if (hour == 3 && halfHour == 30)
                return 6;
            if (hour == 4 && halfHour == 0)
                return 6;
            if (hour == 4 && halfHour == 30)
                return 6;
            if (hour == 5 && halfHour == 0)
                return 6;
            if (hour == 5 && halfHour == 30)
                return 6;
            if (hour == 6 && halfHour == 0)
                return 7;
            if (hour == 6 && halfHour == 30)
                return 7;
            if (hour == 7 && halfHour == 0)
                return 7;
            if (hour == 7 && halfHour == 30)
                return 7;
            if (hour == 8 && halfHour == 0)
                return 7;
            if (hour == 8 && halfHour == 30)
                return 7;
            // 8 fills 9:00 to 11:59.
            if (hour == 9 && halfHour == 0)
                return 8;
            if (hour == 9 && halfHour == 30)
                return 8;
            if (hour == 10 && halfHour == 0)
                return 8;
            if (hour == 10 && halfHour == 30)
                return 8;
            if (hour == 11 && halfHour == 0)
                return 8;
            if (hour == 11 && halfHour == 30)
                return 8;
            if (hour == 12 && halfHour == 0)
                return 9;
            if (hour == 12 && halfHour == 30)
                return 9;
            if (hour == 13 && halfHour == 0)
                return 9;
            if (hour == 13 && halfHour == 30)
                return 9;
            if (hour == 14 && halfHour == 0)
                return 9;
            if (hour == 14 && halfHour == 30)
                return 10;
            if (hour == 15 && halfHour == 0)
                return 10;
            if (hour == 15 && halfHour == 30)
                return 10;
            if (hour == 16 && halfHour == 0)
                return 11;
            if (hour == 16 && halfHour == 30)
                return 11;
            if (hour == 17 && halfHour == 0)
                return 11;
            if (hour == 17 && halfHour == 30)
                return 12;
            // The wrap to 1 comes at 18:00, straight after the single entry for 12.
            if (hour == 18 && halfHour == 0)
                return 1;
            if (hour == 18 && halfHour == 30)
                return 1;
            if (hour == 19 && halfHour == 0)
                return 2;
            if (hour == 19 && halfHour == 30)
                return 2;
            if (hour == 20 && halfHour == 0)
                return 2;
            if (hour == 20 && halfHour == 30)
                return 3;
            if (hour == 21 && halfHour == 0)
                return 3;
            if (hour == 21 && halfHour == 30)
                return 3;
            if (hour == 22 && halfHour == 0)
                return 4;
            if (hour == 22 && halfHour == 30)
                return 4;
            // The final hour returns 4 in both halves, while the next band opens with 5 at
            // midnight.
            if (hour == 23 && halfHour == 0)
                return 4;
            if (hour == 23 && halfHour == 30)
                return 4;
        }
        // Band crossing from September into October: September from day 24 upward, or October up
        // to day 3. Example: getAscendant(3, 10, 2, 50) returns 5, because 5 fills the first three
        // hours of the day.
        if ((month == 9 && day >= 24) || (month == 10 && day <= 3)) {
            if (hour == 0 && halfHour == 0)
                return 5;
            if (hour == 0 && halfHour == 30)
                return 5;
            if (hour == 1 && halfHour == 0)
                return 5;
            if (hour == 1 && halfHour == 30)
                return 5;
            if (hour == 2 && halfHour == 0)
                return 5;
            if (hour == 2 && halfHour == 30)
                return 5;
            if (hour == 3 && halfHour == 0)
                return 6;
            if (hour == 3 && halfHour == 30)
                return 6;
            if (hour == 4 && halfHour == 0)
                return 6;
            if (hour == 4 && halfHour == 30)
                return 6;
            if (hour == 5 && halfHour == 0)
                return 6;
            // 7 covers 5:31 to 8:30, six entries.
            if (hour == 5 && halfHour == 30)
                return 7;
            if (hour == 6 && halfHour == 0)
                return 7;
            if (hour == 6 && halfHour == 30)
                return 7;
            if (hour == 7 && halfHour == 0)
                return 7;
            if (hour == 7 && halfHour == 30)
                return 7;
            if (hour == 8 && halfHour == 0)
                return 7;
            if (hour == 8 && halfHour == 30)
                return 8;
            if (hour == 9 && halfHour == 0)
                return 8;
            if (hour == 9 && halfHour == 30)
                return 8;
            if (hour == 10 && halfHour == 0)
                return 8;
            if (hour == 10 && halfHour == 30)
                return 8;
            if (hour == 11 && halfHour == 0)
                return 9;
            if (hour == 11 && halfHour == 30)
                return 9;
            if (hour == 12 && halfHour == 0)
                return 9;
            if (hour == 12 && halfHour == 30)
                return 9;
            if (hour == 13 && halfHour == 0)
                return 9;
            if (hour == 13 && halfHour == 30)
                return 10;
            if (hour == 14 && halfHour == 0)
                return 10;
            if (hour == 14 && halfHour == 30)
                return 10;
            if (hour == 15 && halfHour == 0)
                return 10;
            // Between 15:31 and 19:31 the value moves on at each half-past mark: 11, 12, 1, 2 and
            // 3.
            if (hour == 15 && halfHour == 30)
                return 11;
            if (hour == 16 && halfHour == 0)
                return 11;
            if (hour == 16 && halfHour == 30)
                return 12;
            if (hour == 17 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 17:31.
            if (hour == 17 && halfHour == 30)
                return 1;
            if (hour == 18 && halfHour == 0)
                return 1;
            if (hour == 18 && halfHour == 30)
                return 2;
            if (hour == 19 && halfHour == 0)
                return 2;
            if (hour == 19 && halfHour == 30)
                return 3;
            if (hour == 20 && halfHour == 0)
                return 3;
            if (hour == 20 && halfHour == 30)
                return 3;
            if (hour == 21 && halfHour == 0)
                return 3;
            if (hour == 21 && halfHour == 30)
                return 4;
            if (hour == 22 && halfHour == 0)
                return 4;
            if (hour == 22 && halfHour == 30)
                return 4;
            if (hour == 23 && halfHour == 0)
                return 4;
            if (hour == 23 && halfHour == 30)
                return 4;
        }
        // Band for October 4 to 13. The extra parentheses around the day range do not change the
        // result, since the whole condition is joined by &&. Example: getAscendant(4, 10, 16, 0)
        // returns 12.
        if (month == 10 && (day >= 4 && day <= 13)) {
            if (hour == 0 && halfHour == 0)
                return 5;
            if (hour == 0 && halfHour == 30)
                return 5;
            if (hour == 1 && halfHour == 0)
                return 5;
            if (hour == 1 && halfHour == 30)
                return 5;
            if (hour == 2 && halfHour == 0)
                return 6;
            if (hour == 2 && halfHour == 30)
                return 6;
            if (hour == 3 && halfHour == 0)
                return 6;
            if (hour == 3 && halfHour == 30)
                return 6;
            if (hour == 4 && halfHour == 0)
                return 6;
            if (hour == 4 && halfHour == 30)
                return 6;
            // 7 covers 5:00 to 7:30, and 8 covers 7:31 to 10:30.
            if (hour == 5 && halfHour == 0)
                return 7;
            if (hour == 5 && halfHour == 30)
                return 7;
            if (hour == 6 && halfHour == 0)
                return 7;
            if (hour == 6 && halfHour == 30)
                return 7;
            if (hour == 7 && halfHour == 0)
                return 7;
            if (hour == 7 && halfHour == 30)
                return 8;
            if (hour == 8 && halfHour == 0)
                return 8;
            if (hour == 8 && halfHour == 30)
                return 8;
            if (hour == 9 && halfHour == 0)
                return 8;
            if (hour == 9 && halfHour == 30)
                return 8;
            if (hour == 10 && halfHour == 0)
                return 8;
            if (hour == 10 && halfHour == 30)
                return 9;
            if (hour == 11 && halfHour == 0)
                return 9;
            if (hour == 11 && halfHour == 30)
                return 9;
            if (hour == 12 && halfHour == 0)
                return 9;
            if (hour == 12 && halfHour == 30)
                return 9;
            if (hour == 13 && halfHour == 0)
                return 10;
            if (hour == 13 && halfHour == 30)
                return 10;
            if (hour == 14 && halfHour == 0)
                return 10;
            if (hour == 14 && halfHour == 30)
                return 10;
            if (hour == 15 && halfHour == 0)
                return 11;
            if (hour == 15 && halfHour == 30)
                return 11;
            if (hour == 16 && halfHour == 0)
                return 12;
            if (hour == 16 && halfHour == 30)
                return 12;
            // The wrap comes at 17:00. After it, 1 and 2 hold for a full hour each and 3 for two
            // hours.
            if (hour == 17 && halfHour == 0)
                return 1;
            if (hour == 17 && halfHour == 30)
                return 1;
            if (hour == 18 && halfHour == 0)
                return 2;
            if (hour == 18 && halfHour == 30)
                return 2;
            if (hour == 19 && halfHour == 0)
                return 3;
            if (hour == 19 && halfHour == 30)
                return 3;
            if (hour == 20 && halfHour == 0)
                return 3;
            if (hour == 20 && halfHour == 30)
                return 3;
            if (hour == 21 && halfHour == 0)
                return 4;
            if (hour == 21 && halfHour == 30)
                return 4;
            if (hour == 22 && halfHour == 0)
                return 4;
            if (hour == 22 && halfHour == 30)
                return 4;
            if (hour == 23 && halfHour == 0)
                return 4;
            // Only 23:31 to 23:59 returns 5, which matches the midnight value of both this band
            // and the next.
            if (hour == 23 && halfHour == 30)
                return 5;
        }
        // Band for October 14 to 23. Here 12 holds for one entry, 15:31 to 15:59, just before the
        // wrap. Example: getAscendant(18, 10, 15, 45) returns 12 and getAscendant(18, 10, 16, 15)
        // returns 1.
        if (month == 10 && day >= 14 && day <= 23) {
            if (hour == 0 && halfHour == 0)
                return 5;
            if (hour == 0 && halfHour == 30)
                return 5;
            if (hour == 1 && halfHour == 0)
                return 5;
            if (hour == 1 && halfHour == 30)
                return 6;
            if (hour == 2 && halfHour == 0)
                return 6;
            if (hour == 2 && halfHour == 30)
                return 6;
            if (hour == 3 && halfHour == 0)
                return 6;
            if (hour == 3 && halfHour == 30)
                return 6;
            if (hour == 4 && halfHour == 0)
                return 6;
            if (hour == 4 && halfHour == 30)
                return 7;
            if (hour == 5 && halfHour == 0)
                return 7;
            if (hour == 5 && halfHour == 30)
                return 7;
            if (hour == 6 && halfHour == 0)
                return 7;
            if (hour == 6 && halfHour == 30)
                return 7;
            // 8 fills 7:00 to 9:59.
            if (hour == 7 && halfHour == 0)
                return 8;
            if (hour == 7 && halfHour == 30)
                return 8;
            if (hour == 8 && halfHour == 0)
                return 8;
            if (hour == 8 && halfHour == 30)
                return 8;
            if (hour == 9 && halfHour == 0)
                return 8;
            if (hour == 9 && halfHour == 30)
                return 8;
            if (hour == 10 && halfHour == 0)
                return 9;
            if (hour == 10 && halfHour == 30)
                return 9;
            if (hour == 11 && halfHour == 0)
                return 9;
            if (hour == 11 && halfHour == 30)
                return 9;
            if (hour == 12 && halfHour == 0)
                return 9;
            if (hour == 12 && halfHour == 30)
                return 10;
            if (hour == 13 && halfHour == 0)
                return 10;
            if (hour == 13 && halfHour == 30)
                return 10;
            if (hour == 14 && halfHour == 0)
                return 11;
            if (hour == 14 && halfHour == 30)
                return 11;
            if (hour == 15 && halfHour == 0)
                return 11;
            if (hour == 15 && halfHour == 30)
                return 12;
            // The wrap to 1 comes at 16:00.
            if (hour == 16 && halfHour == 0)
                return 1;
            if (hour == 16 && halfHour == 30)
                return 1;
            if (hour == 17 && halfHour == 0)
                return 2;
            if (hour == 17 && halfHour == 30)
                return 2;
            if (hour == 18 && halfHour == 0)
                return 2;
            if (hour == 18 && halfHour == 30)
                return 3;
            if (hour == 19 && halfHour == 0)
                return 3;
            if (hour == 19 && halfHour == 30)
                return 3;
            if (hour == 20 && halfHour == 0)
                return 4;
            if (hour == 20 && halfHour == 30)
                return 4;
            if (hour == 21 && halfHour == 0)
                return 4;
            if (hour == 21 && halfHour == 30)
                return 4;
            if (hour == 22 && halfHour == 0)
                return 4;
            if (hour == 22 && halfHour == 30)
                return 5;
            if (hour == 23 && halfHour == 0)
                return 5;
            if (hour == 23 && halfHour == 30)
                return 5;
        }
        // Band crossing from October into November: October from day 24 upward, or November up to
        // day 2. Example: getAscendant(1, 11, 14, 31) gives halfHour 30 and returns 12.
        if ((month == 10 && day >= 24) || (month == 11 && day <= 2)) {
            if (hour == 0 && halfHour == 0)
                return 5;
            if (hour == 0 && halfHour == 30)
                return 5;
            if (hour == 1 && halfHour == 0)
                return 6;
            if (hour == 1 && halfHour == 30)
                return 6;
            if (hour == 2 && halfHour == 0)
                return 6;
            if (hour == 2 && halfHour == 30)
                return 6;
            if (hour == 3 && halfHour == 0)
                return 6;
            if (hour == 3 && halfHour == 30)
                return 7;
            if (hour == 4 && halfHour == 0)
                return 7;
            if (hour == 4 && halfHour == 30)
                return 7;
            if (hour == 5 && halfHour == 0)
                return 7;
            if (hour == 5 && halfHour == 30)
                return 7;
            if (hour == 6 && halfHour == 0)
                return 7;
            if (hour == 6 && halfHour == 30)
                return 8;
            // 8 covers 6:31 to 8:59, and 9 covers 9:00 to 11:30.
            if (hour == 7 && halfHour == 0)
                return 8;
            if (hour == 7 && halfHour == 30)
                return 8;
            if (hour == 8 && halfHour == 0)
                return 8;
            if (hour == 8 && halfHour == 30)
                return 8;
            if (hour == 9 && halfHour == 0)
                return 9;
            if (hour == 9 && halfHour == 30)
                return 9;
            if (hour == 10 && halfHour == 0)
                return 9;
            if (hour == 10 && halfHour == 30)
                return 9;
            if (hour == 11 && halfHour == 0)
                return 9;
            if (hour == 11 && halfHour == 30)
                return 10;
            if (hour == 12 && halfHour == 0)
                return 10;
            if (hour == 12 && halfHour == 30)
                return 10;
            if (hour == 13 && halfHour == 0)
                return 10;
            // From 13:31 to 17:31 the value moves on at each half-past mark: 11, 12, 1, 2 and 3.
            if (hour == 13 && halfHour == 30)
                return 11;
            if (hour == 14 && halfHour == 0)
                return 11;
            if (hour == 14 && halfHour == 30)
                return 12;
            if (hour == 15 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 15:31.
            if (hour == 15 && halfHour == 30)
                return 1;
            if (hour == 16 && halfHour == 0)
                return 1;
            if (hour == 16 && halfHour == 30)
                return 2;
            if (hour == 17 && halfHour == 0)
                return 2;
            if (hour == 17 && halfHour == 30)
                return 3;
            if (hour == 18 && halfHour == 0)
                return 3;
            if (hour == 18 && halfHour == 30)
                return 3;
            if (hour == 19 && halfHour == 0)
                return 3;
            if (hour == 19 && halfHour == 30)
                return 4;
            if (hour == 20 && halfHour == 0)
                return 4;
            if (hour == 20 && halfHour == 30)
                return 4;
            if (hour == 21 && halfHour == 0)
                return 4;
            if (hour == 21 && halfHour == 30)
                return 4;
            if (hour == 22 && halfHour == 0)
                return 5;
            if (hour == 22 && halfHour == 30)
                return 5;
            if (hour == 23 && halfHour == 0)
                return 5;
            if (hour == 23 && halfHour == 30)
                return 5;
        }
        // Band for November 3 to 12. Example: getAscendant(7, 11, 8, 40) gives halfHour 30 and
        // returns 9, while 8:20 on the same day returns 8.
        if (month == 11 && day >= 3 && day <= 12) {
            if (hour == 0 && halfHour == 0)
                return 6;
            if (hour == 0 && halfHour == 30)
                return 6;
            if (hour == 1 && halfHour == 0)
                return 6;
            if (hour == 1 && halfHour == 30)
                return 6;
            if (hour == 2 && halfHour == 0)
                return 6;
            if (hour == 2 && halfHour == 30)
                return 6;
            // The early hours change slowly here: 6 fills the first three hours, then 7 covers
            // 3:00 to 5:30.
            if (hour == 3 && halfHour == 0)
                return 7;
            if (hour == 3 && halfHour == 30)
                return 7;
            if (hour == 4 && halfHour == 0)
                return 7;
            if (hour == 4 && halfHour == 30)
                return 7;
            if (hour == 5 && halfHour == 0)
                return 7;
            if (hour == 5 && halfHour == 30)
                return 8;
            if (hour == 6 && halfHour == 0)
                return 8;
            if (hour == 6 && halfHour == 30)
                return 8;
            if (hour == 7 && halfHour == 0)
                return 8;
            if (hour == 7 && halfHour == 30)
                return 8;
            if (hour == 8 && halfHour == 0)
                return 8;
            if (hour == 8 && halfHour == 30)
                return 9;
            if (hour == 9 && halfHour == 0)
                return 9;
            if (hour == 9 && halfHour == 30)
                return 9;
            if (hour == 10 && halfHour == 0)
                return 9;
            if (hour == 10 && halfHour == 30)
                return 9;
            if (hour == 11 && halfHour == 0)
                return 10;
            if (hour == 11 && halfHour == 30)
                return 10;
            if (hour == 12 && halfHour == 0)
                return 10;
            if (hour == 12 && halfHour == 30)
                return 10;
            if (hour == 13 && halfHour == 0)
                return 11;
            if (hour == 13 && halfHour == 30)
                return 11;
            if (hour == 14 && halfHour == 0)
                return 12;
            if (hour == 14 && halfHour == 30)
                return 12;
            // The wrap comes at 15:00, and 1 and 2 then last an hour each.
            if (hour == 15 && halfHour == 0)
                return 1;
            if (hour == 15 && halfHour == 30)
                return 1;
            if (hour == 16 && halfHour == 0)
                return 2;
            if (hour == 16 && halfHour == 30)
                return 2;
            if (hour == 17 && halfHour == 0)
                return 3;
            if (hour == 17 && halfHour == 30)
                return 3;
            if (hour == 18 && halfHour == 0)
                return 3;
            if (hour == 18 && halfHour == 30)
                return 3;
            if (hour == 19 && halfHour == 0)
                return 4;
            if (hour == 19 && halfHour == 30)
                return 4;
            if (hour == 20 && halfHour == 0)
                return 4;
            if (hour == 20 && halfHour == 30)
                return 4;
            if (hour == 21 && halfHour == 0)
                return 4;
            if (hour == 21 && halfHour == 30)
                return 5;
            if (hour == 22 && halfHour == 0)
                return 5;
            if (hour == 22 && halfHour == 30)
                return 5;

            // 5 holds from 21:31 to 23:59, five entries, before the next band opens with 6.
            if (hour == 23 && halfHour == 0)
                return 5;
            if (hour == 23 && halfHour == 30)
                return 5;
        }
        // Band for November 13 to 22. In this band 1 occupies only the 14:31 to 14:59 entry, and 2
        // begins at 15:00. Example: getAscendant(22, 11, 14, 45) returns 1 and getAscendant(22,
        // 11, 15, 0) returns 2.
        if (month == 11 && day >= 13 && day <= 22) {
            if (hour == 0 && halfHour == 0)
                return 6;
            if (hour == 0 && halfHour == 30)
                return 6;
            if (hour == 1 && halfHour == 0)
                return 6;
            if (hour == 1 && halfHour == 30)
                return 6;
            if (hour == 2 && halfHour == 0)
                return 6;
            if (hour == 2 && halfHour == 30)
                return 7;
            if (hour == 3 && halfHour == 0)
                return 7;
            if (hour == 3 && halfHour == 30)
                return 7;
            if (hour == 4 && halfHour == 0)
                return 7;
            if (hour == 4 && halfHour == 30)
                return 7;
            // 8 fills 5:00 to 7:59.
            if (hour == 5 && halfHour == 0)
                return 8;
            if (hour == 5 && halfHour == 30)
                return 8;
            if (hour == 6 && halfHour == 0)
                return 8;
            if (hour == 6 && halfHour == 30)
                return 8;
            if (hour == 7 && halfHour == 0)
                return 8;
            if (hour == 7 && halfHour == 30)
                return 8;
            if (hour == 8 && halfHour == 0)
                return 9;
            if (hour == 8 && halfHour == 30)
                return 9;
            if (hour == 9 && halfHour == 0)
                return 9;
            if (hour == 9 && halfHour == 30)
                return 9;
            if (hour == 10 && halfHour == 0)
                return 9;
            if (hour == 10 && halfHour == 30)
                return 10;
            if (hour == 11 && halfHour == 0)
                return 10;
            if (hour == 11 && halfHour == 30)
                return 10;
            if (hour == 12 && halfHour == 0)
                return 11;
            if (hour == 12 && halfHour == 30)
                return 11;
            if (hour == 13 && halfHour == 0)
                return 11;
            if (hour == 13 && halfHour == 30)
                return 12;
            if (hour == 14 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 14:31.
            if (hour == 14 && halfHour == 30)
                return 1;
            if (hour == 15 && halfHour == 0)
                return 2;
            if (hour == 15 && halfHour == 30)
                return 2;
            if (hour == 16 && halfHour == 0)
                return 2;
            if (hour == 16 && halfHour == 30)
                return 3;
            if (hour == 17 && halfHour == 0)
                return 3;
            if (hour == 17 && halfHour == 30)
                return 3;
            if (hour == 18 && halfHour == 0)
                return 4;
            if (hour == 18 && halfHour == 30)
                return 4;
            if (hour == 19 && halfHour == 0)
                return 4;
            if (hour == 19 && halfHour == 30)
                return 4;
            if (hour == 20 && halfHour == 0)
                return 4;
            if (hour == 20 && halfHour == 30)
                return 5;
            if (hour == 21 && halfHour == 0)
                return 5;
            if (hour == 21 && halfHour == 30)
                return 5;
            if (hour == 22 && halfHour == 0)
                return 5;
            if (hour == 22 && halfHour == 30)
                return 5;
            if (hour == 23 && halfHour == 0)
                return 5;
            // 23:31 to 23:59 returns 6, this band's midnight value.
            if (hour == 23 && halfHour == 30)
                return 6;
        }
        // Band crossing from November into December: November from day 23 upward, or December up
        // to day 2. Example: getAscendant(30, 11, 12, 31) returns 12, while 12:30 on the same day
        // returns 11.
        if ((month == 11 && day >= 23) || (month == 12 && day <= 2)) {
            if (hour == 0 && halfHour == 0)
                return 6;
            if (hour == 0 && halfHour == 30)
                return 6;
            if (hour == 1 && halfHour == 0)
                return 6;
            if (hour == 1 && halfHour == 30)
                return 7;
            if (hour == 2 && halfHour == 0)
                return 7;
            if (hour == 2 && halfHour == 30)
                return 7;
            if (hour == 3 && halfHour == 0)
                return 7;
            if (hour == 3 && halfHour == 30)
                return 7;
            if (hour == 4 && halfHour == 0)
                return 7;
            if (hour == 4 && halfHour == 30)
                return 8;
            // 8 covers 4:31 to 6:59, and 9 covers 7:00 to 9:30.
            if (hour == 5 && halfHour == 0)
                return 8;
            if (hour == 5 && halfHour == 30)
                return 8;
            if (hour == 6 && halfHour == 0)
                return 8;
            if (hour == 6 && halfHour == 30)
                return 8;
            if (hour == 7 && halfHour == 0)
                return 9;
            if (hour == 7 && halfHour == 30)
                return 9;
            if (hour == 8 && halfHour == 0)
                return 9;
            if (hour == 8 && halfHour == 30)
                return 9;
            if (hour == 9 && halfHour == 0)
                return 9;
            if (hour == 9 && halfHour == 30)
                return 10;
            if (hour == 10 && halfHour == 0)
                return 10;
            if (hour == 10 && halfHour == 30)
                return 10;
            if (hour == 11 && halfHour == 0)
                return 10;
            // From 11:31 to 15:31 the value moves on at each half-past mark: 11, 12, 1, 2 and 3.
            if (hour == 11 && halfHour == 30)
                return 11;
            if (hour == 12 && halfHour == 0)
                return 11;
            if (hour == 12 && halfHour == 30)
                return 12;
            if (hour == 13 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 13:31.
            if (hour == 13 && halfHour == 30)
                return 1;
            if (hour == 14 && halfHour == 0)
                return 1;
            if (hour == 14 && halfHour == 30)
                return 2;
            if (hour == 15 && halfHour == 0)
                return 2;
            if (hour == 15 && halfHour == 30)
                return 3;
            if (hour == 16 && halfHour == 0)
                return 3;
            if (hour == 16 && halfHour == 30)
                return 3;
            if (hour == 17 && halfHour == 0)
                return 3;
            if (hour == 17 && halfHour == 30)
                return 4;
            if (hour == 18 && halfHour == 0)
                return 4;
            if (hour == 18 && halfHour == 30)
                return 4;
            if (hour == 19 && halfHour == 0)
                return 4;
            if (hour == 19 && halfHour == 30)
                return 4;
            if (hour == 20 && halfHour == 0)
                return 5;
            if (hour == 20 && halfHour == 30)
                return 5;
            if (hour == 21 && halfHour == 0)
                return 5;
            if (hour == 21 && halfHour == 30)
                return 5;
            if (hour == 22 && halfHour == 0)
                return 5;
            if (hour == 22 && halfHour == 30)
                return 5;
            if (hour == 23 && halfHour == 0)
                return 6;
            if (hour == 23 && halfHour == 30)
                return 6;
        }
        // Band for December 3 to 12. Example: getAscendant(10, 12, 13, 0) returns 1 and
        // getAscendant(10, 12, 12, 59) returns 12, because the minute only chooses which half of
        // the hour is read.
        if (month == 12 && day >= 3 && day <= 12) {
            if (hour == 0 && halfHour == 0)
                return 6;
            if (hour == 0 && halfHour == 30)
                return 6;
            if (hour == 1 && halfHour == 0)
                return 7;
            if (hour == 1 && halfHour == 30)
                return 7;
            if (hour == 2 && halfHour == 0)
                return 7;
            if (hour == 2 && halfHour == 30)
                return 7;
            if (hour == 3 && halfHour == 0)
                return 7;
            if (hour == 3 && halfHour == 30)
                return 7;
            // 8 covers 4:00 to 6:30, and 9 covers 6:31 to 8:59.
            if (hour == 4 && halfHour == 0)
                return 8;
            if (hour == 4 && halfHour == 30)
                return 8;
            if (hour == 5 && halfHour == 0)
                return 8;
            if (hour == 5 && halfHour == 30)
                return 8;
            if (hour == 6 && halfHour == 0)
                return 8;
            if (hour == 6 && halfHour == 30)
                return 9;
            if (hour == 7 && halfHour == 0)
                return 9;
            if (hour == 7 && halfHour == 30)
                return 9;
            if (hour == 8 && halfHour == 0)
                return 9;
            if (hour == 8 && halfHour == 30)
                return 9;
            if (hour == 9 && halfHour == 0)
                return 10;
            if (hour == 9 && halfHour == 30)
                return 10;
            if (hour == 10 && halfHour == 0)
                return 10;
            if (hour == 10 && halfHour == 30)
                return 10;
            if (hour == 11 && halfHour == 0)
                return 11;
            if (hour == 11 && halfHour == 30)
                return 11;
            if (hour == 12 && halfHour == 0)
                return 12;
            if (hour == 12 && halfHour == 30)
                return 12;
            // The wrap comes at 13:00 on the full hour.
            if (hour == 13 && halfHour == 0)
                return 1;
            if (hour == 13 && halfHour == 30)
                return 1;
            if (hour == 14 && halfHour == 0)
                return 2;
            if (hour == 14 && halfHour == 30)
                return 2;
            if (hour == 15 && halfHour == 0)
                return 3;
            if (hour == 15 && halfHour == 30)
                return 3;
            if (hour == 16 && halfHour == 0)
                return 3;
            if (hour == 16 && halfHour == 30)
                return 3;
            if (hour == 17 && halfHour == 0)
                return 4;
            if (hour == 17 && halfHour == 30)
                return 4;
            if (hour == 18 && halfHour == 0)
                return 4;
            if (hour == 18 && halfHour == 30)
                return 4;
            if (hour == 19 && halfHour == 0)
                return 4;
            if (hour == 19 && halfHour == 30)
                return 5;
            if (hour == 20 && halfHour == 0)
                return 5;
            if (hour == 20 && halfHour == 30)
                return 5;
            if (hour == 21 && halfHour == 0)
                return 5;
            if (hour == 21 && halfHour == 30)
                return 5;
            if (hour == 22 && halfHour == 0)
                return 6;
            if (hour == 22 && halfHour == 30)
                return 6;
            if (hour == 23 && halfHour == 0)
                return 6;
            if (hour == 23 && halfHour == 30)
                return 6;
        }
        // Band for December 13 to 21, nine days wide. Example: getAscendant(21, 12, 10, 30)
        // returns 11, and getAscendant(21, 12, 8, 45) reads the second half of hour 8 and returns
        // 10.
        if (month == 12 && day >= 13 && day <= 21) {
            if (hour == 0 && halfHour == 0)
                return 6;
            if (hour == 0 && halfHour == 30)
                return 7;
            if (hour == 1 && halfHour == 0)
                return 7;
            if (hour == 1 && halfHour == 30)
                return 7;
            if (hour == 2 && halfHour == 0)
                return 7;
            if (hour == 2 && halfHour == 30)
                return 7;
            if (hour == 3 && halfHour == 0)
                return 8;
            if (hour == 3 && halfHour == 30)
                return 8;
            if (hour == 4 && halfHour == 0)
                return 8;
            if (hour == 4 && halfHour == 30)
                return 8;
            if (hour == 5 && halfHour == 0)
                return 8;
            if (hour == 5 && halfHour == 30)
                return 8;
            // 9 covers 6:00 to 8:30, and 8 covers the three hours before it, 3:00 to 5:59.
            if (hour == 6 && halfHour == 0)
                return 9;
            if (hour == 6 && halfHour == 30)
                return 9;
            if (hour == 7 && halfHour == 0)
                return 9;
            if (hour == 7 && halfHour == 30)
                return 9;
            if (hour == 8 && halfHour == 0)
                return 9;
            if (hour == 8 && halfHour == 30)
                return 10;
            if (hour == 9 && halfHour == 0)
                return 10;
            if (hour == 9 && halfHour == 30)
                return 10;
            if (hour == 10 && halfHour == 0)
                return 11;
            if (hour == 10 && halfHour == 30)
                return 11;
            if (hour == 11 && halfHour == 0)
                return 11;
            if (hour == 11 && halfHour == 30)
                return 12;
            if (hour == 12 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 12:31.
            if (hour == 12 && halfHour == 30)
                return 1;
            if (hour == 13 && halfHour == 0)
                return 1;
            if (hour == 13 && halfHour == 30)
                return 2;
            if (hour == 14 && halfHour == 0)
                return 2;
            if (hour == 14 && halfHour == 30)
                return 3;
            if (hour == 15 && halfHour == 0)
                return 3;
            if (hour == 15 && halfHour == 30)
                return 3;
            if (hour == 16 && halfHour == 0)
                return 3;
            if (hour == 16 && halfHour == 30)
                return 4;
            if (hour == 17 && halfHour == 0)
                return 4;
            if (hour == 17 && halfHour == 30)
                return 4;
            if (hour == 18 && halfHour == 0)
                return 4;
            if (hour == 18 && halfHour == 30)
                return 4;
            if (hour == 19 && halfHour == 0)
                return 5;
            if (hour == 19 && halfHour == 30)
                return 5;
            if (hour == 20 && halfHour == 0)
                return 5;
            if (hour == 20 && halfHour == 30)
                return 5;
            if (hour == 21 && halfHour == 0)
                return 5;
            if (hour == 21 && halfHour == 30)
                return 6;
            if (hour == 22 && halfHour == 0)
                return 6;
            if (hour == 22 && halfHour == 30)
                return 6;
            if (hour == 23 && halfHour == 0)
                return 6;
            if (hour == 23 && halfHour == 30)
                return 6;
        }
        // Band for December 22 to 31, which closes the year. Example: getAscendant(31, 12, 23, 45)
        // returns 7, and getAscendant(1, 1, 0, 0) in the next band also returns 7, so the result
        // carries across the new year unchanged.
        if (month == 12 && day >= 22 && day <= 31) {
            if (hour == 0 && halfHour == 0)
                return 7;
            if (hour == 0 && halfHour == 30)
                return 7;
            if (hour == 1 && halfHour == 0)
                return 7;
            if (hour == 1 && halfHour == 30)
                return 7;
            if (hour == 2 && halfHour == 0)
                return 7;
            if (hour == 2 && halfHour == 30)
                return 8;
            if (hour == 3 && halfHour == 0)
                return 8;
            if (hour == 3 && halfHour == 30)
                return 8;

            if (hour == 4 && halfHour == 0)
                return 8;
            if (hour == 4 && halfHour == 30)
                return 8;
            if (hour == 5 && halfHour == 0)
                return 8;
            if (hour == 5 && halfHour == 30)
                return 9;
            if (hour == 6 && halfHour == 0)
                return 9;
            if (hour == 6 && halfHour == 30)
                return 9;
            if (hour == 7 && halfHour == 0)
                return 9;
            if (hour == 7 && halfHour == 30)
                return 9;
            if (hour == 8 && halfHour == 0)
                return 10;
            if (hour == 8 && halfHour == 30)
                return 10;
            if (hour == 9 && halfHour == 0)
                return 10;
            if (hour == 9 && halfHour == 30)
                return 11;
            if (hour == 10 && halfHour == 0)
                return 11;
            if (hour == 10 && halfHour == 30)
                return 11;
            // Here 12 appears for a single entry, 11:00 to 11:30. 1 follows from 11:31 to 12:30,
            // so the wrap falls at 11:31.
            if (hour == 11 && halfHour == 0)
                return 12;
            if (hour == 11 && halfHour == 30)
                return 1;
            if (hour == 12 && halfHour == 0)
                return 1;
            if (hour == 12 && halfHour == 30)
                return 2;
            if (hour == 13 && halfHour == 0)
                return 2;
            if (hour == 13 && halfHour == 30)
                return 2;
            if (hour == 14 && halfHour == 0)
                return 3;
            if (hour == 14 && halfHour == 30)
                return 3;
            if (hour == 15 && halfHour == 0)
                return 3;
            if (hour == 15 && halfHour == 30)
                return 4;
            if (hour == 16 && halfHour == 0)
                return 4;
            if (hour == 16 && halfHour == 30)
                return 4;
            if (hour == 17 && halfHour == 0)
                return 4;
            if (hour == 17 && halfHour == 30)
                return 4;
            // 5 fills 18:00 to 20:59, and 6 fills 21:00 to 23:30.
            if (hour == 18 && halfHour == 0)
                return 5;
            if (hour == 18 && halfHour == 30)
                return 5;
            if (hour == 19 && halfHour == 0)
                return 5;
            if (hour == 19 && halfHour == 30)
                return 5;
            if (hour == 20 && halfHour == 0)
                return 5;
            if (hour == 20 && halfHour == 30)
                return 5;
            if (hour == 21 && halfHour == 0)
                return 6;
            if (hour == 21 && halfHour == 30)
                return 6;
            if (hour == 22 && halfHour == 0)
                return 6;
            if (hour == 22 && halfHour == 30)
                return 6;
            if (hour == 23 && halfHour == 0)
                return 6;
            if (hour == 23 && halfHour == 30)
                return 7;
        }
        // Band for January 1 to 10. The bands from here run on in calendar order through January,
        // February and March. Example: getAscendant(5, 1, 10, 45) returns 12.
        if (month == 1 && day >= 1 && day <= 10) {
            if (hour == 0 && halfHour == 0)
                return 7;
            if (hour == 0 && halfHour == 30)
                return 7;
            if (hour == 1 && halfHour == 0)
                return 7;
            if (hour == 1 && halfHour == 30)
                return 7;
            if (hour == 2 && halfHour == 0)
                return 8;
            if (hour == 2 && halfHour == 30)
                return 8;
            if (hour == 3 && halfHour == 0)
                return 8;
            if (hour == 3 && halfHour == 30)
                return 8;
            if (hour == 4 && halfHour == 0)
                return 8;
            if (hour == 4 && halfHour == 30)
                return 9;
            if (hour == 5 && halfHour == 0)
                return 9;
            if (hour == 5 && halfHour == 30)
                return 9;
            if (hour == 6 && halfHour == 0)
                return 9;
            if (hour == 6 && halfHour == 30)
                return 9;
            if (hour == 7 && halfHour == 0)
                return 10;
            if (hour == 7 && halfHour == 30)
                return 10;
            if (hour == 8 && halfHour == 0)
                return 10;
            if (hour == 8 && halfHour == 30)
                return 10;
            if (hour == 9 && halfHour == 0)
                return 11;
            if (hour == 9 && halfHour == 30)
                return 11;
            if (hour == 10 && halfHour == 0)
                return 12;
            if (hour == 10 && halfHour == 30)
                return 12;
            // The wrap comes at 11:00. After it, 1 and 2 hold for an hour each and 3 for two
            // hours.
            if (hour == 11 && halfHour == 0)
                return 1;
            if (hour == 11 && halfHour == 30)
                return 1;
            if (hour == 12 && halfHour == 0)
                return 2;
            if (hour == 12 && halfHour == 30)
                return 2;
            if (hour == 13 && halfHour == 0)
                return 3;
            if (hour == 13 && halfHour == 30)
                return 3;
            if (hour == 14 && halfHour == 0)
                return 3;
            if (hour == 14 && halfHour == 30)
                return 3;
            if (hour == 15 && halfHour == 0)
                return 4;
            if (hour == 15 && halfHour == 30)
                return 4;
            if (hour == 16 && halfHour == 0)
                return 4;
            if (hour == 16 && halfHour == 30)
                return 4;
            if (hour == 17 && halfHour == 0)
                return 4;
            if (hour == 17 && halfHour == 30)
                return 5;
            if (hour == 18 && halfHour == 0)
                return 5;
            if (hour == 18 && halfHour == 30)
                return 5;
            if (hour == 19 && halfHour == 0)
                return 5;
            if (hour == 19 && halfHour == 30)
                return 5;
            // 6 fills 20:00 to 22:59, and 7 fills the last hour.
            if (hour == 20 && halfHour == 0)
                return 6;
            if (hour == 20 && halfHour == 30)
                return 6;
            if (hour == 21 && halfHour == 0)
                return 6;
            if (hour == 21 && halfHour == 30)
                return 6;
            if (hour == 22 && halfHour == 0)
                return 6;
            if (hour == 22 && halfHour == 30)
                return 6;
            if (hour == 23 && halfHour == 0)
                return 7;
            if (hour == 23 && halfHour == 30)
                return 7;
        }
        // Band for January 11 to 20. Example: getAscendant(20, 1, 9, 31) returns 12, while
        // getAscendant(20, 1, 9, 30) returns 11.
        if (month == 1 && day >= 11 && day <= 20) {
            if (hour == 0 && halfHour == 0)
                return 7;
            if (hour == 0 && halfHour == 30)
                return 7;
            if (hour == 1 && halfHour == 0)
                return 8;
            if (hour == 1 && halfHour == 30)
                return 8;
            if (hour == 2 && halfHour == 0)
                return 8;
            if (hour == 2 && halfHour == 30)
                return 8;
            if (hour == 3 && halfHour == 0)
                return 8;
            if (hour == 3 && halfHour == 30)
                return 8;
            if (hour == 4 && halfHour == 0)
                return 9;
            if (hour == 4 && halfHour == 30)
                return 9;
            if (hour == 5 && halfHour == 0)
                return 9;
            if (hour == 5 && halfHour == 30)
                return 9;
            if (hour == 6 && halfHour == 0)
                return 9;
            if (hour == 6 && halfHour == 30)
                return 10;
            if (hour == 7 && halfHour == 0)
                return 10;
            if (hour == 7 && halfHour == 30)
                return 10;
            if (hour == 8 && halfHour == 0)
                return 10;
            // From 8:31 to 12:31 the value moves on at each half-past mark: 11, 12, 1, 2 and 3.
            if (hour == 8 && halfHour == 30)
                return 11;
            if (hour == 9 && halfHour == 0)
                return 11;
            if (hour == 9 && halfHour == 30)
                return 12;
            if (hour == 10 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 10:31.
            if (hour == 10 && halfHour == 30)
                return 1;
            if (hour == 11 && halfHour == 0)
                return 1;
            if (hour == 11 && halfHour == 30)
                return 2;
            if (hour == 12 && halfHour == 0)
                return 2;
            if (hour == 12 && halfHour == 30)
                return 3;
            if (hour == 13 && halfHour == 0)
                return 3;
            if (hour == 13 && halfHour == 30)
                return 3;
            if (hour == 14 && halfHour == 0)
                return 3;
            if (hour == 14 && halfHour == 30)
                return 4;
            if (hour == 15 && halfHour == 0)
                return 4;
            if (hour == 15 && halfHour == 30)
                return 4;
            if (hour == 16 && halfHour == 0)
                return 4;
            if (hour == 16 && halfHour == 30)
                return 4;
            // 5 covers 17:00 to 19:30, and 6 covers 19:31 to 22:30.
            if (hour == 17 && halfHour == 0)
                return 5;
            if (hour == 17 && halfHour == 30)
                return 5;
            if (hour == 18 && halfHour == 0)
                return 5;
            if (hour == 18 && halfHour == 30)
                return 5;
            if (hour == 19 && halfHour == 0)
                return 5;
            if (hour == 19 && halfHour == 30)
                return 6;
            if (hour == 20 && halfHour == 0)
                return 6;
            if (hour == 20 && halfHour == 30)
                return 6;
            if (hour == 21 && halfHour == 0)
                return 6;
            if (hour == 21 && halfHour == 30)
                return 6;
            if (hour == 22 && halfHour == 0)
                return 6;
            if (hour == 22 && halfHour == 30)
                return 7;
            if (hour == 23 && halfHour == 0)
                return 7;
            if (hour == 23 && halfHour == 30)
                return 7;
        }
        // Band for January 21 to 30. Example: getAscendant(25, 1, 10, 10) returns 1, which holds
        // only from 10:00 to 10:30 in this band. At 10:31 the result is already 2.
        if (month == 1 && day >= 21 && day <= 30) {
            if (hour == 0 && halfHour == 0)
                return 7;
            if (hour == 0 && halfHour == 30)
                return 8;
            if (hour == 1 && halfHour == 0)
                return 8;
            if (hour == 1 && halfHour == 30)
                return 8;
            if (hour == 2 && halfHour == 0)
                return 8;
            if (hour == 2 && halfHour == 30)
                return 8;
            if (hour == 3 && halfHour == 0)
                return 8;
            if (hour == 3 && halfHour == 30)
                return 9;
            if (hour == 4 && halfHour == 0)
                return 9;
            if (hour == 4 && halfHour == 30)
                return 9;
            if (hour == 5 && halfHour == 0)
                return 9;
            if (hour == 5 && halfHour == 30)
                return 9;
            if (hour == 6 && halfHour == 0)
                return 10;
            if (hour == 6 && halfHour == 30)
                return 10;
            if (hour == 7 && halfHour == 0)
                return 10;
            if (hour == 7 && halfHour == 30)
                return 11;
            if (hour == 8 && halfHour == 0)
                return 11;
            if (hour == 8 && halfHour == 30)
                return 11;
            if (hour == 9 && halfHour == 0)
                return 12;
            if (hour == 9 && halfHour == 30)
                return 12;
            // The wrap comes at 10:00, after one full hour of 12.
            if (hour == 10 && halfHour == 0)
                return 1;
            if (hour == 10 && halfHour == 30)
                return 2;
            if (hour == 11 && halfHour == 0)
                return 2;
            if (hour == 11 && halfHour == 30)
                return 2;
            if (hour == 12 && halfHour == 0)
                return 3;
            if (hour == 12 && halfHour == 30)
                return 3;
            if (hour == 13 && halfHour == 0)
                return 3;
            if (hour == 13 && halfHour == 30)
                return 4;
            if (hour == 14 && halfHour == 0)
                return 4;
            if (hour == 14 && halfHour == 30)
                return 4;
            if (hour == 15 && halfHour == 0)
                return 4;
            if (hour == 15 && halfHour == 30)
                return 4;
            // 5 fills 16:00 to 18:59, and 6 fills 19:00 to 21:59.
            if (hour == 16 && halfHour == 0)
                return 5;
            if (hour == 16 && halfHour == 30)
                return 5;
            if (hour == 17 && halfHour == 0)
                return 5;
            if (hour == 17 && halfHour == 30)
                return 5;
            if (hour == 18 && halfHour == 0)
                return 5;
            if (hour == 18 && halfHour == 30)
                return 5;
            if (hour == 19 && halfHour == 0)
                return 6;
            if (hour == 19 && halfHour == 30)
                return 6;
            if (hour == 20 && halfHour == 0)
                return 6;
            if (hour == 20 && halfHour == 30)
                return 6;
            if (hour == 21 && halfHour == 0)
                return 6;
            if (hour == 21 && halfHour == 30)
                return 6;
            if (hour == 22 && halfHour == 0)
                return 7;
            if (hour == 22 && halfHour == 30)
                return 7;
            if (hour == 23 && halfHour == 0)
                return 7;
            if (hour == 23 && halfHour == 30)
                return 7;
        }
        // Band crossing from January into February: January from day 31 upward, or February up to
        // day 9. Example: getAscendant(31, 1, 7, 15) and getAscendant(9, 2, 7, 45) both land here
        // and both return 11.
        if ((month == 1 && day >= 31) || (month == 2 && day <= 9)) {
            if (hour == 0 && halfHour == 0)
                return 8;
            if (hour == 0 && halfHour == 30)
                return 8;
            if (hour == 1 && halfHour == 0)
                return 8;
            if (hour == 1 && halfHour == 30)
                return 8;
            if (hour == 2 && halfHour == 0)
                return 8;
            if (hour == 2 && halfHour == 30)
                return 9;
            if (hour == 3 && halfHour == 0)
                return 9;
            if (hour == 3 && halfHour == 30)
                return 9;
            if (hour == 4 && halfHour == 0)
                return 9;
            if (hour == 4 && halfHour == 30)
                return 9;
            if (hour == 5 && halfHour == 0)
                return 10;
            if (hour == 5 && halfHour == 30)
                return 10;
            if (hour == 6 && halfHour == 0)
                return 10;
            if (hour == 6 && halfHour == 30)
                return 10;
            if (hour == 7 && halfHour == 0)
                return 11;
            if (hour == 7 && halfHour == 30)
                return 11;
            if (hour == 8 && halfHour == 0)
                return 12;
            if (hour == 8 && halfHour == 30)
                return 12;
            // The wrap comes at 9:00. 1 and 2 then hold for one hour each, and 3 holds from 11:00
            // to 12:59.
            if (hour == 9 && halfHour == 0)
                return 1;
            if (hour == 9 && halfHour == 30)
                return 1;
            if (hour == 10 && halfHour == 0)
                return 2;
            if (hour == 10 && halfHour == 30)
                return 2;
            if (hour == 11 && halfHour == 0)
                return 3;
            if (hour == 11 && halfHour == 30)
                return 3;
            if (hour == 12 && halfHour == 0)
                return 3;
            if (hour == 12 && halfHour == 30)
                return 3;
            if (hour == 13 && halfHour == 0)
                return 4;
            if (hour == 13 && halfHour == 30)
                return 4;
            if (hour == 14 && halfHour == 0)
                return 4;
            if (hour == 14 && halfHour == 30)
                return 4;
            if (hour == 15 && halfHour == 0)
                return 4;
            if (hour == 15 && halfHour == 30)
                return 5;
            // 5 covers 15:31 to 18:30.
            if (hour == 16 && halfHour == 0)
                return 5;
            if (hour == 16 && halfHour == 30)
                return 5;
            if (hour == 17 && halfHour == 0)
                return 5;
            if (hour == 17 && halfHour == 30)
                return 5;
            if (hour == 18 && halfHour == 0)
                return 5;
            if (hour == 18 && halfHour == 30)
                return 6;
            if (hour == 19 && halfHour == 0)
                return 6;
            if (hour == 19 && halfHour == 30)
                return 6;
            if (hour == 20 && halfHour == 0)
                return 6;
            if (hour == 20 && halfHour == 30)
                return 6;
            if (hour == 21 && halfHour == 0)
                return 7;
            if (hour == 21 && halfHour == 30)
                return 7;
            if (hour == 22 && halfHour == 0)
                return 7;
            if (hour == 22 && halfHour == 30)
                return 7;
            if (hour == 23 && halfHour == 0)
                return 7;
            if (hour == 23 && halfHour == 30)
                return 7;
        }
        // Band for February 10 to 19. Example: getAscendant(14, 2, 4, 31) returns 10, while 4:30
        // on the same day returns 9.
        if (month == 2 && day >= 10 && day <= 19) {
            if (hour == 0 && halfHour == 0)
                return 8;
            if (hour == 0 && halfHour == 30)
                return 8;
            if (hour == 1 && halfHour == 0)
                return 8;
            if (hour == 1 && halfHour == 30)
                return 8;
            if (hour == 2 && halfHour == 0)
                return 9;
            if (hour == 2 && halfHour == 30)
                return 9;
            if (hour == 3 && halfHour == 0)
                return 9;
            if (hour == 3 && halfHour == 30)
                return 9;
            if (hour == 4 && halfHour == 0)
                return 9;
            if (hour == 4 && halfHour == 30)
                return 10;
            if (hour == 5 && halfHour == 0)
                return 10;
            if (hour == 5 && halfHour == 30)
                return 10;
            if (hour == 6 && halfHour == 0)
                return 10;
            // From 6:31 to 10:31 the value moves on at each half-past mark: 11, 12, 1, 2 and 3.
            if (hour == 6 && halfHour == 30)
                return 11;
            if (hour == 7 && halfHour == 0)
                return 11;
            if (hour == 7 && halfHour == 30)
                return 12;
            if (hour == 8 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 8:31.
            if (hour == 8 && halfHour == 30)
                return 1;
            if (hour == 9 && halfHour == 0)
                return 1;
            if (hour == 9 && halfHour == 30)
                return 2;
            if (hour == 10 && halfHour == 0)
                return 2;
            if (hour == 10 && halfHour == 30)
                return 3;
            if (hour == 11 && halfHour == 0)
                return 3;
            if (hour == 11 && halfHour == 30)
                return 3;
            if (hour == 12 && halfHour == 0)
                return 3;
            if (hour == 12 && halfHour == 30)
                return 4;
            if (hour == 13 && halfHour == 0)
                return 4;
            if (hour == 13 && halfHour == 30)
                return 4;
            if (hour == 14 && halfHour == 0)
                return 4;
            if (hour == 14 && halfHour == 30)
                return 4;
            // 5 covers 15:00 to 17:30, and 6 covers 17:31 to 20:30.
            if (hour == 15 && halfHour == 0)
                return 5;
            if (hour == 15 && halfHour == 30)
                return 5;
            if (hour == 16 && halfHour == 0)
                return 5;
            if (hour == 16 && halfHour == 30)
                return 5;
            if (hour == 17 && halfHour == 0)
                return 5;
            if (hour == 17 && halfHour == 30)
                return 6;
            if (hour == 18 && halfHour == 0)
                return 6;
            if (hour == 18 && halfHour == 30)
                return 6;
            if (hour == 19 && halfHour == 0)
                return 6;
            if (hour == 19 && halfHour == 30)
                return 6;
            if (hour == 20 && halfHour == 0)
                return 6;
            if (hour == 20 && halfHour == 30)
                return 7;
            if (hour == 21 && halfHour == 0)
                return 7;
            if (hour == 21 && halfHour == 30)
                return 7;
            if (hour == 22 && halfHour == 0)
                return 7;
            if (hour == 22 && halfHour == 30)
                return 7;
            if (hour == 23 && halfHour == 0)
                return 7;
            if (hour == 23 && halfHour == 30)
                return 8;
        }
        // Band crossing from February into March: February from day 20 upward, or March up to day
        // 1, so both February 29 and March 1 use it. Example: getAscendant(29, 2, 8, 0) returns 1.
        if ((month == 2 && day >= 20) || (month == 3 && day <= 1)) {
            if (hour == 0 && halfHour == 0)
                return 8;
            if (hour == 0 && halfHour == 30)
                return 8;
            if (hour == 1 && halfHour == 0)
                return 8;
            if (hour == 1 && halfHour == 30)
                return 9;
            if (hour == 2 && halfHour == 0)
                return 9;
            if (hour == 2 && halfHour == 30)
                return 9;
            if (hour == 3 && halfHour == 0)
                return 9;
            if (hour == 3 && halfHour == 30)
                return 9;
            if (hour == 4 && halfHour == 0)
                return 10;
            if (hour == 4 && halfHour == 30)
                return 10;
            if (hour == 5 && halfHour == 0)
                return 10;
            if (hour == 5 && halfHour == 30)
                return 10;
            if (hour == 6 && halfHour == 0)
                return 11;
            if (hour == 6 && halfHour == 30)
                return 11;
            if (hour == 7 && halfHour == 0)
                return 12;
            if (hour == 7 && halfHour == 30)
                return 12;
            // The wrap comes at 8:00 on the full hour.
            if (hour == 8 && halfHour == 0)
                return 1;
            if (hour == 8 && halfHour == 30)
                return 1;
            if (hour == 9 && halfHour == 0)
                return 2;
            if (hour == 9 && halfHour == 30)
                return 2;
            if (hour == 10 && halfHour == 0)
                return 3;
            if (hour == 10 && halfHour == 30)
                return 3;
            if (hour == 11 && halfHour == 0)
                return 3;
            if (hour == 11 && halfHour == 30)
                return 3;
            if (hour == 12 && halfHour == 0)
                return 4;
            if (hour == 12 && halfHour == 30)
                return 4;
            if (hour == 13 && halfHour == 0)
                return 4;
            if (hour == 13 && halfHour == 30)
                return 4;
            if (hour == 14 && halfHour == 0)
                return 4;
            if (hour == 14 && halfHour == 30)
                return 5;
            if (hour == 15 && halfHour == 0)
                return 5;
            if (hour == 15 && halfHour == 30)
                return 5;
            if (hour == 16 && halfHour == 0)
                return 5;
            if (hour == 16 && halfHour == 30)
                return 5;
            // 6 fills 17:00 to 19:59.
            if (hour == 17 && halfHour == 0)
                return 6;
            if (hour == 17 && halfHour == 30)
                return 6;
            if (hour == 18 && halfHour == 0)
                return 6;
            if (hour == 18 && halfHour == 30)
                return 6;
            if (hour == 19 && halfHour == 0)
                return 6;
            if (hour == 19 && halfHour == 30)
                return 6;
            if (hour == 20 && halfHour == 0)
                return 7;
            if (hour == 20 && halfHour == 30)
                return 7;
            if (hour == 21 && halfHour == 0)
                return 7;
            if (hour == 21 && halfHour == 30)
                return 7;
            if (hour == 22 && halfHour == 0)
                return 7;
            // From 22:31 the band returns 8, matching the midnight value of both this band and the
            // next.
            if (hour == 22 && halfHour == 30)
                return 8;
            if (hour == 23 && halfHour == 0)
                return 8;
            if (hour == 23 && halfHour == 30)
                return 8;
        }
        // Band for March 2 to 10. Example: getAscendant(2, 3, 6, 31) returns 12 and
        // getAscendant(2, 3, 7, 0) returns 1.
        if (month == 3 && day >= 2 && day <= 10) {
            if (hour == 0 && halfHour == 0)
                return 8;
            if (hour == 0 && halfHour == 30)
                return 8;
            if (hour == 1 && halfHour == 0)
                return 9;
            if (hour == 1 && halfHour == 30)
                return 9;
            if (hour == 2 && halfHour == 0)
                return 9;
            if (hour == 2 && halfHour == 30)
                return 9;
            if (hour == 3 && halfHour == 0)
                return 9;
            if (hour == 3 && halfHour == 30)
                return 10;
            if (hour == 4 && halfHour == 0)
                return 10;
            if (hour == 4 && halfHour == 30)
                return 10;
            if (hour == 5 && halfHour == 0)
                return 11;
            if (hour == 5 && halfHour == 30)
                return 11;
            if (hour == 6 && halfHour == 0)
                return 11;
            if (hour == 6 && halfHour == 30)
                return 12;
            // The wrap comes at 7:00.
            if (hour == 7 && halfHour == 0)
                return 1;
            if (hour == 7 && halfHour == 30)
                return 1;
            if (hour == 8 && halfHour == 0)
                return 2;
            if (hour == 8 && halfHour == 30)
                return 2;
            if (hour == 9 && halfHour == 0)
                return 2;
            if (hour == 9 && halfHour == 30)
                return 3;
            if (hour == 10 && halfHour == 0)
                return 3;
            if (hour == 10 && halfHour == 30)
                return 3;
            if (hour == 11 && halfHour == 0)
                return 4;
            if (hour == 11 && halfHour == 30)
                return 4;
            if (hour == 12 && halfHour == 0)
                return 4;
            if (hour == 12 && halfHour == 30)
                return 4;
            if (hour == 13 && halfHour == 0)
                return 4;
            if (hour == 13 && halfHour == 30)
                return 5;
            if (hour == 14 && halfHour == 0)
                return 5;
            if (hour == 14 && halfHour == 30)
                return 5;
            if (hour == 15 && halfHour == 0)
                return 5;
            if (hour == 15 && halfHour == 30)
                return 5;
            if (hour == 16 && halfHour == 0)
                return 5;
            if (hour == 16 && halfHour == 30)
                return 6;
            if (hour == 17 && halfHour == 0)
                return 6;
            if (hour == 17 && halfHour == 30)
                return 6;
            if (hour == 18 && halfHour == 0)
                return 6;
            if (hour == 18 && halfHour == 30)
                return 6;
            // 7 fills 19:00 to 21:59.
            if (hour == 19 && halfHour == 0)
                return 7;
            if (hour == 19 && halfHour == 30)
                return 7;
            if (hour == 20 && halfHour == 0)
                return 7;
            if (hour == 20 && halfHour == 30)
                return 7;
            if (hour == 21 && halfHour == 0)
                return 7;
            if (hour == 21 && halfHour == 30)
                return 7;
            if (hour == 22 && halfHour == 0)
                return 8;
            if (hour == 22 && halfHour == 30)
                return 8;
            if (hour == 23 && halfHour == 0)
                return 8;
            if (hour == 23 && halfHour == 30)
                return 8;
        }
        // Band for March 11 to 20, the last band tested. Together with the February band (day 1),
        // the early-March band and the late-March band at the top, it covers every March day from
        // 1 to 31. Example: getAscendant(20, 3, 5, 45) returns 12, and getAscendant(21, 3, 5, 45)
        // is answered by the first band and also returns 12.
        if (month == 3 && day >= 11 && day <= 20) {

            if (hour == 0 && halfHour == 0)
                return 9;
            if (hour == 0 && halfHour == 30)
                return 9;
            if (hour == 1 && halfHour == 0)
                return 9;
            if (hour == 1 && halfHour == 30)
                return 9;
            if (hour == 2 && halfHour == 0)
                return 9;
            if (hour == 2 && halfHour == 30)
                return 10;
            if (hour == 3 && halfHour == 0)
                return 10;
            if (hour == 3 && halfHour == 30)
                return 10;
            if (hour == 4 && halfHour == 0)
                return 10;
            // From 4:31 to 8:31 the value moves on at each half-past mark: 11, 12, 1, 2 and 3.
            if (hour == 4 && halfHour == 30)
                return 11;
            if (hour == 5 && halfHour == 0)
                return 11;
            if (hour == 5 && halfHour == 30)
                return 12;
            if (hour == 6 && halfHour == 0)
                return 12;
            // The wrap from 12 to 1 comes at 6:31, half an hour later than the 6:00 wrap in the
            // late-March band that follows in the calendar.
            if (hour == 6 && halfHour == 30)
                return 1;
            if (hour == 7 && halfHour == 0)
                return 1;
            if (hour == 7 && halfHour == 30)
                return 2;
            if (hour == 8 && halfHour == 0)
                return 2;
            if (hour == 8 && halfHour == 30)
                return 3;
            if (hour == 9 && halfHour == 0)
                return 3;
            if (hour == 9 && halfHour == 30)
                return 3;
            if (hour == 10 && halfHour == 0)
                return 3;
            if (hour == 10 && halfHour == 30)
                return 4;
            if (hour == 11 && halfHour == 0)
                return 4;
            if (hour == 11 && halfHour == 30)
                return 4;
            if (hour == 12 && halfHour == 0)
                return 4;
            if (hour == 12 && halfHour == 30)
                return 4;
            if (hour == 13 && halfHour == 0)
                return 5;
            if (hour == 13 && halfHour == 30)
                return 5;
            if (hour == 14 && halfHour == 0)
                return 5;
            if (hour == 14 && halfHour == 30)
                return 5;
            if (hour == 15 && halfHour == 0)
                return 5;
            if (hour == 15 && halfHour == 30)
                return 5;
            // 6 covers 16:00 to 18:30.
            if (hour == 16 && halfHour == 0)
                return 6;
            if (hour == 16 && halfHour == 30)
                return 6;
            if (hour == 17 && halfHour == 0)
                return 6;
            if (hour == 17 && halfHour == 30)
                return 6;
            if (hour == 18 && halfHour == 0)
                return 6;
            if (hour == 18 && halfHour == 30)
                return 7;
            if (hour == 19 && halfHour == 0)
                return 7;
            if (hour == 19 && halfHour == 30)
                return 7;
            if (hour == 20 && halfHour == 0)
                return 7;
            if (hour == 20 && halfHour == 30)
                return 7;
            if (hour == 21 && halfHour == 0)
                return 7;
            if (hour == 21 && halfHour == 30)
                return 8;
            if (hour == 22 && halfHour == 0)
                return 8;
            if (hour == 22 && halfHour == 30)
                return 8;
            if (hour == 23 && halfHour == 0)
                return 8;
            // The final entry returns 8, so 23:31 to 23:59 on March 20 gives 8, while the same
            // time on March 21 gives 9 from the first band.
            if (hour == 23 && halfHour == 30)
                return 8;
        }

        // Reached only when no band and slot matched: a month outside 1 to 12, a day outside the
        // ranges the bands test, or an hour outside 0 to 23. For every real calendar date with an
        // hour from 0 to 23, some band returns first, since each band tests all forty-eight hour
        // and half-hour pairs. Example: getAscendant(15, 0, 12, 0) returns 0 because month 0 is
        // never tested, so a zero-based month value must be shifted up by one before the call.
        return 0;
    }
}
