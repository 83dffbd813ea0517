/*
 * Turns one ad-config map into an ad object. myAct_load reads the interstitial flag, numeric
 * network id and ad unit id through AdManager keys, picks a network wrapper by id and returns the
 * result of its init call. Ids with no wrapper give null, so callers must check the result.
 */
package extra2022.MyCommon;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import extra2022.MyAdfuri2022.MyAdfuri2022;
import extra2022.MyAdm2022.MyAdm2022;
import extra2022.MyApp.MyApp2022;
import extra2022.MyNendWeb2022.MyNendWeb2022;
import extra2022.MyZucks2022.MyZucks2022;
import extra2022.MyZucksWeb2022.MyZucksWeb2022;
import extra2022.MyiMobileWeb2022.MyIMobileWeb2022;

import java.util.HashMap;

class MyAction2022 {

    public static MyAdObj myAct_load(HashMap data) {
        MyAdObj returnObj = null;
        boolean isInter = MyApp2022.objToBool(data.get(AdManager.keyInter));
        int xid = MyApp2022.objToInt(data.get(AdManager.keyId));
        String aid = MyApp2022.objToStr(data.get(AdManager.keyAdId));
        // Several ids share one class: 19 and 31 to 35 all use MyAdfuri2022, while 42 and 43 both
        // use MyNendWeb2022 and differ only in the last argument, so xid 43 passes true for video.
        switch (xid) {
            case 10:    // zucks
                returnObj = new MyZucks2022().initWithid_adid_isInter_data(xid, aid, isInter, data); break;
            case 16:    // admob
                returnObj = new MyAdm2022().initWithid_adid_isInter_data(xid, aid, isInter, data); break;
            case 24:    // zucksWeb
                returnObj = new MyZucksWeb2022().initWithid_adid_isInter_data(xid, aid, isInter, data); break;
            case 41:    // imobileWeb
                returnObj = new MyIMobileWeb2022().initWithid_adid_isInter_data(xid, aid, isInter, data); break;
            case 42:    // nendWeb
                returnObj = new MyNendWeb2022().initWithid_adid_isInter_data(xid, aid, isInter, data, false); break;
            case 43:    // nendWeb:video
                returnObj = new MyNendWeb2022().initWithid_adid_isInter_data(xid, aid, isInter, data, true); break;
            case 19:    // adfuri
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                returnObj = new MyAdfuri2022().initWithid_adid_isInter_data(xid, aid, isInter, data); break;
            // known ids without an implementation
            case 2:
            case 3:
            case 5:
            case 6:
            case 11:
            case 12:
            case 14:
            case 15:
            case 18:
            case 20:
            case 21:
            case 22:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                // These ids return null silently, unlike the default branch, which logs before
                // returning null.
                return null;

            default:
                GameApplication.NSLog(" No define !!! ");
                return null;
        }
        // Reached only by the wrapper cases; the value is whatever the subclass init returns.
        return returnObj;
    }

}
