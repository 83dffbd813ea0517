/*
 * Checks the app's start and its title screen. The first test resolves the launcher activity from
 * the manifest's launch intent, starts it as the launcher would, and checks which title buttons
 * show while the host is online. The other two start MainActivity directly: one flips the menu
 * toggle and one reads the intent each title button starts.
 */
package com.talrinia.tenchi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talrinia.common.AboutInputActivity;
import com.talrinia.common.GameApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the app as the manifest launches it, and the title screen's buttons. */
public class AppStartTest extends AppTest {

    @Test
    public void appStartsOnTheTitleScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertNotNull(GameApp.sharedPreferences);
        assertTrue(DeviceHelper.isFinishLaunch);

        // The manifest's launcher activity, started as the launcher starts it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so the
        // test fails before anything is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(MainActivity.class, launcher);
        // setup() takes the activity through create, start and resume with the launch intent.
        Activity title = Robolectric.buildActivity(launcher, launch).setup().get();
        Button play = (Button) title.findViewById(R.id.btn_start);
        Button logo = (Button) title.findViewById(R.id.btn_logo);
        // Online, as the host's network is, the title shows the world's top list and the logo plays.
        assertEquals(View.INVISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(901, logo.getTag());
        assertTrue("the app ran its whole start", GameApplication.isEnglish);
        // writeScreen lays the window out at 1280 by 720 and writes target/title-screen.png; a
        // non-empty file shows the screen drew.
        assertTrue(writeScreen(title, "title-screen.png").length() > 0);
    }

    @Test
    public void menuToggleShowsAndHidesTheFourButtonsTogether() {
        MainActivity title = startTitle();
        int[] ids = {R.id.btn_setting, R.id.btn_about, R.id.btn_guide, R.id.btn_rankings};
        View toggle = title.findViewById(R.id.btn_menu_toggle);
        // Under the wide landscape qualifiers that AppTest sets, the menu row's container is a
        // child of the toggle's parent.
        assertEquals("on a wide screen the row stays beside the toggle", toggle.getParent(),
                ((View) title.findViewById(R.id.btn_setting).getParent()).getParent());
        for (int id : ids) {
            assertEquals(View.INVISIBLE, title.findViewById(id).getVisibility());
        }
        tap(toggle);
        for (int id : ids) {
            assertEquals(View.VISIBLE, title.findViewById(id).getVisibility());
        }
        // A second tap must hide them again, so the toggle flips state rather than only showing.
        tap(toggle);
        for (int id : ids) {
            assertEquals(View.INVISIBLE, title.findViewById(id).getVisibility());
        }
    }

    @Test
    public void eachTitleButtonStartsItsScreen() {
        MainActivity title = startTitle();
        // Opens the menu first so the four menu buttons are shown before they are tapped.
        tap(title.findViewById(R.id.btn_menu_toggle));
        Object[][] cases = {
                {R.id.btn_start, GameSceneActivity.class},
                {R.id.btn_logo, GameSceneActivity.class},
                {R.id.btn_about, AboutInputActivity.class},
                {R.id.btn_guide, GameGuideActivity.class},
                {R.id.btn_setting, GameSettingActivity.class},
                {R.id.btn_rankings, RankingsActivity.class},
        };
        for (Object[] c : cases) {
            tap(title.findViewById((Integer) c[0]));
            // getNextStartedActivity removes the intent it returns, so each case sees only what
            // its own tap started; null means nothing started.
            Intent started = shadowOf(title).getNextStartedActivity();
            assertNotNull("nothing started for " + c[1], started);
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
        }
    }
}
