/*
 * Runs the online rankings against the test server: the title's top list, the rankings screen's
 * world, country and own lists, the score save after a game, the reply messages, the user dialog's
 * input rules and the score detail with its video link. Scores are posted with send, the way the
 * app posts them, and each WebView's page is then driven with PageDriver.load and idle, so a test
 * first triggers a load, then feeds it, then checks the views. The server's scores and passwords
 * and RankingSave's busy flag are reset before each test. Static flags such as GameConfig.gameType
 * and MachineAdController.machineMode are set and then restored inside finally blocks.
 */
package com.talrinia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.ServerTest;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.GameSceneActivity;
import com.talrinia.tenchi2.MachineAdController;
import com.talrinia.tenchi2.MainActivity;
import com.talrinia.tenchi2.PageDriver;
import com.talrinia.tenchi2.R;
import com.talrinia.tenchi2.RankingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

/** Online rankings against the server stand-in: top list, rankings screen, score save, detail. */
public class RankingsTest extends ServerTest {

    @Before
    public void online() {
        server.scores.clear();
        server.passwords.clear();
        server.maintenance = false;
        RankingSave.isScoreProcessing = false;
    }

    /** Sends a score as the app does (setranking.php); returns the reply code. */
    static String send(String user, String pass, int flag, int score, String country, int character) throws Exception {
        // The country name is encoded once and sent in all three language fields; flg_reg is the
        // flag passed in, and device and rand are fixed.
        String url = String.format("http://%s/php/client/tv/202105/setranking.php?app_id=%s&user_id=%s&user_pass=%s&flg_reg=%d"
                        + "&score=%d&character_cd=%d&country_nm_en=%s&country_nm_ja=%s&country_nm_cn=%s&device=x&rand=1",
                host, GameConfig.gameId, user, pass, flag, score, character, enc(country), enc(country), enc(country));
        // Only the reply code is returned: the text of the result0 element up to its first '|'.
        return PageDriver.element(PageDriver.fetch(url), "result0").split("\\|")[0];
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * This gives four scores: 500000, 300000, 200000 and 150000. The first user posts twice, and
     * the second post uses flag 0, so that user has two scores in one country. Country lists of
     * that country therefore have two rows.
     */
    static void seed() throws Exception {
        send("Alice", "pass1", 1, 300000, "United States", 1);
        send("Bobby", "pass2", 1, 500000, "Japan", 2);
        send("Alice", "pass1", 0, 200000, "United States", 3);
        send("Carol", "pass3", 1, 150000, "Japan", 0);
    }

    /** RankingSave's hidden page view. */
    static WebView saveView() throws Exception {
        // RankingSave keeps its page view in a private static field, so it is read by reflection;
        // the null target works because the field is static.
        java.lang.reflect.Field field = RankingSave.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a row directly from the adapter, whether or not it is on screen.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theTitleShowsTheTopList() throws Exception {
        seed();
        MainActivity title = startTitle();
        // The top list loads getranking.php for this app's id.
        assertTrue(shadowOf(RankingRead.webView).getLastLoadedUrl().contains("getranking.php?app_id=" + GameConfig.appId));
        // A login prompt from a foreign host gets cancel; the credentials are only given to the
        // game server.
        assertEquals("only the game server gets the password", "cancel", authAnswer(RankingRead.webView, "ads.example"));
        PageDriver.load(RankingRead.webView);
        idle(100);
        ListView list = (ListView) title.findViewById(R.id.list_rankingtop);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.btn_logo).getVisibility());
        // Row 0 is the section header, so the four seeded scores take rows 1 to 4, with the 500000
        // score first.
        assertEquals("a section row, then the four scores", 5, list.getAdapter().getCount());
        View first = row(list, 1);
        assertEquals("Bobby", text(first, R.id.ranking_user));
        assertEquals("500000", text(first, R.id.ranking_score));
        assertEquals("Japan", text(first, R.id.ranking_country));
        // A character image is set as the row's background.
        assertNotNull(first.findViewById(R.id.ranking_character).getBackground());
    }

    @Test
    public void maintenanceAndNoDataShowTheirState() throws Exception {
        // In maintenance the title shows message2 and keeps the start button visible.
        server.maintenance = true;
        MainActivity title = startTitle();
        PageDriver.load(RankingRead.webView);
        idle(100);
        assertEquals(title.getString(R.string.txt_txt_message2), text(title.getWindow().getDecorView(), R.id.txt_topmessage));
        assertEquals(View.VISIBLE, title.findViewById(R.id.btn_start).getVisibility());

        server.maintenance = false;
        MainActivity again = startTitle();
        PageDriver.load(RankingRead.webView);
        idle(100);
        // With nothing seeded, as online() leaves it, the new title's list has no rows at all, not
        // even the section row.
        assertEquals("no data: the list stays empty", 0, ((ListView) again.findViewById(R.id.list_rankingtop)).getAdapter().getCount());
    }

    /** Five scores show whole, rows and character images at a readable size, in the title's list and the rankings list. */
    @Test
    public void fiveRowsShowWholeOnTheTitleAndTheRankingsScreen() throws Exception {
        seed();
        // A fifth score is added so the last row has to fit.
        send("Daisy", "pass4", 1, 120000, "Japan", 4);
        MainActivity title = startTitle();
        PageDriver.load(RankingRead.webView);
        idle(100);
        // The rankings screen loads its list again through the same static page view, so it needs
        // its own load.
        RankingsActivity screen = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        PageDriver.load(RankingRead.webView);
        idle(100);
        for (android.app.Activity activity : new android.app.Activity[]{title, screen}) {
            writeScreen(activity, activity.getClass().getSimpleName() + "-rows.png");
            ListView list = (ListView) activity.findViewById(activity == title ? R.id.list_rankingtop : R.id.rankings_list);
            // The title's list begins with a section row, so its fifth score is child first + 4
            // there; the rankings list has no header.
            int first = activity == title ? 1 : 0;
            assertTrue(activity + ": " + list.getChildCount(), list.getChildCount() >= first + 5);
            View fifth = list.getChildAt(first + 4);
            // The fifth row's bottom must lie within the list's height, so it is not cut off.
            assertTrue("the fifth row whole", fifth.getBottom() <= list.getHeight());
            View image = fifth.findViewById(R.id.ranking_character);
            // An image more than twice as tall as it is wide fails.
            assertTrue("the image keeps its shape", image.getHeight() <= 2 * image.getWidth());
        }
    }

    @Test
    public void theRankingsScreenListsWorldCountryAndOwnScores() throws Exception {
        seed();
        // Storing the user id is what makes the country and own lists refer to that user.
        GameApp.sharedPreferences.edit().putString(RankingSave.KEY_USER_ID, "Alice").apply();
        RankingsActivity screen = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.rankings_list);
        assertEquals("cancel", authAnswer(RankingRead.webView, "ads.example"));
        // The local game server gets AdManager's userPassword and userSecret joined by a colon,
        // while a foreign host still gets cancel.
        assertEquals(AdManager.userPassword + ":" + AdManager.userSecret, authAnswer(RankingRead.webView, "127.0.0.1"));
        PageDriver.load(RankingRead.webView);
        idle(100);
        // World list: all four seeded scores, with no header row.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Bobby", text(row(list, 0), R.id.ranking_user));

        // Back on the rankings screen shows the country button.
        tap(screen.findViewById(R.id.btn_back));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_country_rankings).getVisibility());
        tap(screen.findViewById(R.id.btn_country_rankings));
        String url = shadowOf(RankingRead.webView).getLastLoadedUrl();
        // Either encoding of the space in the country name is accepted.
        assertTrue(url, url.contains("country_nm=United States") || url.contains("country_nm=United%20States"));
        PageDriver.load(RankingRead.webView);
        idle(100);
        assertEquals(screen.getString(R.string.country_rankings), text(screen.getWindow().getDecorView(), R.id.titleText));
        assertEquals("United States", text(screen.getWindow().getDecorView(), R.id.subtitleText));
        // The country list holds the stored user's two scores; the 300000 row shows world rank 2
        // because only 500000 is higher.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("world rank of Alice's best", "2", text(row(list, 0), R.id.ranking_worldranking));

        tap(screen.findViewById(R.id.btn_my_rankings));
        // The own list is asked for by user id, and its subtitle is that id.
        assertTrue(shadowOf(RankingRead.webView).getLastLoadedUrl().contains("user_id=Alice"));
        PageDriver.load(RankingRead.webView);
        idle(100);
        assertEquals("Alice", text(screen.getWindow().getDecorView(), R.id.subtitleText));
        assertEquals(2, list.getAdapter().getCount());

        // The donation panel opens and closes with its own buttons, and the panel's close button
        // then finishes the screen.
        tap(screen.findViewById(R.id.btn_donate));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.donation_layout).getVisibility());
        screen.findViewById(R.id.btn_close).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.donation_layout).getVisibility());
        tap(screen.findViewById(R.id.btn_close_panel));
        assertTrue(screen.isFinishing());
    }

    static void writeHiscore(MainActivity title, byte... bytes) throws Exception {
        // The file goes to hi/ under the installation dir from the preferences, named by
        // GameConfig.hiFileName; its parent folders are made first.
        File hi = new File(GameApp.sharedPreferences.getString("PREF_INSTALLATION_DIR", null), "hi/" + GameConfig.hiFileName + ".hi");
        hi.getParentFile().mkdirs();
        // try-with-resources closes the stream, so the whole file is on disk before the reader
        // polls.
        try (FileOutputStream out = new FileOutputStream(hi)) {
            out.write(bytes);
        }
    }

    static View view(MainActivity title, String name) {
        return title.findViewById(GameApp.getResourceId(name, "id"));
    }

    @Test
    public void aNewPlayerSavesTheScoreAndItShowsOnTheTitle() throws Exception {
        seed();
        ActivityController<MainActivity> titleController = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<GameSceneActivity> game = startGame(titleController);
        idle(5000);
        tap(game.get().findViewById(R.id.aButton));
        tap(game.get().findViewById(R.id.optionText2));
        idle(10000);
        // 126 B presses with a direction shown; the assertion below puts the score at 126 × 800 =
        // 100800.
        holdRightAndTapB(game.get(), 126);
        tapOnScreen(game.get(), game.get().findViewById(R.id.btn_menu));
        tapOnScreen(game.get(), game.get().findViewById(R.id.txt_menuitem_02));
        // Destroying the game and resuming the title is what opens the registration frame for the
        // save.
        game.pause().stop().destroy();
        MainActivity title = titleController.start().resume().get();
        idle(100);
        assertEquals("126 B presses with a direction shown", 126 * 800, RankingSave.myScore);
        assertEquals(View.VISIBLE, view(title, "frame_reg").getVisibility());

        ((EditText) view(title, "txt_input_username")).setText("Alice");
        ((EditText) view(title, "txt_input_password")).setText("other");
        // The create button only moves on to the save frame; its message carries the score,
        // 100800.
        view(title, "btn_user_create").performClick();
        assertEquals(View.VISIBLE, view(title, "frame_scoresave").getVisibility());
        assertTrue(text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_save_message", "id")).contains("100800"));
        view(title, "btn_scoresave").performClick();
        // A second save request while the first is still open shows message3 instead of sending
        // again.
        view(title, "btn_scoresave").performClick();
        assertEquals("a second request while one runs", title.getString(R.string.txt_txt_message3),
                text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_error_save", "id")));
        // Creating a user sends flg_reg=1.
        assertTrue(shadowOf(saveView()).getLastLoadedUrl().contains("flg_reg=1"));
        PageDriver.load(saveView());
        idle(100);
        // The name already exists, so the registration frame returns with the user-exists message.
        assertEquals("the name is taken", View.VISIBLE, view(title, "frame_reg").getVisibility());
        assertEquals(title.getString(R.string.txt_txt_user_exists), text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_error_reg", "id")));

        ((EditText) view(title, "txt_input_username")).setText("Daisy");
        // A name not yet taken, with the same password, saves and is stored as the user id.
        view(title, "btn_user_create").performClick();
        view(title, "btn_scoresave").performClick();
        PageDriver.load(saveView());
        idle(100);
        assertEquals(View.VISIBLE, view(title, "frame_alert").getVisibility());
        assertEquals(title.getString(R.string.txt_txt_score_saved), text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_alert_message", "id")));
        assertEquals("Daisy", GameApp.sharedPreferences.getString(RankingSave.KEY_USER_ID, ""));

        view(title, "btn_alertclose").performClick();
        // Closing the alert ends the save, so a later save is not refused as busy.
        assertFalse(RankingSave.isScoreProcessing);
        PageDriver.load(RankingRead.webView);
        idle(100);
        ListView list = (ListView) title.findViewById(R.id.list_rankingtop);
        // Rows 1 to 4 hold the seeded scores above it, so the new 100800 score is row 5.
        assertEquals("Daisy", text(row(list, 5), R.id.ranking_user));
        assertEquals("100800", text(row(list, 5), R.id.ranking_score));
    }

    @Test
    public void eachReplyCodeShowsItsMessage() throws Exception {
        seed();
        MainActivity title = startTitle();
        // Each case is a user, a password and the message the reply code must show.
        String[][] cases = {{"Nobody", "pass1", "txt_txt_user_not_exists"}, {"Alice", "wrong", "txt_txt_password_wrong"}};
        for (String[] c : cases) {
            ((EditText) view(title, "txt_input_username")).setText(c[0]);
            ((EditText) view(title, "txt_input_password")).setText(c[1]);
            // The transfer button sends flg_reg=2, and the save page's login prompt from a foreign
            // host is cancelled too.
            view(title, "btn_user_transfer").performClick();
            view(title, "btn_scoresave").performClick();
            assertTrue(shadowOf(saveView()).getLastLoadedUrl().contains("flg_reg=2"));
            assertEquals("cancel", authAnswer(saveView(), "ads.example"));
            PageDriver.load(saveView());
            idle(100);
            assertEquals(title.getString(GameApp.getResourceId(c[2], "string")),
                    text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_error_reg", "id")));
        }
        // Offline, the save is refused before any request, with message1.
        goOffline();
        view(title, "btn_scoresave").performClick();
        assertEquals(title.getString(R.string.txt_txt_message1),
                text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_error_save", "id")));
    }

    @Test
    public void theUserDialogChecksItsInput() {
        MainActivity title = startTitle();
        // Blank fields, including a password of one space, are refused. Three characters are too
        // short where four or five pass. The characters |, + and _ and any digit are refused.
        String[][] cases = {{"", "pass", "txt_txt_user_blank"}, {"Alice", " ", "txt_txt_pass_blank"},
                {"Ali", "pass", "txt_txt_user_short"}, {"Alice", "pas", "txt_txt_pass_short"},
                {"Ali|ce", "pass", "txt_txt_include_special"}, {"Alice", "pa+ss", "txt_txt_include_special"},
                {"Ali_ce", "pass", "txt_txt_include_special"}, {"Player7", "pass", "txt_txt_include_special"}};
        for (String[] c : cases) {
            ((EditText) view(title, "txt_input_username")).setText(c[0]);
            ((EditText) view(title, "txt_input_password")).setText(c[1]);
            view(title, "btn_user_create").performClick();
            assertEquals(c[0] + "/" + c[1], title.getString(GameApp.getResourceId(c[2], "string")),
                    text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_error_reg", "id")));
        }
        // The message for refused characters must say that digits are refused.
        assertTrue("the message says what a refused digit breaks",
                title.getString(R.string.txt_txt_include_special).contains("no digits"));
    }

    /** The hiscore file reader, for games whose score is the engine's .hi file (gameType 4: its last three bytes). */
    @Test
    public void theHiscoreReaderWaitsForTheFileAndALowScoreIsNotSaved() throws Exception {
        // gameType 4 reads the score from the engine's .hi file; the static value is put back in
        // finally so later tests see it.
        GameConfig.gameType = 4;
        try {
            MainActivity title = startTitle();
            RankingSave.myScore = 0;
            RankingSave.getMyScore(title);
            idle(100);
            // With no .hi file yet, neither the save frame nor the too-low alert may appear.
            assertEquals("no .hi yet: nothing to save", View.INVISIBLE, view(title, "frame_scoresave").getVisibility());
            assertEquals("nor a too-low alert for a score not read", View.INVISIBLE, view(title, "frame_alert").getVisibility());
            writeHiscore(title, (byte) 0x00, (byte) 0x10, (byte) 0x00, (byte) 0x00);
            // The idle gives the reader time to find the file that was just written.
            idle(1200);
            // These bytes must read as exactly GameConfig.minScore, and the alert shows the
            // too-low text formatted with that value.
            assertEquals(GameConfig.minScore, RankingSave.myScore);
            assertEquals(View.VISIBLE, view(title, "frame_alert").getVisibility());
            assertEquals(String.format(title.getString(R.string.txt_txt_too_low), GameConfig.minScore),
                    text(title.getWindow().getDecorView(), GameApp.getResourceId("txt_alert_message", "id")));
        } finally {
            GameConfig.gameType = 9180;
        }
    }

    @Test
    public void aRowOpensItsDetailAndTheOwnerRegistersAVideo() throws Exception {
        seed();
        // The stored id and password make this user the owner of their rows, so the detail offers
        // to register a video.
        GameApp.sharedPreferences.edit().putString(RankingSave.KEY_USER_ID, "Alice").putString(RankingSave.KEY_USER_PASS, "pass1").apply();
        RankingsActivity screen = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.rankings_list);
        PageDriver.load(RankingRead.webView);
        idle(100);
        // Row 1 is this user's 300000 score, second in the world list.
        View aliceRow = row(list, 1);
        tap(aliceRow);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScoreDetailActivity.class.getName(), started.getComponent().getClassName());

        // The detail is built from the intent the row started, so it gets the row's data as the
        // app passes it.
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, started).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("Alice", text(root, R.id.txt_detail_userid));
        assertEquals("300000", text(root, R.id.txt_detail_score));
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().contains("getvideo.php"));
        PageDriver.load(detail.webView);
        idle(100);
        // With no video stored, the first video slot offers registration.
        assertEquals(detail.getString(R.string.txt_register_video), text(root, R.id.txt_video1_play));

        root.findViewById(R.id.txt_video1_play).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.frame_setvideo).getVisibility());
        ((EditText) root.findViewById(R.id.txt_video_title)).setText("https://www.youtube.com/watch?v=abc123");
        root.findViewById(R.id.btn_videosave).performClick();
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().contains("setvideo.php"));
        // After the save, two page loads are fed before the link is stored and the slot offers
        // play.
        PageDriver.load(detail.webView);
        idle(100);
        PageDriver.load(detail.webView);
        idle(100);
        // The first score the server stored is this user's 300000 one.
        assertEquals("https://www.youtube.com/watch?v=abc123", server.scores.get(0).videos[0]);
        assertEquals(detail.getString(R.string.txt_play_video), text(root, R.id.txt_video1_play));
        root.findViewById(R.id.txt_video1_play).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Playing opens the video app with vnd.youtube: and the id taken from the link.
        assertEquals("vnd.youtube:abc123", video.getDataString());

        // The header control of the first slot removes the video, leaving an empty string on the
        // server.
        root.findViewById(R.id.txt_header_video1_2).performClick();
        PageDriver.load(detail.webView);
        idle(100);
        assertEquals("", server.scores.get(0).videos[0]);
    }

    @Test
    public void machineModeReadsTheMachineRankings() throws Exception {
        // The machine flag is static; finally turns it off again even when the assertion fails.
        MachineAdController.machineMode = true;
        try {
            assertTrue(RankingRead.MyUrl(1).contains("/2023/getrankingmachine.php?"));
        } finally {
            MachineAdController.machineMode = false;
        }
    }
}
