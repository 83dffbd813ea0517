package extra2022.MyApp;

import extra2022.MyCommon.MyAdObj;

import java.util.ArrayList;

/**
 * Shared static state for the whole process. The lists are raw ArrayLists, so element types are
 * not checked at compile time.
 */
public class MG {    //global param
    public static ArrayList globalAdDataTmp = null; //all ad
    public static ArrayList globalAdData = null;    //current ad
    public static int index_ad_type;
    public static int index_disp = 0;
    public static int endflg = 0;
    public static int count_break = 0;
    public static int frequncy_changetype = 0;
    public static boolean isStringOK = false;
    
    public static MyAdObj inter_mainly = null;  //interstetial
    public static MyAdObj bann_mainly = null;   //current banners
    public static MyAdObj bann_second = null;   //banners-replace

    /**
     * Key pattern with one %s placeholder to fill in. Unlike the other keys it is not final and
     * can be reassigned.
     */
    public static String KEY_MYDATA = "MYDATA_%s";   //adlist data
    public static final String KEY_MYPERF = "MYPERF_RESERVE";   //count of ad per hour
    public static final String KEY_MYMODEL = "MYMODEL_RESERVE"; //the type of the user machine
    public static final String IDFA_NOW = "IDFA_NOW_RESERVE";   //now person's idfa

    public static final int FLAG_TIMER_REST = 90;       // break-time interval
    public static final int FLAG_TIMER_FINISH = 91;     // close-time interval
    public static final int FLAG_RATE_NOMATCH = 31415;
    public static final int FLAG_TIMER_NETOVER = 99;    // try-after-time interval
    public static final int FLAG_TIMER_MEMORY = 98;
    
    public static final int INTERVAL_TIME_REST = 1080;      // time between banners
    public static final int INTERVAL_TRYAGAIN_FIN = 1080;   // interval of try_start
    public static final int INTERVAL_TRYAGAIN_RES = 2*60;   // interval of reset_timer
    public static final int INTERVAL_TRYAGAIN_NET = 5*60;   // interval of net-wait
    public static final int INTERVAL_CLEAR_BAN = 3*6;       // interval of banner-reload
    public static final int INTERVAL_CLEAR_INT = 1*10;      // interval of inter-reload
    
    public static final int PROCESSMODE_NORMAL = 0;
    public static final int NUM_PERF_FOR_REST = 2;
    public static final int NUM_FINISH_IF_FAIL = 13;
    public static final int NUM_ALERT_BUY_NOAD = 3*6;
    
    /**
     * Built when MG is first loaded. MyApp2022.context must already be set in onCreate, or loading
     * MG fails with a NullPointerException.
     */
    public static final String MY_PATH_DATA = MyApp2022.context.getFilesDir() + "/data.file";
}
