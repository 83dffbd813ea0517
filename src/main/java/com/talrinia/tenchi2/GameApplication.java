/*
 * Application subclass whose onCreate registers ActivityLifecycleTracker, fills the shared static
 * state (context, package name, screen size, language) and decides whether the optional extra
 * package is used by checking that its class loads, then starts ad setup. The rest is static
 * helpers for the app: logging and toasts gated by build flags, object conversions, reading score
 * numbers from byte ranges of a stream, resource lookup, file and asset reading, and sizes scaled
 * to the screen. Helpers that touch context or the screen fields need onCreate to have run first.
 * Every build flag is derived from is_FOR_RELEASE, which returns true.
 */
package com.talrinia.tenchi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

@SuppressWarnings("unused")
public class GameApplication extends MultiDexApplication {
    public static final String myTag2020 = "myinfo2020";
    public static final int MODE_BUTTON = 101;
    public static final int MODE_TEXTVIEW = 102;
    public static final int MODE_FRAME = 103;
    public static final int LISTVIEW_SECTION = 0;
    public static final int LISTVIEW_ROW = 1;
    /**
     * Set from getApplicationContext in onCreate; null until then.
     */
    public static Context context = null, context_root_activity = null;
    /**
     * Filled by getInfoDisplay and overwritten by getInfoDisplayRaw; every size scaler below
     * divides using these.
     */
    public static int width_screen = 0, height_screen = 0;
    public static Random r = new Random();
    public static boolean isEnglish = false;
    public static String pckname = null;
    /**
     * Read by ActivityLifecycleTracker.onActivityCreated.
     */
    public static ArrayList arrFlagActivity = new ArrayList();
    private static DisplayMetrics displayMetrics = null;
    /**
     * Only ever set to true, when width equals height; nothing here resets it.
     */
    public static boolean isPortraitSpecial = false;
    /**
     * Package-private so ActivityLifecycleTracker can change it directly; it is the count of
     * started but not yet stopped activities.
     */
    int startedActivityCount;
    int createdActivityCount;
    /**
     * Shared with ActivityLifecycleTracker, which sets it when the started count drops to zero and
     * clears it on the next start.
     */
    public static boolean isRunInBackground = false;
    public static boolean toShowAdmob = false;

    /**
     * Shown only when is_log_output is true, which it is not while is_FOR_RELEASE returns true.
     */
    public static void NSToast(String val, int length) {
        if (is_log_output()) {
            Toast.makeText(context, val, length).show();
        }
    }

    /**
     * Masking with 0xff turns a negative byte into 0..255 and the padding keeps two digits:
     * (byte)-1 gives "ff", 5 gives "05".
     */
    public static String byteToHex(byte b) {
        // Returns hex String representation of byte b
        String hex = Integer.toHexString(b & 0xff);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Reads the whole available stream and takes the first 16 bytes as four 4-byte groups, each
     * written as hex text and parsed as a decimal. The first group above 300000 wins; otherwise
     * 300000 stays. For example bytes 00 45 67 89 give "00456789", so 456789 is used and 45678 is
     * returned. Any failure, including a stream shorter than 16 bytes, is logged and leaves the
     * default, giving 30000.
     */
    public static int getHiscoreDarkSeal(InputStream istr) {
        int hiscore = 300000;
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int i = 0; i < 4; i++) {
                    StringBuilder stBuild = new StringBuilder();
                    for (int index = i << 2; index < (i << 2) + 4; ++index) {
                        stBuild.append(byteToHex(buf[index]));
                    }
                    // Parsed as decimal, so a byte above 0x99 puts letters in the string and
                    // parseInt throws; that group is passed over and the next one is read.
                    int tempScore;
                    try {
                        tempScore = strToInt(stBuild.toString());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (tempScore > 300000) {
                        hiscore = tempScore;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
        }
        return hiscore / 10;
    }

    /**
     * from and end are 1-based inclusive byte positions read in order, each byte as two hex
     * digits, parsed as decimal: bytes 0x12 0x34 at positions 3 and 4 give "1234", so 1234. An
     * empty stream gives empty text, which strToInt rejects with NumberFormatException to the
     * caller.
     */
    public static int analysisHiscore(InputStream istr, int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = from - 1; index < end; ++index) {
                    stBuild.append(byteToHex(buf[index]));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return strToInt(stBuild.toString());
    }

    /**
     * Same byte range read from end back to from, so the last byte leads, then multiplied by 100:
     * bytes 34 12 at positions 1..2 give "1234", so 123400.
     */
    public static int analysisHiscoreHardhead2(InputStream istr,
                                               int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = end - 1; index > from - 2; --index) {
                    stBuild.append(byteToHex(buf[index]));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return strToInt(stBuild.toString()) * 100;
    }

    /**
     * The hex text is parsed base 16 into a long and cast to int, so bytes 00 01 00 00 give 65536;
     * the cast keeps only the low 32 bits.
     */
    public static int analysisHiscoreHexTo10(InputStream istr,
                                             int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = from - 1; index < end; ++index) {
                    stBuild.append(byteToHex(buf[index]));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return (int) Long.parseLong(stBuild.toString(), 16);
    }

    /**
     * Reverse order of analysisHiscoreHexTo10: bytes 00 00 01 00 at positions 1..4 read as
     * "00010000", so 65536.
     */
    public static int analysisHiscoreHexTo10Reverse(InputStream istr, int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = end - 1; index > from - 2; --index) {
                    stBuild.append(byteToHex(buf[index]));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return (int) Long.parseLong(stBuild.toString(), 16);
    }

    /**
     * Only the second hex digit (the low nibble) of each byte is kept: bytes 01 02 03 give "123",
     * so 123.
     */
    public static int analysisHiscoreGemini(InputStream istr, int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = from - 1; index < end; ++index) {
                    stBuild.append(byteToHex(buf[index]).substring(1));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return strToInt(stBuild.toString());
    }

    /**
     * Decimal reading of the range from end back to from: bytes 56 34 12 give "123456".
     */
    public static int analysisHiscoreReverse(InputStream istr, int from, int end) {
        StringBuilder stBuild = new StringBuilder();
        try {
            int size = istr.available();
            if (size > 0) {
                byte[] buf = new byte[size];
                istr.read(buf);
                for (int index = end - 1; index > from - 2; --index) {
                    stBuild.append(byteToHex(buf[index]));
                }
            }
        } catch (Exception e) {
            NSLog("error678:" + e.getLocalizedMessage());
            // Digits read before the failure make no score; the empty text throws to the caller.
            stBuild.setLength(0);
        }
        return strToInt(stBuild.toString());
    }

    /**
     * Intents whose URI text contains AdManager.timerPackage are started directly. Any other goes
     * first to a reflected hook; when it returns false the intent is started normally. Errors are
     * logged and dropped, except that an intent whose class is named ReviewIntent has the error
     * rethrown to the caller.
     */
    @Override
    public void startActivity(Intent intent) {
        GameApplication.NSLog("APP 経由|");
        try {
            if (intent.toUri(0).contains(AdManager.timerPackage)) {
                NSLog("  open SuperTimer !!!  ");
                super.startActivity(intent);
                return;
            }
            boolean catched = ReflectUtil.invokeStaticBool("extra2022.MyCommon.MyCommon2022", "myAct_doWith",
                    new Class[]{Intent.class}, new Object[]{intent});

            if (!catched) {
                NSLog("APP 経由 | 222 yeh I caught it !!!");
                super.startActivity(intent);
            }
        } catch (Exception e) {
            GameApplication.NSLog("startActivity error:" + e.getMessage());
            String nameIntent = intent.getClass().getSimpleName();
            if (nameIntent.equals("ReviewIntent")) {
                throw e;
            }
        }
    }

    @Override
    public void onCreate() {
        // Registered before anything else so the tracker's counters cover every activity the app
        // starts.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        super.onCreate();
        // Must come before getInfoDisplay and the connection check below, which read context.
        context = getApplicationContext();
        pckname = context.getPackageName();
        try {
            getInfoDisplay();
            DeviceHelper.isNetActive = DeviceHelper.hasActiveInternetConnection(context);
            Locale locale = Locale.getDefault();
            String languageStr = locale.getLanguage(); // ja, en
            // Every language other than "ja" counts as English.
            if (!languageStr.equals("ja")) {
                isEnglish = true;
            } else {
                isEnglish = false;
            }
            NSLog("言語初期化：" + locale.toString());

            // Limited mode with a non-Japanese locale turns the extra package off; otherwise it is
            // switched on and then checked below.
            if (GameConfig.limitedMode && isEnglish) {
                AdManager.useMyCommon = false;
            } else {
                AdManager.useMyCommon = true;
            }

            // check that the extra package is present, otherwise turn it off
            if (AdManager.useMyCommon) {
                Class extraClass = null;
                try {
                    // A class that fails to load leaves extraClass null; the finally block then
                    // clears the flag in both cases.
                    extraClass = Class.forName(AdManager.myCommonClass);
                } catch (Exception e2) {
                    NSLog("error_setMode:" + e2.getLocalizedMessage());
                    AdManager.useMyCommon = false;
                } finally {
                    // Runs whether or not loading threw, so a missing class always ends with the
                    // flag off.
                    if (extraClass == null) {
                        NSLog(" pack extra2002 not found! ");
                        AdManager.useMyCommon = false;
                    } else {
                        NSLog(" pack extra2002 found! ");
                    }
                }
            }


            NSLog("MADE_AD_JAPAN:" + AdManager.useMyCommon);

        } catch (Exception e) {
            NSLog("error537:" + e.getLocalizedMessage());
        }
        NSLog("firstLoad and pckname:" + pckname);
        // *****   launch AD ************
        if (is_admob_on()) {
            ReflectUtil.invokeStatic("AdmobTEMP.PublicInterface", "init_inter",
                    new Class[]{Context.class}, new Object[]{context});

            // Default ads are set up only when the extra package is off.
            if (!AdManager.useMyCommon) {
                AdmobTEMP.AdmobManager.initDefaultAds();
            }
        } else {
            NSLog(" ADM 初期化なし！！！ ");
        }
        // Reached even when the setup block above failed, because its catch only logs.
        DeviceHelper.isFinishLaunch = true;
        NSLog(" launch finish !! ");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Releases DeviceHelper before the framework's own termination.
        DeviceHelper.release();
        super.onTerminate();
    }

    /**
     * Logs under the myTag2020 tag only when is_log_output is true, which is false while
     * is_FOR_RELEASE returns true.
     */
    public static void NSLog(String val) {
        if (is_log_output()) {
            Log.i(myTag2020, val);
        }
    }

    /**
     * null gives 0; text that is not a number throws NumberFormatException.
     */
    public static float objToFloat(Object obj) {
        float ret = 0;
        if (obj != null) {
            ret = Float.parseFloat(obj.toString());
        }
        return ret;
    }


    public static int objToInt(Object obj) {
        int ret = 0;
        if (obj != null) {
            ret = Integer.parseInt(obj.toString());
        }
        return ret;
    }

    /**
     * null gives an empty string, never null.
     */
    public static String objToStr(Object obj) {
        String str = "";
        if (obj != null) {
            str = obj.toString();
        }
        return str;
    }

    /**
     * True only when the text parses to exactly 1; "true" throws NumberFormatException and null
     * gives false.
     */
    public static boolean objToBool(Object obj) {
        int ret = 0;
        if (obj != null) {
            ret = Integer.parseInt(obj.toString());
        }
        return ret == 1;
    }

    /**
     * null gives 0, but empty text throws; the analysis methods above rely on that throw when
     * nothing was read.
     */
    public static int strToInt(String str) {
        int ret = 0;
        if (str != null) {
            ret = Integer.parseInt(str);
        }
        return ret;
    }

    /**
     * Returns 0 when the name is unknown or the lookup throws.
     */
    public static int getResourceId(String path, String kind) {
        int ret = 0;
        try {
            ret = context.getResources().getIdentifier(path, kind, context.getPackageName());
        } catch (Exception e) {
            GameApplication.NSLog("getResource error:" + e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Loads the app package's R$styleable class by reflection and returns the static int[] field
     * of that name; null when it is absent or anything fails.
     */
    public static int[] getResourceDeclareStyleableIntArray(String name) {
        try {
            Class<?> res = Class.forName(context.getPackageName() + ".R$styleable");
            Field[] fields = res.getFields();
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e1) {
            NSLog("getResourceDeclare" + e1.getMessage());
        }
        return null;
    }

    public static void getInfoDisplay() {
        // Metrics come from the application resources, so they describe the current orientation.
        displayMetrics = context.getResources().getDisplayMetrics();
        width_screen = displayMetrics.widthPixels;
        height_screen = displayMetrics.heightPixels;
        if (width_screen == height_screen) {
            isPortraitSpecial = true;
        }
    }


    // reads the full physical screen size, including system bars
    public static void getInfoDisplayRaw(Activity myActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = myActivity.getWindowManager().getDefaultDisplay();
        // Android 4.2 and later report the real size directly; older versions go through the raw
        // size methods by reflection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
            width_screen = metrics.widthPixels;
            height_screen = metrics.heightPixels;
        } else {
            Method mGetRawH = null;
            // A failed call keeps the size already known.
            int realWidth = width_screen, realHeight = height_screen;
            try {
                mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                try {
                    realWidth = (Integer) mGetRawW.invoke(display);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // Returning here still runs the outer finally, which writes back the previous
                    // values, so a failed width call leaves both sizes unchanged.
                    return;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // A failed height call keeps the old height alongside the new width.
                    realHeight = (Integer) mGetRawH.invoke(display);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                width_screen = realWidth;
                height_screen = realHeight;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } finally {
                width_screen = realWidth;
                height_screen = realHeight;
            }
        }
    }


    /**
     * Each line is given a trailing "\n", the last one too, so "\r\n" endings become "\n". Closing
     * the reader also closes the stream.
     */
    public static String convertStreamToString(InputStream is)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Returns null when the file cannot be opened or read.
     */
    public static String fileToString(String path) {
        String ret = null;
        try {
            File file = new File(path);
            FileInputStream is = new FileInputStream(file);
            ret = convertStreamToString(is);
            is.close();
        } catch (Exception e) {
            GameApplication.NSLog("error567:" + e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Reads the whole file in 1 KB chunks and encodes it with Base64.DEFAULT, whose output is
     * wrapped into lines.
     */
    public static String fileToStringBase64(String path) {
        String ret = null;
        File file = new File(path);
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] bytes;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int read;
            try {
                while ((read = inputStream.read(buffer)) >= 0) {
                    output.write(buffer, 0, read);
                }
                bytes = output.toByteArray();
                inputStream.close();
                // Any failure leaves ret null; the stream is closed either way.
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (Exception ex) {
                NSLog("fileToString error:" + ex.getMessage());
            }
        } catch (Exception e) {
            NSLog("fileToString error:" + e.getMessage());
        }
        return ret;
    }

    public static String getAssetsToString(String path) {
        String ret = null;
        try (InputStream is = context.getAssets().open(path)) {
            // When available reports 0 the buffer is empty, read returns 0 and the result is an
            // empty string.
            int size = is.available();
            byte[] buffer = new byte[size];
            StringBuilder stb = new StringBuilder();
            int read;
            while ((read = is.read(buffer)) > 0) {
                stb.append(new String(buffer, 0, read));
            }
            is.close();
            ret = stb.toString();
        } catch (Exception e) {
            NSLog("getAssetsToString error:" + e.getMessage());
        }
        return ret;
    }

    /**
     * Every flag below derives from this: log, debug, handmade data, ad board, ad test and the
     * test flag are false, and admob is on.
     */
    public static boolean is_FOR_RELEASE() {
        return true;
    }


    public static boolean is_debug_model() {
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }

        return ret;
    }

    public static boolean is_data_handmake(){
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }

        return ret;
    }

    public static boolean is_log_output(){
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }

        return ret;
    }

    public static boolean is_load_adboard() {
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }
        return ret;
    }

    public static boolean is_admob_on() {
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = true;
        }
        return ret;
    }

    public static boolean is_admob_test() {
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }
        return ret;
    }

    public static boolean is_test_adofuri(){
        boolean ret = true;

        if (is_FOR_RELEASE()) {
            ret = false;
        }

        return ret;
    }

    /**
     * Mirrors AdManager.pendingShow.
     */
    public static boolean isPresentGot(){
        return AdManager.pendingShow;
    }

    /**
     * Whole seconds of date1 minus date2, rounded down: a 1500 ms gap gives 1, a -1500 ms gap
     * gives -2. Either date null gives 0.
     */
    public static int timeIntervalSinceDate(Date date1, Date date2) {
        int ti = 0;
        if (date1 != null && date2 != null) {
            ti = (int) Math.floor((date1.getTime() - date2.getTime()) * 0.001);
        }
        return ti;
    }

    /**
     * Scales against the shorter side over 500, multiplying first to keep precision: 100 on a 1080
     * by 1920 screen gives 100 * 1080 / 500 = 216.
     */
    public static int getSizeCommon(int val) {
        return val * Math.min(width_screen, height_screen) / 500;
    }

    /**
     * Landscape divides the width by 1196, portrait by 500: 10 on a 1080-wide portrait screen
     * gives 21.
     */
    public static int getProperSize(int val) {
        if (width_screen > height_screen) {
            return val * width_screen / 1196;
        } else {
            return val * width_screen / 500;
        }
    }

    /**
     * Landscape formula applied whatever the current orientation.
     */
    public static int getProperSizeLand(int val)
    {
        NSLog(" size|" + width_screen + "|after|" + width_screen * val / 1196);
        return val * width_screen / 1196;
    }

    /**
     * Portrait formula applied whatever the current orientation.
     */
    public static int getProperSizePort(int val)
    {
        NSLog(" szie|" + width_screen + "|after|" + width_screen * val / 500);
        return val * width_screen / 500;
    }

    /**
     * Copies the elements in order into a raw ArrayList; a null array throws.
     */
    public static ArrayList arrStringToArrayList(String[] var) {
        ArrayList array = new ArrayList();
        for (int i = 0; i < var.length; i++) {
            array.add(var[i]);
        }
        return array;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        // Adding 0x100 forces three hex digits and substring drops the leading 1: 0x0a becomes
        // "10a", then "0a".
        for (byte byt : bytes) result.append(Integer.toString((byt & 0xff) + 0x100, 16).substring(1));
        return result.toString();
    }


    public static int dpToPx(int dp) {
        Resources r = context.getResources();
        // dp times screen density, rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5,
        // so 28.
        float px = dp * (r.getDisplayMetrics().density);
        return Math.round(px);
    }

}
