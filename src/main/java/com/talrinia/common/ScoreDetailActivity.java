/*
 * Shows one ranking entry taken from RankingRead.selectedData and handles up to three video links
 * for it. onCreate fills the fixed fields, wires the three video rows and the register frame,
 * draws the rows with no links, and then asks the server for the links. Reading and changing links
 * both load a page in one shared WebView. When a page finishes, its result0 element comes back
 * through the runjs bridge, and VideoBridge reloads, ignores or splits it into videos before
 * showVideos redraws the rows. Register and remove actions are offered only when isOwner is true.
 */
package com.talrinia.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;

import java.util.HashMap;
import java.util.Locale;

/**
 * One score of the rankings (RankingRead.selectedData) with its three video links: a link plays
 * through GameApp.openVideoUrl; the score's owner can register and remove links (setvideo.php).
 */
public class ScoreDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /** setvideo.php modes. */
    static final int VIDEO_MODE_REGISTER = 1;
    static final int VIDEO_MODE_REMOVE = 2;

    /**
     * The score row, read by key through text(). It is an empty map when nothing was selected, so
     * every label and URL parameter then gets an empty string.
     */
    HashMap data;
    /**
     * True only when the score has a non-empty key_user equal to the trimmed stored user id. It
     * decides which tags and remove buttons showVideos hands out.
     */
    boolean isOwner;
    /**
     * Links for rows 0 to 2, where an empty string means no link. All rows start empty, so the
     * first draw shows no video until the server answers.
     */
    final String[] videos = {"", "", ""};
    /**
     * The row (0 to 2) the register frame is editing. It is set when the owner taps an empty row
     * and read when save is pressed.
     */
    int editingVideo;
    /**
     * Created on first use by webView() and reused for every request.
     */
    WebView webView;
    private final TextView[] videoInfo = new TextView[3];
    private final TextView[] videoPlay = new TextView[3];
    private final TextView[] videoRemove = new TextView[3];
    private View setVideoFrame;
    private EditText videoUrlInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(GameApp.getResourceId("activity_scoredetail", "layout"));
        data = RankingRead.selectedData == null ? new HashMap() : RankingRead.selectedData;
        String user = text("key_user");
        // The isEmpty check keeps a score without key_user from ever counting as the owner's.
        isOwner = !user.isEmpty() && user.equals(RankingSave.sharedPreferences.getString(RankingSave.KEY_USER_ID, "").trim());

        ((TextView) findViewById(GameApp.getResourceId("txt_detail_ranking", "id"))).setText(text("key_no"));
        ((TextView) findViewById(GameApp.getResourceId("txt_detail_userid", "id"))).setText(user);
        ((TextView) findViewById(GameApp.getResourceId("txt_detail_score", "id"))).setText(text("key_score"));
        ((TextView) findViewById(GameApp.getResourceId("txt_detail_character", "id"))).setText(text("key_character"));
        ((TextView) findViewById(GameApp.getResourceId("txt_detail_country", "id"))).setText(text("key_country"));
        ((TextView) findViewById(GameApp.getResourceId("txt_detail_datetime", "id"))).setText(text("key_REGDATE"));

        // Layout ids are built from the row number, so row i uses txt_video{i+1}_info,
        // txt_video{i+1}_play and txt_header_video{i+1}_2. All three remove views share one tag.
        for (int i = 0; i < 3; i++) {
            videoInfo[i] = (TextView) findViewById(GameApp.getResourceId("txt_video" + (i + 1) + "_info", "id"));
            videoPlay[i] = (TextView) findViewById(GameApp.getResourceId("txt_video" + (i + 1) + "_play", "id"));
            videoPlay[i].setOnClickListener(this);
            videoRemove[i] = (TextView) findViewById(GameApp.getResourceId("txt_header_video" + (i + 1) + "_2", "id"));
            videoRemove[i].setTag(GameApp.TAG_BTN_VIDEO_REMOVE);
            videoRemove[i].setOnClickListener(this);
        }
        setVideoFrame = findViewById(GameApp.getResourceId("frame_setvideo", "id"));
        // Stays hidden until the owner taps an empty row.
        setVideoFrame.setVisibility(View.GONE);
        videoUrlInput = (EditText) findViewById(GameApp.getResourceId("txt_video_title", "id"));
        bind(GameApp.getResourceId("btn_videosave", "id"), GameApp.TAG_BTN_VIDEO_REG);
        bind(GameApp.getResourceId("btn_videocancel", "id"), GameApp.TAG_BTN_VIDEO_CANCEL);
        bind(GameApp.getResourceId("btn_back", "id"), GameApp.TAG_BTN_BACK);
        // Draws the rows before the links arrive; the server's reply redraws them.
        showVideos();
        loadVideos();
    }

    /**
     * Gives the view its tag and sends its click to onClick, which dispatches on that tag.
     */
    private void bind(int id, int tag) {
        View view = findViewById(id);
        view.setTag(tag);
        view.setOnClickListener(this);
    }

    /**
     * A missing or null key gives an empty string rather than null.
     */
    private String text(String key) {
        return data.get(key) == null ? "" : GameApplication.objToStr(data.get(key));
    }

    /** Each video row: play when it has a link, else register (owner) or a notice (others). */
    void showVideos() {
        for (int i = 0; i < 3; i++) {
            boolean has = !videos[i].isEmpty();
            String noVideo = getString(GameApp.getResourceId("txt_no_video", "string"));
            videoInfo[i].setText(has ? videos[i] : noVideo);
            videoPlay[i].setText(has ? getString(GameApp.getResourceId("txt_play_video", "string"))
                    : isOwner ? getString(GameApp.getResourceId("txt_register_video", "string")) : noVideo);
            // The tag encodes both the row and the action. Row i with a link gets TAG_BTN_PLAY_1 +
            // i, so i = 1 gets TAG_BTN_PLAY_1 + 1. An empty row gets the owner base or the others
            // base, plus i.
            videoPlay[i].setTag(has ? GameApp.TAG_BTN_PLAY_1 + i
                    : (isOwner ? GameApp.TAG_BTN_NOVIDEO_ME_1 : GameApp.TAG_BTN_NOVIDEO_OTHERS_1) + i);
            // INVISIBLE keeps the remove button's space in the row while hiding it.
            videoRemove[i].setVisibility(has && isOwner ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int tag = GameApp.objToInt(v.getTag());
        // Play and owner-empty tags are runs of three consecutive values, so subtracting the base
        // gives the row. For example, TAG_BTN_PLAY_1 + 2 plays videos[2].
        if (tag >= GameApp.TAG_BTN_PLAY_1 && tag <= GameApp.TAG_BTN_PLAY_3) {
            GameApp.openVideoUrl(videos[tag - GameApp.TAG_BTN_PLAY_1]);
        } else if (tag >= GameApp.TAG_BTN_NOVIDEO_ME_1 && tag <= GameApp.TAG_BTN_NOVIDEO_ME_3) {
            // The row is stored before the frame opens, because the save click only sees the input
            // text.
            editingVideo = tag - GameApp.TAG_BTN_NOVIDEO_ME_1;
            videoUrlInput.setText("");
            setVideoFrame.setVisibility(View.VISIBLE);
        } else if (tag == GameApp.TAG_BTN_VIDEO_REG) {
            String url = videoUrlInput.getText().toString().trim();
            // The frame closes on save even with empty input; an empty URL sends nothing.
            setVideoFrame.setVisibility(View.GONE);
            if (!url.isEmpty()) {
                sendVideo(editingVideo, VIDEO_MODE_REGISTER, url);
            }
        } else if (tag == GameApp.TAG_BTN_VIDEO_CANCEL) {
            setVideoFrame.setVisibility(View.GONE);
        } else if (tag == GameApp.TAG_BTN_VIDEO_REMOVE) {
            for (int i = 0; i < 3; i++) {
                // The remove views all share one tag, so the clicked view is matched by identity
                // to find its row.
                if (v == videoRemove[i]) {
                    // Rows are 0-based here; sendVideo sends index + 1.
                    sendVideo(i, VIDEO_MODE_REMOVE, "");
                }
            }
        } else if (tag == GameApp.TAG_BTN_BACK) {
            finish();
        }
    }

    private WebView webView() {
        if (webView == null) {
            webView = new WebView(this);
            // JavaScript must be on for the onPageFinished call below to reach the bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new VideoBridge(), "runjs");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After every page load, the first result0 element's HTML goes to
                    // VideoBridge.getVideo. Replies from both the read page and the set page
                    // arrive here.
                    view.loadUrl("javascript:window.runjs.getVideo(document.getElementsByTagName('result0')[0].innerHTML)");
                }
            });
        }
        return webView;
    }

    /** Reads the score's links from getvideo.php. */
    void loadVideos() {
        // Format arguments in order: app id, score id, stored user id, stored password and a
        // random number from 0 to 7776. The text values are URI-encoded.
        webView().loadUrl(String.format(Locale.US, AdManager.getVideoUrl, GameConfig.appId, Uri.encode(text("key_score_id")),
                Uri.encode(RankingSave.sharedPreferences.getString(RankingSave.KEY_USER_ID, "")),
                Uri.encode(RankingSave.sharedPreferences.getString(RankingSave.KEY_USER_PASS, "")),
                GameApplication.r.nextInt(7777)));
    }

    void sendVideo(int index, int mode, String url) {
        // Format arguments in order: app id, score id, the score's user, the score, the 1-based
        // slot, the mode, the URL and a random number. A remove sends an empty URL.
        webView().loadUrl(String.format(Locale.US, AdManager.setVideoUrl, GameConfig.appId, Uri.encode(text("key_score_id")),
                Uri.encode(text("key_user")), Uri.encode(text("key_score")), index + 1, mode, Uri.encode(url),
                GameApplication.r.nextInt(7777)));
    }

    /** The page's script hands over result0: the three links "url1|url2|url3", or a setvideo.php code. */
    class VideoBridge {
        @JavascriptInterface
        public void getVideo(final String reply) {
            // The page's script calls this method off the main thread, so the work is posted to
            // the main looper before it touches videos or views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (reply == null) {
                        return;
                    }
                    // A reply of 1000 starts a fresh read of the links, so the rows are redrawn
                    // from the server's new set.
                    if (reply.equals("1000")) {
                        loadVideos();
                        return;
                    }
                    // Either of these replies leaves the rows as they were.
                    if (reply.equals("9001") || reply.equals("9999")) {
                        return;
                    }
                    // A limit of -1 keeps empty fields, so "a||c" gives three parts with row 1
                    // empty. With fewer than three parts the rest become empty, so "a" fills row 0
                    // only.
                    String[] parts = reply.split("\\|", -1);
                    for (int i = 0; i < 3; i++) {
                        videos[i] = i < parts.length ? parts[i].trim() : "";
                    }
                    showVideos();
                }
            });
        }
    }
}
