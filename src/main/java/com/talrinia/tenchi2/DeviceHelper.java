/*
 * Holds shared device state and housekeeping as static members: battery fields written by
 * BatteryReceiver, network flags, and a screen wake lock. Loading the class registers the
 * connectivity and battery receivers and acquires a bright wake lock, so release() must be called
 * to drop the lock and unregister both. The delete helpers wipe the app's data directory while
 * sparing protected files, preference files and preference keys, and resetUserDefault clears only
 * user-level data. Other methods check connectivity, show a review prompt on every 18th boot and
 * create or read a stored device id.
 */
package com.talrinia.tenchi2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import common.Utils.NetworkChangeReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class DeviceHelper {
	
	public static int 				batLeft = 0;
	/**
	 * 0 unknown, 1 discharging or not charging, 2 charging, 3 full, as set by BatteryReceiver.
	 */
	public static int 				batStatus = 0;
	public static String 			batteryTemp;
	/**
	 * Set only by the API 21+ branch of hasActiveInternetConnection: 1 for a connected non-WiFi
	 * network, 2 for WiFi; keeps its last value when nothing is connected.
	 */
	public static int 				netType = 0;
	/**
	 * When true, the next remindUserReview call skips boot counting and resets this to false.
	 */
	public static boolean 			isFinishLaunch = false;
	/**
	 * Modes for deleteDir(File, int), each choosing which children of a folder are spared.
	 */
	public static final int			MODE_DATABASE = 1;
	public static final int			MODE_FILES = 	2;
	public static final int			MODE_SHARED_PREF = 3;
	public static final int			MODE_FILES_ACHIEVE_CLEAR =  4;
	/**
	 * Preference keys containing _RESERVE survive resetUserDefault.
	 */
	public static final String 		ID_APP_F = 		"id_app_f_RESERVE";
	/**
	 * When null, the review dialog hides its download button.
	 */
	public static String 			app_id_f = 		null;
	/**
	 * Child name that MODE_FILES and MODE_FILES_ACHIEVE_CLEAR never delete.
	 */
	public static final String 		NAME_NODELETE_DIR = "talrinia";
	public static final String 		HAVE_REVIEW =  	"HAVE_REVIEW_RESERVE";
	public static final String 		COUNT_BOOT =  	"NUM_BOOT_RESERVE";
    /**
     * Evaluated at class load, so GameApplication.context must already be set; the matching .xml
     * file is spared by MODE_SHARED_PREF.
     */
    public static final String      NAME_NODELETE_SHAREPRE = 	GameApplication.context.getPackageName() + "_preferences";
	/**
	 * Any shared_prefs file whose name contains this text is spared, e.g. a name ending in
	 * playerprefs.xml.
	 */
	public static       String      NAME_UNITY_RECORD = "playerprefs";
	public static 		boolean 	isNetOK = false;
	public static 		boolean 	isNetActive = false;
	private static NetworkChangeReceiver netChangeReceiver = new NetworkChangeReceiver();
	private static IntentFilter connectivityFilter = new IntentFilter();
	private static int dialogFontSize;
	private static int reviewFontSize;
	/**
	 * Registered in the static block and unregistered in release().
	 */
	public static BroadcastReceiver mBatInfoReceiver = new BatteryReceiver();
	public static PowerManager.WakeLock mWakelock;
	public static PowerManager pm;


    static{
		// Runs once when the class first loads; the first exception skips the remaining steps, so
		// a failed battery registration leaves no wake lock created, and is only logged.
		try{
            // filter for net change
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the application context, so the receiver lives until release() rather
            // than with any activity.
            GameApplication.context.registerReceiver(netChangeReceiver, connectivityFilter);
            // filter for battery change
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            GameApplication.context.registerReceiver(mBatInfoReceiver, iFilter);


            // create the wake lock!
            if (mWakelock == null){
                pm= (PowerManager) GameApplication.context.getSystemService(Context.POWER_SERVICE);
                // SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when
                // acquired and keeps it bright; it is acquired at once, so the screen stays on
                // from class load until recoverSleep().
                mWakelock =  pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, AdManager.wakelockTag);
                GameApplication.NSLog(" WakeLock init 222 ! ");

                // hold the wake lock!
                if (!mWakelock.isHeld()) {
                    mWakelock.acquire();
                    GameApplication.NSLog(" got Wakelock 222 ");
                }
            }
		}catch(Exception e){
			GameApplication.NSLog ("common device error:" + e.getMessage());
		}
	}

    /**
     * Reuses the lock from the static block when one exists, so the dimmer flags here apply only
     * when no lock has been created yet.
     */
    public static void preventSleep() {
        try{
            if (mWakelock == null){
                pm= (PowerManager) GameApplication.context.getSystemService(Context.POWER_SERVICE);
                mWakelock =  pm.newWakeLock(
                        PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, AdManager.wakelockTag);
                GameApplication.NSLog(" WakeLock init 111 ! ");
            }
            if (!mWakelock.isHeld()) {
                // Held with no timeout, like the static block's lock, until recoverSleep() drops it.
                mWakelock.acquire();
                GameApplication.NSLog(" got WakeLock! 111 ");
            }
        }catch(Exception e){
            GameApplication.NSLog ("preventSleep error:" + e.getMessage());
        }
    }

    /**
     * Every acquire in this class is guarded by isHeld, so the lock's reference count stays at one
     * and a single release frees it; a second call without a new acquire only logs.
     */
    public static void recoverSleep() {
        try {
            if (!mWakelock.isHeld()) {
                GameApplication.NSLog(" mWakelock not hold ");
                return;
            }
            mWakelock.release();
            GameApplication.NSLog(" Sleep recovered !! ");
        }catch(Exception e){
            GameApplication.NSLog ("recoverSleep error:" + e.getMessage());
        }
    }

	public static void class_method() {
        GameApplication.NSLog (" class:  METHOD !!! ");
    }

	public void instance_method (String inputString) {
        GameApplication.NSLog ("output:" + inputString);
    }

	public void instance_method_noarg () {
        GameApplication.NSLog ("output:" + "WORLD !!!");
    }

    /**
     * Strict comparison: equal values give false.
     */
    public static boolean formerIsBigger (int first, int second) {
        GameApplication.NSLog (" class:  METHOD with bool return !!! ");
        return first > second;
    }

	public static void refreshBatteyInfo(){
	}

	/**
	 * Drops the wake lock, then unregisters both receivers from the static block; a second call
	 * makes unregisterReceiver throw IllegalArgumentException, which is not caught here.
	 */
	public static void release(){
        recoverSleep();
		GameApplication.context.unregisterReceiver(netChangeReceiver);
		GameApplication.context.unregisterReceiver(mBatInfoReceiver);
	}

	/*
	clear user data, keeping protected files and preference keys
	 */
	public static void resetUserDefault (){

		// clear the files folder
		File root = GameApplication.context.getCacheDir();
		// The cache directory's parent is the app's data directory, so this targets its files
		// folder.
		File databaseRoot = new File(root.getParent());
		if(databaseRoot.exists()){
			// MODE_FILES_ACHIEVE_CLEAR spares the talrinia folder, .html entries and data.file
			// but, unlike MODE_FILES, not an entry named GameHelper.prefsName.
			deleteDir(new File(databaseRoot, "files"), MODE_FILES_ACHIEVE_CLEAR);
		}

		SharedPreferences.Editor edt = GameHelper.getPrefs().edit();
		Map<String, ?> allEntries = GameHelper.getPrefs().getAll();

		// Keys are collected into a list before any removal starts.
		ArrayList <String> keyList = new ArrayList<String>();
		for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
			keyList.add(entry.getKey());
		}

		for (String key : keyList) {
			// A key is removed unless it contains webkit or language in any case, or Apple,
			// Database, _db, FLATFORM or _RESERVE exactly; so NUM_BOOT_RESERVE,
			// HAVE_REVIEW_RESERVE and the FLATFORM id all survive.
			if (!key.toLowerCase().contains("WebKit".toLowerCase())
					&& !key.contains("Apple")
					&& !key.contains("Database")
					&& !key.contains("_db") //to protect database db
					&& !key.toLowerCase().contains("language".toLowerCase())
					&& !key.contains("FLATFORM")
					&& !key.contains("_RESERVE")
					) {
				edt.remove(key);
				// Commits after each removal, so each key is written out on its own and earlier
				// removals stay saved if a later step throws.
				edt.commit();
			}
		}
	}

	/**
	 * Walks each top-level entry of the data directory: databases keep every child, files and
	 * shared_prefs lose only their unprotected children, lib is skipped, and anything else, such
	 * as cache, is deleted recursively along with the folder itself.
	 */
	public static void MyResetCachesWithUD(boolean needDeleteUD){
		File root = GameApplication.context.getCacheDir();
		File databaseRoot = new File(root.getParent());
		if(databaseRoot.exists()){
			for(String rootName : databaseRoot.list()){

				switch (rootName) {
					case "databases":
						deleteDir(new File(databaseRoot, rootName), MODE_DATABASE);
						break;
					case "files":
						deleteDir(new File(databaseRoot, rootName), MODE_FILES);
						break;
					case "shared_prefs":
						deleteDir(new File(databaseRoot, rootName), MODE_SHARED_PREF);
						break;
					case "lib":
						break;
					default:
						deleteDir(new File(databaseRoot, rootName));

						GameApplication.NSLog ("**************** File /data/data/APP_PACKAGE/" + rootName + " DELETED *******************");
						break;
				}
			}
		}

		// Running this after the MODE_FILES pass also removes a files entry named
		// GameHelper.prefsName, which that pass spared.
		if (needDeleteUD){
			resetUserDefault ();
		}

	}

	/**
	 * Deletes depth-first, children before the entry itself; it returns false at the first child
	 * that cannot be deleted, leaving later siblings in place, while a plain file skips the loop
	 * and is deleted directly.
	 */
	public static boolean deleteDir(File dir){
		if(dir != null && dir.isDirectory()){
			String[] children = dir.list();
			for(int i =0; i< children.length;i++){
				boolean success = deleteDir(new File(dir, children[i]));
				if(!success){
					return false;
				}
				GameApplication.NSLog("file: " + children[i] + " DELETED " );
			}
		}
		return dir.delete();
	}

	/**
	 * Deletes a folder's children except those protected for dirType, and always keeps the folder
	 * itself; dirType is one of the MODE_ constants.
	 */
	public static boolean deleteDir(File dir, int dirType){
		if(dir != null && dir.isDirectory()){
			GameApplication.NSLog("dir:" + dir.getName());
            String[] children = dir.list();
            for(int i =0; i< children.length; i++){
                // Each case either continues to spare the child or breaks out of the switch to
                // reach the recursive delete below; an unknown dirType spares nothing.
                switch(dirType) {
					case MODE_DATABASE:
						// database mode keeps every entry
						continue;
					case MODE_FILES:
						if (children[i].equals(NAME_NODELETE_DIR)) {
							GameApplication.NSLog (" NAME_NODELETE_DIR MODE_FILES detected !!! ");
							continue;
						}
						// Any name containing .html in any case is spared, e.g. index.HTML.
						if (children[i].toLowerCase().contains(".html".toLowerCase()))
							continue;

						// Only MODE_FILES spares this name in the files folder.
						if (children[i].equals(GameHelper.prefsName)) {
							continue;
						}

						if (children[i].equals("data.file")) {
							continue;
						}
						break;
					case MODE_SHARED_PREF:
						if (children[i].equals(GameHelper.prefsName + ".xml")) {
							continue;
						}
						if (children[i].equals(DeviceHelper.NAME_NODELETE_SHAREPRE + ".xml")) {
                            GameApplication.NSLog (" NAME_NODELETE_SHAREPRE detected !!! ");
                            continue;
						}
						if (children[i].contains(NAME_UNITY_RECORD)){
							GameApplication.NSLog (" UNITY rec file no delete !");
							continue;
						}
						break;
					case MODE_FILES_ACHIEVE_CLEAR:
						if (children[i].equals(NAME_NODELETE_DIR)) {
							GameApplication.NSLog (" NAME_NODELETE_DIR MODE_FILES_ACHIEVE_CLEAR detected !!! ");
							continue;
						}
						if (children[i].toLowerCase().contains(".html".toLowerCase()))
							continue;

						if (children[i].equals("data.file")) {
							continue;
						}
						break;
				}
                // Spared children are never recursed into, so their contents survive whole.
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success){
                    return false;
                }
                GameApplication.NSLog( dir.toString() + "/" + children[i] + " DELETED " );
            }
        }
		// Returns true even when dir is null or not a directory, and never deletes dir itself.
		return true;
	}

	/**
	 * Below API 21 only the WiFi and mobile NetworkInfo entries are checked; from API 21 every
	 * network is scanned and netType is recorded as well.
	 */
	public static boolean hasActiveInternetConnection(Context context) {

		if(Build.VERSION.SDK_INT< 21 ){

			ConnectivityManager cm = (ConnectivityManager)		context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNetwork != null && wifiNetwork.isConnected()) {
				return true;
			}

			NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetwork != null && mobileNetwork.isConnected()) {
				return true;
			}

			return false;
		} else{
			GameApplication.NSLog("API level 大于23");
			ConnectivityManager connManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network[] networks= connManager.getAllNetworks();
			boolean isConnect= false;

			StringBuilder sb= new StringBuilder();
			// When several networks are connected, the last connected one in the array decides
			// netType.
			for (Network network: networks){
				NetworkInfo info= connManager.getNetworkInfo(network);
				sb.append(info.getTypeName()+" connect is "+ info.isConnected());
				if (info.isConnected()){
					isConnect= true;
					// A type name containing WIFI or wifi gives 2; any other connected type, e.g.
					// MOBILE, gives 1.
					if (!info.getTypeName().contains("WIFI") && !info.getTypeName().contains("wifi")){
						netType = 1;
					}else{
						netType = 2;
					}
				}
			}
			GameApplication.NSLog(" all net :" + sb.toString());

			return isConnect;
		}
	}

	// shows the review dialog every 18th boot until the user has reviewed
	public static void  remindUserReview(){
		// The dialog needs an activity to host it, so nothing happens without one.
		if (GameApplication.context_root_activity == null) return;

		// no review request when GameMenu.savescoreMachine returns true
		if (ReflectUtil.invokeStaticBool("com.talrinia.common.GameMenu", "savescoreMachine", new Class[0], new Object[0])) {
			return;
		}

		// The first call after isFinishLaunch is set only clears the flag, without counting a
		// boot.
		if (! DeviceHelper.isFinishLaunch) {

			// Boot time count add 1
			int numBoot = GameHelper.getPrefs().getInt(DeviceHelper.COUNT_BOOT, 0) + 1;
			GameHelper.putIntPref(DeviceHelper.COUNT_BOOT, numBoot);
			// If had reviewed
			int hadReviewed = GameHelper.getPrefs().getInt(DeviceHelper.HAVE_REVIEW, 0);
			// Logic
			GameApplication.NSLog(String.format(Locale.JAPANESE, " --- boot times - %d:%d -- %d ", numBoot, hadReviewed, 18));
			GameApplication.NSLog(String.format(Locale.JAPANESE, " -- boot app_id_f ---  %s  ---  ", DeviceHelper.app_id_f));
			try {
				// E.g. boots 18, 36 and 54 show the dialog while HAVE_REVIEW is still 0; boot 19
				// does not.
				if ((numBoot % 18 == 0) && (hadReviewed == 0)) {

					// Show ui
					dialogFontSize = GameApplication.getSizeCommon (16);
					reviewFontSize = GameApplication.getSizeCommon (20);
					GameApplication.NSLog(" fontsize:" + dialogFontSize);

					String reviewInfo = "";
					String cancelInfo = "";
					String downloadInfo = "";
					if (GameApplication.isEnglish){
						reviewInfo = "★★★\nGo to review!";
						cancelInfo = "Cancel";
						downloadInfo = "Download the Pro";
					}else{
						reviewInfo = "★★★以上の\nレビューへ" ;
						cancelInfo = "もう少し\n利用してから";
						downloadInfo = "無広告版を\nダウンロード";
					}

					LayoutInflater inflater = LayoutInflater.from(GameApplication.context);
					View dialogView = inflater.inflate(GameApplication.getResourceId("layout_mydialog", "layout"), null);

					//init dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(GameApplication.context_root_activity);
					AlertDialog dialog = builder.setView(dialogView).create();
					dialog.show();
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					// The dialog is a square of 88% of the shorter screen side, e.g. 1080x1920
					// gives 950x950 (1080*0.88=950.4, truncated).
					float minSize = Math.min(GameApplication.width_screen, GameApplication.height_screen);
					int localMinSize = (int) (minSize * 0.88f);
					Window dialogWin = dialog.getWindow();
					dialogWin.setLayout(localMinSize, localMinSize);

					//image
					ImageView imageDialog = (ImageView) dialogView.findViewById(GameApplication.getResourceId("image_dialog", "id"));
					// nextInt(2) returns 0 or 1, so the image is mydialog0 or mydialog1 at random.
					String localUrl = "mydialog" + GameApplication.r.nextInt(2);
					Glide.with(GameApplication.context_root_activity)
							.load(GameApplication.getResourceId(localUrl, "drawable"))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(GameApplication.getResourceId(localUrl, "drawable"))
							.into(imageDialog);

					//init cancel button
					Button cancelButton = (Button) dialogView.findViewById(GameApplication.getResourceId("Button_dia_cancel", "id"));
					cancelButton.setText(cancelInfo);
					cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogFontSize);
					cancelButton.setOnClickListener(new DismissClickListener(dialog));

					//init review button
					Button reviewButton = (Button) dialogView.findViewById(GameApplication.getResourceId("Button_dia_review", "id"));
					reviewButton.setText(reviewInfo);
					reviewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, reviewFontSize);
					reviewButton.setOnClickListener(new ReviewClickListener(dialog));

					//init download button
					Button downloadButton = (Button) dialogView.findViewById(GameApplication.getResourceId("Button_dia_download", "id"));
					// INVISIBLE, not GONE, so the hidden download button still takes up layout
					// space.
					if (DeviceHelper.app_id_f == null) {
						downloadButton.setVisibility(View.INVISIBLE);
					} else {
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText(downloadInfo);
						downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogFontSize);
						downloadButton.setOnClickListener(new DownloadClickListener(dialog));
					}

					// Dynamic change size
					LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageDialog.getLayoutParams();
					imageParams.width = localMinSize;
					// The image is 88% of the shorter side wide and three quarters of that high,
					// e.g. 1080 gives 950 by 712 (1080*0.88*0.75=712.8).
					imageParams.height = (int) (minSize * 0.88f * 0.75f);
					imageDialog.setLayoutParams(imageParams);
					GameApplication.NSLog(" image width:" + imageParams.width + " height:" + imageParams.height);
				}
			} catch (Exception e) {
				GameApplication.NSLog("error_dialog:" + e.getLocalizedMessage());
			}
		}else{
			DeviceHelper.isFinishLaunch = false;
			GameApplication.NSLog("no remind as launch!");
		}
	}

	/**
	 * Returns the FLATFORM id, creating and storing one when the stored value is the literal
	 * MYNOFOUND!; the FLATFORM key survives resetUserDefault.
	 */
	public static String getUID(){
		String uid = GameHelper.getStringPref("FLATFORM");

		if(uid.equals("MYNOFOUND!")){
			// nextInt(1000000) is zero-padded to six digits, so 4217 gives I004217_ followed by
			// Build.MODEL, an underscore and Build.VERSION.RELEASE.
			String uuid = String.format(Locale.JAPAN, "I%06d_%s_%s", GameApplication.r.nextInt(1000000), Build.MODEL, Build.VERSION.RELEASE);
			GameHelper.putStringPref("FLATFORM", uuid);

			uid = uuid;
			GameApplication.NSLog("uid 生まれ");
		}else{
			GameApplication.NSLog("uid 取得");
		}

		return uid;

	}

}
