package e.g.n.bg.helpers;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

// Moon phase and moon age calculations
public class MoonPhase {
    private double _phase;
    private double _JD;
    private Calendar _curCal;
    /**
     * Static and written by every phase() call, so all instances share the age from the most
     * recent calculation.
     */
    private static double _moonAgeAsDays;

    public MoonPhase(Calendar cal) {
        _curCal = cal;
    }

    public static final double MY_PI = 3.1415926535897932384626433;
    public static final double MY_TWO_PI = (2 * MY_PI);

    public static final double KEPLER_EPSILON = 0.000001; // error tolerance
    public static final double ECCENT_EARTH_ORBIT = 0.016718; // Earth orbit
    // eccentricity
    // (dimensionless)

    // Epoch of the orbital elements (Julian Date)
    public static final double EPOCH = 2444238.5;

    public static final double SUN_ELONG_EPOCH = 278.833540; // Sun's elonge
    // (deg)
    // at EPOCH
    public static final double SUN_ELONG_PERIGEE = 282.596403; // Sun's elonge
    // (deg) at
    // perigee

    // Moon data at EPOCH
    public static final double MOON_MEAN_LONGITUDE_EPOCH = 64.975464; // Moon's
    // mean
    // longitude
    public static final double MOON_MEAN_LONGITUDE_PERIGREE = 349.383063; // Mean
    // longitude
    // at
    // perigee

    public static final double SYNMONTH = 29.53058868; // Synodic month (new Moon
    // to new Moon)

    public static final int FIRST_DAY = 2;
    public static final int LAST_DAY = 3;
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int[] greg = new int[]{1582, 10, 5, 14}; // Start Gregorian
    public static final int DAY_LAST = 365;
    public static final boolean orthodox_calendar = false;
    // Days before each month in a non-leap year
    public static final int[] mvec = new int[]{0 /* JAN = 0 */,
            31 /* FEB = 31+0 */ ,
            59 /* MAR = 28+31 */ ,
            90 /* APR = 31+28+31 */ ,
            120 /* MAY = 31+28+31+30 */ ,
            151,
            181,
            212,
            243,
            273,
            304,
            334
    };
    public static final long RC_MIN_BCE_TO_1_CE = 1721424L;

    public void updateCal(Calendar cal) {

        _curCal = cal;

        _JD = calendarToJD(cal);
        _phase = phase(_JD);

    }

    /**
     * pdate is a Julian Date. Returns the illuminated percentage from 0 to 100, negated while the
     * moon is waning. As a side effect, it stores the moon age for getMoonAgeAsDays.
     */
    public static double phase(double pdate) {

        // Dates before EPOCH give a negative day count; FIXANGLE wraps the resulting angles.
        double day = pdate - EPOCH;

        /*
         * Sun's mean anomaly
         */
        double N = FIXANGLE((360 / 365.242191) * day);
        double M = FIXANGLE(N + SUN_ELONG_EPOCH - SUN_ELONG_PERIGEE);

        /*
         * Sun's true longitude, from the solution of Kepler's equation
         */
        double Ec = kepler(M);
        double x = Math.sqrt((1 + ECCENT_EARTH_ORBIT) / (1 - ECCENT_EARTH_ORBIT)) * Math.tan(Ec / 2);
        double Lsun = FIXANGLE(2.0 * TODEG(atan(x)) + SUN_ELONG_PERIGEE);

        /*
         * Moon's mean longitude
         */
        double Ml = MOON_MEAN_LONGITUDE_EPOCH + (13.1763966 * day);
        Ml = FIXANGLE(Ml);

        /*
         * Moon's mean anomaly
         */

        double Mm = FIXANGLE(Ml - (0.1114041 * day)
                - (MOON_MEAN_LONGITUDE_PERIGREE));

        /*
         * Evection
         */
        double Ev = 1.2739 * Math.sin(TORAD(2 * (Ml - Lsun) -
                Mm));

        /*
         * Annual equation
         */
        double Ae = 0.1858 * Math.sin(TORAD(M));

        /*
         * Correction term
         */
        double A3 = 0.37 * Math.sin(TORAD(M));

        /*
         * Corrected anomaly
         */
        double Mm2 = Mm + Ev - Ae - A3;

        /*
         * 2nd correction term: Corrected equation of the center
         */
        double A4 = 6.2886 * Math.sin(TORAD(Mm2));

        /*
         * 3rd correction
         */
        double A5 = 0.214 * Math.sin(TORAD(2 * Mm2));

        /*
         * True orbital longitude
         */
        double Lp = Ml + Ev + A4 - Ae + A5;

        /*
         * Variation
         */
        double V = 0.6583 * Math.sin(TORAD(2 * (Lp - Lsun)));

        /*
         * Moon's longitude
         */
        double ml = Lp + V;

        // Elongation in degrees, left unnormalised; cos and FIXANGLE accept any range. For
        // example, 90 gives 50 percent and 180 gives 100.
        double MoonAge = ml - Lsun;

        // phase fraction of full moon
        double truephase = (1 - Math.cos(TORAD(MoonAge))) / 2 * 100;

        // Check if the moon is waxing or waning
        if (0.0 < FIXANGLE(MoonAge) - 180.0) {
            truephase = -truephase;
        }

        // Moon age in Days
        _moonAgeAsDays = FIXANGLE(MoonAge) / 360.0 * SYNMONTH;

        return truephase;

    }

    /**
     * Result lies in [0, 360) for negative input too, e.g. -30 becomes 330.
     */
    public static double FIXANGLE(double a) {
        return a - 360.0 * (Math.floor(a / 360.0));
    }

    public static int SGN(double a) {
        if (a < 0)
            return -1;
        if (a > 0)
            return 1;
        return 0;
    }

    // Solves Kepler's equation; the mean anomaly is given in degrees, the result is in radians
    public static double kepler(double m) {
        m = TORAD(m);
        double Ec = m;
        double delta;

        do {
            delta = Ec - ECCENT_EARTH_ORBIT * Math.sin(Ec) - m;
            Ec = Ec - delta / (1.0 - ECCENT_EARTH_ORBIT * Math.cos(Ec));
        } while ((Math.abs(delta) - KEPLER_EPSILON) > 0);

        return Ec;
    }

    // Number of days in February of the given year
    public static int days_of_february(int year) {
        boolean leapyear;
        // In 1582 and earlier, the every-fourth-year rule applies; year 4 always gets 28 days.
        if (year > greg[YEAR] || (year == greg[YEAR] && (greg[MONTH] == 1 || greg[MONTH] == 2 && greg[LAST_DAY] >= 28))) {
            leapyear = ((year % 4) == 0) && (year % 100) != 0 || ((year % 400) == 0);
        } else {
            leapyear = (year % 4) == 0;
        }
        return 28 + (leapyear ? 1 : 0) - (year == 4 ? 1 : 0);
    }

    public static double TODEG(double a) {
        return a * (180.0 / MY_PI);
    }

    public static double TORAD(double x) {
        return (x * (MY_PI / 180.0));
    }

    public double getPhase() {

        _JD = calendarToJD(_curCal);
        _phase = phase(_JD);

        return _phase;

    }

    public int getPhaseIndex() {

        return computePhaseIndex(_curCal);

    }

    /**
     * Returns an index from 0 to 7. moonAge starts as a day of the year built from
     * dayOfYearOffset, and epact is derived from the golden number (year % 19) + 1.
     */
    private static int computePhaseIndex(Calendar aDate) {
        int year = aDate.get(Calendar.YEAR);
        int month = aDate.get(Calendar.MONTH) + 1;
        int day = aDate.get(Calendar.DAY_OF_MONTH);
        int hour = aDate.get(Calendar.HOUR_OF_DAY);
        int min = aDate.get(Calendar.MINUTE);
        int sec = aDate.get(Calendar.SECOND);


        double moonAge = (day + (hour / 24.0) + (min / 1440.0) + (sec / 86400.0));
        int[] dayOfYearOffset = new int[]{-1, -1, 30, 58, 89, 119, 150, 180, 211, 241, 272, 303, 333};
        int index = month;
        // A month outside 0 to 12 falls back to index 0.
        if (index < 0 || index > 12) {
            index = 0;
        }
        moonAge += dayOfYearOffset[index];
        // From March on, a leap year adds one day.
        if ((index > 2) && (isLeapYearP(year))) {
            moonAge++;
        }
        int century = (year / 100) + 1;
        int epact = ((11 * ((year % 19) + 1)) + 20 + ((8 * century + 5) / 25) - 5)
                - ((3 * century / 4) - 12);
        epact %= 30;
        // Java's % can be negative; this brings epact into 1 to 30.
        if (epact <= 0) {
            epact += 30;
        }
        if (((epact == 25) && (((year % 19) + 1) > 11)) || (epact == 24)) {
            epact++;
        }
        moonAge = (moonAge + epact) * 6 + 11;
        moonAge %= 177;
        // moonAge % 177 lies in 0 to 176, and dividing by 22 gives 0 to 8; the & 7 folds 8 back to
        // 0.
        index = (int) (moonAge / 22);
        index &= 7;

        return index;
    }

    private static boolean isLeapYearP(int y) {
        return ((y % 4) == 0) && (((y % 400) == 0) || (y % 100) != 0);
    }

    // extract Calendar to Julian Date
    public static double calendarToJD(Calendar aDate) {
        long year = aDate.get(Calendar.YEAR);
        int month = aDate.get(Calendar.MONTH);
        int day = aDate.get(Calendar.DAY_OF_MONTH);
        int hour = aDate.get(Calendar.HOUR_OF_DAY);
        int min = aDate.get(Calendar.MINUTE);
        int sec = aDate.get(Calendar.SECOND);

        int B = 0;
        long year2 = year;
        int month2 = month + 1;

        // January and February count as months 13 and 14 of the previous year
        if ((month + 1) <= 2) {
            year2 = year - 1;
            month2 = 12 + month + 1;
        }

        // Gregorian correction from the calendar reform in October 1582 on (month is zero-based)
        if (year >= 1582 && (year != 1582 || month >= 9 && (month != 9 || day >= 5))) {
            int A = (int) (year2 / 100);
            B = 2 - A + A / 4;
        }
        long hh = 60 * hour;
        long mm = min + hh;
        long ss = sec + (mm * 60);

        return (long) (365.25 * (year2 + 4716)) + (int) (30.6001 * (month2 + 1))
                + day + B - 1524.5 + (ss / (double) 86400);
    }

    // Shifts the calendar by the given number of hours
    private static Calendar adjustTimeZone(Calendar now, int timeZoneInterval) {
        long currentTime = now.getTime().getTime();
        now.setTime(new Date((currentTime) + (timeZoneInterval * 60 * 60 * 1000)));
        return now;
    }

    public int getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getRawOffset() / (1000 * 3600);
    }

    /**
     * Formats the age from the last phase() call by any instance, or 0 before any call. For
     * example, 14.765 gives "14 days, 18 hours, 21 minutes".
     */
    public String getMoonAgeAsDays() {
        int days = (int) _moonAgeAsDays;
        int hours = (int) ((_moonAgeAsDays - Math.floor(_moonAgeAsDays)) * 24);
        int minutes = (int) ((_moonAgeAsDays - Math.floor(_moonAgeAsDays)) * 1440);
        minutes = minutes % 60;
        return "" + days
                + ((days == 1) ? " day, " : " days, ")
                + hours
                + ((hours == 1) ? " hour, " : " hours, ")
                + minutes
                + ((minutes == 1) ? " minute" : " minutes");
    }

    /**
     * Approximation of atan, reducing the argument by steps of 30 degrees.
     */
    public static double atan(final double x) {
        double z, d;
        boolean flag = false; // indicates arg was < 0.
        boolean recp = false; // reciprocal taken if true
        int i = 0;

        z = x;
        if (x < 0.0) {
            z = -z;
            flag = true;
        }

        if (z > 1.0) {
            z = 1.0 / z;
            recp = true;
        }

        while (z > 0.2617993877991494) {
            i++;
            d = z * 1.7320508075688772; // sqrt(3.0)
            z = (d - 1.0) * (1.0 / (z + 1.7320508075688772)); // sqrt(3.0)
        }

        double Y = 0.60310579;
        double N = 0.05160454;
        double X1 = 1.4087812;
        double X2 = 0.55913709;

        d = z * z;
        d = (X2 / (X1 + d) + Y - d * N) * z;

        while (i > 0) {
            d += (MY_PI / 6.0);
            i--;
        }

        if (recp)
            d = MY_PI / 2 - d;

        if (flag)
            d = -d;

        return d;
    }
}
