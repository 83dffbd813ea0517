/*
 * Checks the settings, guide, input-help and move-list screens, and the review prompt that depends
 * on the start count, through Robolectric. Views are found by resource name through
 * GameApp.getResourceId. choose clicks a settings row, which opens an AlertDialog list, and then
 * clicks one of its items; text reads back what a row shows. The review test sets the start count
 * kept under DeviceHelper.COUNT_BOOT and uses ShadowDialog's latest dialog to see whether a prompt
 * opened.
 */
package com.talrinia.tenchi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.common.AboutInputActivity;
import com.talrinia.common.CommandListActivity;
import com.talrinia.common.GameApp;
import com.talrinia.common.GameSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, guide, input help with the list of moves, and the review prompt. */
public class ScreensTest extends AppTest {

    /**
     * The name becomes an id at runtime, so a wrong name fails with a lookup error rather than at
     * compile time.
     */
    static String text(android.app.Activity activity, String name) {
        return ((TextView) activity.findViewById(GameApp.getResourceId(name, "id"))).getText().toString();
    }

    /**
     * The row's clickable layout is named "lay_" plus the row name, and the click must open an
     * AlertDialog, as the cast expects. Items count from 0, and the child view at that position is
     * passed to performItemClick.
     */
    static void choose(android.app.Activity settings, String row, int item) {
        settings.findViewById(GameApp.getResourceId("lay_" + row, "id")).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(item), item, item);
    }

    @Test
    public void eachSettingIsChosenStoredAndShownAgain() {
        ActivityController<GameSettingActivity> controller = Robolectric.buildActivity(GameSettingActivity.class).setup();
        GameSettingActivity settings = controller.get();
        // Each entry holds the row name, its preference key, the value stored for item 0 and the
        // value stored for item 1. For example, "stretch" stores "1" for item 1, shown as "ー", and
        // "2" for item 0, shown as a circle.
        String[][] rows = {{"stretch", "PREF_LANDSCAPE_SCALING_MODE_4", "2", "1"}, {"button_ab", "PREF_ADD_BUTTON_AB", "1", "0"},
                {"show_indicator", "PREF_SHOW_INDICATOR", "1", "0"}, {"show_buttonframe", "PREF_SHOW_BUTTONFRAME", "1", "0"},
                {"button_a_plus", "PREF_ADD_BUTTON_A_PLUS", "1", "0"}};
        for (String[] row : rows) {
            choose(settings, row[0], 1);
            assertEquals(row[3], GameSettings.sharedPreferences.getString(row[1], null));
            assertEquals("ー", text(settings, "txt_" + row[0]));
            // Item 0 is chosen last for every row, so a fresh settings screen must read the stored
            // values back and show the circle on all five.
            choose(settings, row[0], 0);
            assertEquals(row[2], GameSettings.sharedPreferences.getString(row[1], null));
            assertEquals("\u25ef", text(settings, "txt_" + row[0]));
        }
        GameSettingActivity reopened = Robolectric.buildActivity(GameSettingActivity.class).setup().get();
        for (String[] row : rows) {
            assertEquals(row[0], "\u25ef", text(reopened, "txt_" + row[0]));
        }
        reopened.findViewById(GameApp.getResourceId("btn_back", "id")).performClick();
        assertTrue(reopened.isFinishing());

        // The last choices stored "1" for PREF_ADD_BUTTON_AB, and a new game screen shows
        // input_btn_a accordingly.
        ActivityController<GameSceneActivity> game = Robolectric.buildActivity(GameSceneActivity.class).setup();
        assertEquals("the game screen reads the A+B setting", View.VISIBLE, game.get().findViewById(R.id.input_btn_a).getVisibility());
        game.destroy();
    }

    @Test
    public void theGuideAndTheInputHelpOpenAndClose() {
        GameGuideActivity guide = Robolectric.buildActivity(GameGuideActivity.class).setup().get();
        TextView first = (TextView) guide.findViewById(R.id.slide_guide_1);
        TextView second = (TextView) guide.findViewById(R.id.slide_guide_2);
        // Sizes are compared within 0.5 px against the sizes that getProperSizeLand scales for
        // landscape.
        assertEquals(GameApp.getProperSizeLand(23), first.getTextSize(), 0.5f);
        assertEquals(GameApp.getProperSizeLand(28), second.getTextSize(), 0.5f);
        assertEquals(guide.getString(GameApp.getResourceId("guide_8", "string")),
                ((TextView) guide.findViewById(R.id.slide_guide_8)).getText().toString());
        guide.findViewById(GameApp.getResourceId("btn_back", "id")).performClick();
        assertTrue(guide.isFinishing());

        AboutInputActivity help = Robolectric.buildActivity(AboutInputActivity.class).setup().get();
        help.findViewById(GameApp.getResourceId("btn_back", "id")).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void theInputHelpOpensTheListOfMoves() {
        AboutInputActivity help = Robolectric.buildActivity(AboutInputActivity.class).setup().get();
        help.findViewById(GameApp.getResourceId("btn_commandlist", "id")).performClick();
        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals(CommandListActivity.class.getName(), started.getComponent().getClassName());

        CommandListActivity moves = Robolectric.buildActivity(CommandListActivity.class, started).setup().get();
        ListView list = (ListView) moves.findViewById(GameApp.getResourceId("listview_comm", "id"));
        // Five characters at two a row fill three rows (2, 2 and 1), so the third row's second
        // name is invisible.
        assertEquals("five characters, two a row", 3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        TextView name = (TextView) row.findViewById(GameApp.getResourceId("txt_playernm_a", "id"));
        TextView detail = (TextView) row.findViewById(GameApp.getResourceId("txt_playercomm_b", "id"));
        assertEquals("Guan", name.getText().toString());
        assertTrue(detail.getText().toString().startsWith("A + B  A and B together"));
        assertTrue("readable", name.getTextSize() > 10 && detail.getTextSize() > 10);
        View last = list.getAdapter().getView(2, null, list);
        assertEquals(View.INVISIBLE, last.findViewById(GameApp.getResourceId("txt_playernm_b", "id")).getVisibility());
        assertNotNull(row.findViewById(GameApp.getResourceId("txt_playerimg_a", "id")).getBackground());
    }

    @Test
    public void theReviewPromptComesEveryEighteenthStartUntilAReview() {
        startTitle();
        // The first start after launch leaves the count at 0. From 16 the next start gives 17 with
        // no prompt, and the one after reaches 18 and shows the prompt.
        assertEquals("the first start after launch is not counted", 0, GameHelper.getPrefs().getInt(DeviceHelper.COUNT_BOOT, 0));
        GameHelper.putIntPref(DeviceHelper.COUNT_BOOT, 16);
        startTitle();
        assertEquals(17, GameHelper.getPrefs().getInt(DeviceHelper.COUNT_BOOT, 0));
        assertNull(ShadowDialog.getLatestDialog());
        startTitle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's texts follow the locale. The download button is invisible.
        assertEquals("in English on an English locale", "Cancel",
                ((TextView) dialog.findViewById(R.id.Button_dia_cancel)).getText().toString());
        assertEquals("no app to download", View.INVISIBLE, dialog.findViewById(R.id.Button_dia_download).getVisibility());
        dialog.findViewById(R.id.Button_dia_cancel).performClick();
        assertFalse(dialog.isShowing());

        GameHelper.putIntPref(DeviceHelper.COUNT_BOOT, 35);
        // 35 + 1 = 36, the second multiple of 18, so the prompt comes again; pressing review
        // stores HAVE_REVIEW as 1 and opens a market intent with GameConfig.marketId in its data.
        MainActivity title = startTitle();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Button_dia_review).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, GameHelper.getPrefs().getInt(DeviceHelper.HAVE_REVIEW, 0));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(market.getDataString(), market.getDataString().contains(GameConfig.marketId));

        // 53 + 1 = 54 would be the third prompt, but with the review stored the latest dialog
        // stays the one from before.
        GameHelper.putIntPref(DeviceHelper.COUNT_BOOT, 53);
        startTitle();
        assertTrue("no prompt after a review", ShadowDialog.getLatestDialog() == dialog);
    }
}
