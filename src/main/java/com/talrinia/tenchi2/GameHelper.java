/*
 * Holds app-wide static helpers for a private preferences file named after the package, copying
 * bundled asset folders under baseDir, attaching banner views to layouts, and opening URLs or
 * store pages. GameApplication.context must exist before the class loads, since prefsName is built
 * from it. baseDir must be set before copyAssetDir or setupAssetFolders, and activity before
 * showBanner, or those calls do nothing. setupAssetFolders drives copyAssetDir, which uses
 * copyStream; showBanner uses releaseFromParent and records the view in banner.
 */
package com.talrinia.tenchi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class GameHelper {

    public static View banner = null;
    /**
     * Computed once at class load; a package "a.b" gives the file name "a.b.sp".
     */
    public static final String prefsName = GameApplication.context.getPackageName() + ".sp";

    static {
        // Builds the files-dir path of the preferences file without keeping it.
        new StringBuilder().append(GameApplication.context.getFilesDir()).append("/").append(prefsName);
    }

    public static SharedPreferences getPrefs() {
        // Each call asks the context for the same file in private mode, so every helper here reads
        // and writes one shared store.
        return GameApplication.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getStringPref(final String key) {

        SharedPreferences settings = getPrefs();
        // A missing key returns the sentinel "MYNOFOUND!", so an absent value can be told apart
        // from a stored empty string.
        return settings.getString(key, "MYNOFOUND!"); //利用設定參數
    }

    /**
     * Detaches the view so it can be added to another parent. It does nothing when there is no
     * parent; errors such as a parent that is not a ViewGroup are logged and not thrown.
     */
    public static void releaseFromParent(View view) {
        try {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            //如果已被其他view占用，先释放分离出来
            if(viewParent == null) return;
            viewParent.removeView(view);

        } catch (Exception e) {
            GameApplication.NSLog("releaseViewParent error:" + e.getMessage());
        }
    }

    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {

        // Copies in 1024-byte chunks until read returns -1. If each read fills the buffer, 2500
        // bytes are written as 1024, 1024 and 452. Neither stream is closed here; the caller owns
        // both.
        byte[] buf = new byte[1024];
        int numOfReadByte = 0;

        while( (numOfReadByte = is.read(buf)) != -1 ){
            os.write(buf, 0, numOfReadByte);
        }
    }


    public static void putIntPref(String key, int val) {

        SharedPreferences settings = GameHelper.getPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, val);
        // apply makes the value visible in memory at once and writes it to disk in the background,
        // with no result.
        editor.apply();
    }

    public static void putStringPref(String key, String val) {

        SharedPreferences settings = GameHelper.getPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, val);
        // Same asynchronous write as putIntPref, for a string value.
        editor.apply();
    }


    /**
     * Copies every file in an asset folder into baseDir, optionally under dirName and subDirName;
     * alias, when set, names every copied file the same. Returns whether every file was copied.
     */
    public static boolean copyAssetDir(String assetDirName, String dirName, String subDirName, String alias) {

        // Without baseDir no destination path exists, so nothing is copied and the call reports
        // failure.
        if (baseDir == null) {
            return false;
        }

        AssetManager assetManager = GameApplication.context.getAssets();
        String[] files = null;
        try {
            // list returns the names of the entries directly inside the asset folder.
            files = assetManager.list(assetDirName);
            // Logs only the first entry of the list, when there is one.
            if (files.length > 0) GameApplication.NSLog(" files:"+files[0]);
        } catch (IOException e) {
            Log.e("ERROR", "Failed to get asset file list.", e);
        }
        boolean copied = true;
        for (String filename : files) {

            String destDirName;
            // With no dirName, files go straight into baseDir.
            if (dirName == null) {
                destDirName = baseDir;
            } else {
                destDirName = baseDir + "/" + dirName;
            }
            boolean success = true;
            File folder = new File(destDirName);
            if (!folder.exists()) {
                // mkdir creates one level only, so baseDir itself must already exist.
                success = folder.mkdir();
                GameApplication.NSLog("1111:"+destDirName);
            }
            if (subDirName != null) {
                // The sub folder is nested under the dirName folder inside baseDir.
                destDirName = baseDir + "/" + dirName + "/" + subDirName;
                folder = new File(destDirName);
                if (!folder.exists()) {
                    success = folder.mkdir();
                }
            }
            // A folder that could not be created marks the whole result false and skips this file,
            // but the loop goes on with the rest.
            copied &= success;
            if (success) {

                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(assetDirName + "/" + filename);
                    // With an alias every listed file is written to the same name, so with several
                    // files each overwrites the last and the last listed wins.
                    if (alias == null) {
                        out = new FileOutputStream(destDirName + "/" + filename);
                    } else {
                        out = new FileOutputStream(destDirName + "/" + alias);
                    }


                    copyStream(in, out);
                    // Each stream is set to null once closed, so the finally block does not close
                    // it a second time.
                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                } catch (IOException e) {
                    copied = false;
                    Log.e("ERROR", "Failed to copy asset file: " + filename, e);
                } finally {
                    // After an IOException this closes whatever is still open; errors while
                    // closing are only logged.
                    try {
                        if (in != null) in.close();
                        if (out != null) {
                            out.flush();
                            out.close();
                        }

                    } catch (Exception e) {
                        Log.e("ERROR", "error318:" + e.getMessage());
                    }
                }
            }
        }
        return copied;
    }

    /**
     * Only ConstraintLayout and RelativeLayout are supported, each with a fixed 320x50 dp size;
     * any other group returns false. Failures while adding are logged, and the method still
     * returns true.
     */
    public static boolean addViewToLayout(View _view, ViewGroup _viewGroup, int adWidth, int adHeight) {
        String err_prefix = "display fail: ";

        boolean done = true;

        if (_viewGroup instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(GameApplication.dpToPx(320), GameApplication.dpToPx(50));
            //左端からの制約を追加
            lp.leftToLeft = ConstraintSet.PARENT_ID;
            //右端からの制約を追加
            lp.rightToRight = ConstraintSet.PARENT_ID;
            //下からの制約を追加
            lp.bottomToBottom = ConstraintSet.PARENT_ID;

            // With top and bottom both tied to the parent, verticalBias 1.0 pushes the view to the
            // bottom, while the left and right ties center it horizontally.
            lp.topToTop = ConstraintSet.PARENT_ID;

            lp.verticalBias = 1.0f;


            ViewGroup viewParent = (ViewGroup) _view.getParent();
            // Already in this group: returning early avoids addView, which throws when the child
            // already has a parent.
            if (viewParent == _viewGroup) return true;

            //如果已被其他view占用，先释放分离出来
            try {
                if (viewParent != null) {
                    viewParent.removeView(_view);
                }
                // MATCH_PARENT is -1, and an index of -1 appends the view after the existing
                // children.
                _viewGroup.addView(_view, ViewGroup.LayoutParams.MATCH_PARENT, lp);

            } catch (Exception e) {
                GameApplication.NSLog("errer_101:" + e.getLocalizedMessage());
            }

        } else if (_viewGroup instanceof RelativeLayout) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GameApplication.dpToPx(320), GameApplication.dpToPx(50));
            // For these rules the second argument only has to be non-zero; MATCH_PARENT is -1, the
            // same value as RelativeLayout.TRUE.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup viewParent = (ViewGroup) _view.getParent();
            if (viewParent == _viewGroup) return true;

            try {
                if (viewParent != null) {
                    viewParent.removeView(_view);
                    // Both branches add with the same parameters; the view is detached first only
                    // when it has a parent.
                    _viewGroup.addView(_view, layoutParams);
                } else {
                    _viewGroup.addView(_view, layoutParams);
                }


            } catch (Exception e) {
                GameApplication.NSLog("errer_102:" + e.getLocalizedMessage());
            }

        } else {
            done = false;
            GameApplication.NSLog(err_prefix + "No support Layout! -- view:" + _view + " _viewGroup:" + _viewGroup);
        }

        return done;
    }

    /**
     * The activity that showBanner searches for the banner frame; while null, showBanner only
     * records the view.
     */
    public static Activity activity = null;
    /**
     * Copies the bundled asset folders into baseDir and then creates the empty working folders.
     * Returns whether every bundled file was copied.
     */
    public static boolean setupAssetFolders() {
        // Copies four asset folders and then creates four empty working folders under baseDir. The
        // result covers only the copies; folder creation is not counted.
        String copyName;

        copyName = "ctrlr";
        boolean copied = GameHelper.copyAssetDir("028/ctrlr", copyName, null, null);

        copyName = "keymaps";
        copied &= GameHelper.copyAssetDir("028/keymaps", copyName, null, null);

        copyName = "Category.ini";
        // No dirName plus an alias puts the file from "028/00C" straight into baseDir as
        // Category.ini.
        copied &= GameHelper.copyAssetDir("028/00C", null, null, copyName);

        copyName = "hiscore.dat";
        copied &= GameHelper.copyAssetDir("028/00H", null, null, copyName);

        // ensureDir's result is ignored because false also means the folder already exists.
        ensureDir("cfg");
        ensureDir("ini");
        ensureDir("nvram");
        ensureDir("samples");
        return copied;
    }

    public static void showBanner(View view) {

        // The view is kept in banner even when no activity is set, in which case nothing is
        // attached.
        banner = view;
        if (activity == null) {
            return;
        }

        FrameLayout mainLayout = null;
        try {
            // The view is detached first because addView below throws if it still has a parent.
            GameHelper.releaseFromParent(view);
        } catch (Exception e) {
            GameApplication.NSLog("displayBanOnFrame:" + e.getMessage());
        } finally {
            FrameLayout parent = (FrameLayout) (activity.findViewById(android.R.id.content));
            parent.getChildAt(0);

            try {
                // The id comes from GameApplication.getResourceId with AdManager.freshFrameName
                // and type "id"; any failure leaves mainLayout null and sends the else branch
                // below.
                int id = GameApplication.getResourceId(AdManager.freshFrameName, "id");
                mainLayout = activity.findViewById(id);

            } catch (Exception e) {
                GameApplication.NSLog("error_abroad:" + e.getMessage());
            }

            if (mainLayout != null) {
                if (mainLayout.getVisibility() != View.VISIBLE) {
                    // A hidden frame is made visible, so the banner shows once it is added.
                    mainLayout.setVisibility(View.VISIBLE);
                }
                mainLayout.addView(view);
                AdmobTEMP.AdmobManager.onBannerAttached();
            } else {
                GameApplication.NSLog(" release ban as frame not found! ");
                // With no frame found, the banner is handed to releaseBanner and not attached.
                AdmobTEMP.AdmobManager.releaseBanner();
            }
        }

    }

    // Purpose: Open URL to outside (browser)
    public static boolean openUrl(String urlStr) {
        boolean hasDone = true;
        do {
            try {

                // Returns false when parsing or starting fails, for example when no installed app
                // handles the URI.
                Uri _uri = Uri.parse(urlStr);
                Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GameApplication.context.startActivity(_intent);

            } catch (Exception e) {
                hasDone = false;
                GameApplication.NSLog(" openMyURL failure! ");
            }
        } while (false);

        return hasDone;
    }

    public static void openMarketPage(String appID) {
        String marketUrl = String.format(Locale.JAPAN, "market://details?id=%s&reviewId=0", appID);
        String webUrl = String.format(Locale.JAPAN, "https://play.google.com/store/apps/details?id=%s&reviewId=0", appID);
        try {
            // The store app link is tried first; if starting it throws, the https page is opened
            // instead, and that second attempt is not guarded.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GameApplication.context.startActivity(intent);
        } catch (Exception e) {
            GameApplication.NSLog("error418:" + e.getLocalizedMessage());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GameApplication.context.startActivity(intent);
        }
    }

    /**
     * Root folder for every copy and ensureDir call.
     */
    public static String baseDir = null;

    private static boolean ensureDir(String extString) {

        // The result is true only when the folder was just created; it is false when the folder
        // already existed or mkdir failed.
        final String destDirName = baseDir + "/" + extString;

        File folder = new File(destDirName);
        boolean success = false;
        if (!folder.exists()) {
            success = folder.mkdir();
        }

        return success;
    }
}
