/*
 * Checks the AdMob path taken when AdManager.useMyCommon is false. GameHelper.banner is one AdView
 * that each screen reparents into its freshframe. The settings button sets
 * GameApplication.toShowAdmob, and the settings screen consumes that flag to show one
 * interstitial. RewardHandler.hidePresent with a nonzero id clears the reward and stores the time.
 */
package AdmobTEMP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.AppTest;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameHelper;
import com.talrinia.tenchi2.GameSettingActivity;
import com.talrinia.tenchi2.MainActivity;
import com.talrinia.tenchi2.R;
import com.talrinia.tenchi2.RewardHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Outside Japan: the default AdMob banner on each screen, the interstitial and the reward. */
public class DefaultAdsTest extends AppTest {

    @Test
    public void theDefaultBannerFollowsTheScreens() {
        // The rest of this test assumes the rotation is off; if it were on, the banner checks
        // would be testing a different path.
        assertFalse("the rotation is off outside Japan", AdManager.useMyCommon);
        MainActivity title = startTitle();
        View banner = GameHelper.banner;
        assertTrue(banner instanceof AdView);
        assertSame(title.findViewById(R.id.freshframe), banner.getParent());
        assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());

        GameSettingActivity settings = Robolectric.buildActivity(GameSettingActivity.class).setup().get();
        // assertSame compares identity, so a banner rebuilt for the new screen fails here even if
        // it looks the same.
        assertSame("the same banner moves to the next screen", banner, GameHelper.banner);
        assertSame(settings.findViewById(R.id.freshframe), banner.getParent());
    }

    @Test
    public void theSettingsButtonArmsOneInterstitial() {
        assertNotNull("prepared at start", AdmobManager.instance);
        assertEquals(0, RewardedVideoManager.rewardAmount);
        // Runs the work posted at startup so the interstitial is prepared before its shown count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> title = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, AdmobManager.instance.interstitial.getShownCount());
        tap(title.get().findViewById(R.id.btn_menu_toggle));
        tap(title.get().findViewById(R.id.btn_setting));
        assertTrue(GameApplication.toShowAdmob);
        // The title is paused before the settings screen opens, in the order Android uses when the
        // next screen starts.
        title.pause();
        Robolectric.buildActivity(GameSettingActivity.class).setup();
        assertEquals(1, AdmobManager.instance.interstitial.getShownCount());
        // The flag is cleared once the interstitial is shown, so resuming the title below must not
        // show a second one.
        assertFalse(GameApplication.toShowAdmob);
        shadowOf(Looper.getMainLooper()).idle();
        title.resume();
        assertEquals("one only", 1, AdmobManager.instance.interstitial.getShownCount());
    }

    @Test
    public void givingThePresentStoresTheTimeAndClearsTheReward() {
        RewardedVideoManager.rewardAmount = 5;
        // An id of 0 leaves both the reward and the stored time unchanged.
        RewardHandler.hidePresent(0);
        assertEquals("id 0 does nothing", 5, RewardedVideoManager.rewardAmount);
        // The time is taken before the call so the stored value can only be equal to it or later.
        long before = System.currentTimeMillis();
        RewardHandler.hidePresent(3);
        assertEquals(0, RewardedVideoManager.rewardAmount);
        assertTrue(GameHelper.getPrefs().getLong("KEY_LAST_TIME_GET_PRESENT", 0) >= before);
        assertTrue(AdManager.pendingShow);
    }
}
