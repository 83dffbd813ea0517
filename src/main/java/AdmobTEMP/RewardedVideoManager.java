package AdmobTEMP;

import com.talrinia.tenchi2.GameApplication;

/** The reward the user earned by watching a video ad; RewardHandler clears it once given. */
public class RewardedVideoManager {
    public static int rewardAmount;

    public static void initialize() {
        // Each initialize starts with no reward pending.
        rewardAmount = 0;
        GameApplication.NSLog(" rewarded video ready ");
    }
}
