package extra2022.MyCommon;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameHelper;

import extra2022.MyApp.MG;

/**
 * Counts the user's clicks on ads within the current hour, kept under MG.KEY_MYPERF as
 * "hour|count".
 */
public class MyPerform2022 {
    private static long currentHour() {
        // Whole hours since the epoch. For example, 7200000 ms gives hour 2.
        return System.currentTimeMillis() / 3600000L;
    }

    /** Clicks counted in the current hour. */
    public static int performsThisHour() {
        // Stored as "hour|count". A pref with no "|" gives a single part and so a count of 0.
        String[] parts = GameHelper.getStringPref(MG.KEY_MYPERF).split("\\|");
        // A count from another hour is stale and reads as 0. The hour fits in an int for the
        // foreseeable clock range.
        if (parts.length != 2 || GameApplication.strToInt(parts[0]) != (int) currentHour()) {
            return 0;
        }
        return GameApplication.strToInt(parts[1]);
    }

    /** Counts one click in the current hour. */
    public static void countPerform() {
        // Read, then write. For example, "470000|3" becomes "470000|4". Within a new hour it
        // becomes "<hour>|1".
        GameHelper.putStringPref(MG.KEY_MYPERF, currentHour() + "|" + (performsThisHour() + 1));
    }

    /** Called when the server sends an ad list: a new hour starts a new count. */
    public static void tryToGetLicense() {
        int performs = performsThisHour();
        GameApplication.NSLog(" clicks this hour: " + performs);
        // Rewrites the pref with the current hour. A stale count is stored as "<hour>|0", while
        // this hour's count is kept.
        GameHelper.putStringPref(MG.KEY_MYPERF, currentHour() + "|" + performs);
    }
}
