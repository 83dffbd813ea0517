package extra2022.MyCommon;

import com.talrinia.tenchi2.DeviceHelper;
import com.talrinia.tenchi2.GameHelper;

import extra2022.MyApp.MG;

/**
 * The device facts the ad rotation reports (battery, network, device id), as DeviceHelper keeps
 * them, plus the advertising id.
 */
public class MyDeviceInfo2022 extends DeviceHelper {
    /** The advertising id last stored under MG.IDFA_NOW; empty when there is none. */
    public static String getIDFA() {
        String idfa = GameHelper.getStringPref(MG.IDFA_NOW);
        // "MYNOFOUND!" is stored when no id was found. It maps to an empty id.
        return "MYNOFOUND!".equals(idfa) ? "" : idfa;
    }
}
