/*
 * Base ad object shared by network wrappers. init stores identity and config, subclasses fill the
 * rest and override the empty lifecycle hooks, and release cancels pending work and marks the
 * config offline.
 */
package extra2022.MyCommon;

import android.os.Handler;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import java.util.Date;
import java.util.Map;

public class MyAdObj {
    public MyAdObj(){
        
    }
    
    public int id;
    public String adid;
    public boolean isInter;
    public Object adCore;
    public Object adBody;
    public Map data;
    public int currentStatus;
    public int currentPos;
    public int type;
    public Date receiveTime;    // the time of onreceive
    public Date displayTime;
    public Date loadtryTime;
    public Handler myHandler;
    public Runnable myThread;
    public boolean isProcessing;
    
    /**
     * Returns this so creation and setup chain in one expression; dd is kept by reference.
     */
    public MyAdObj initWithid_adid(int cid, String caid, boolean isI, Map dd) {
        id = cid;
        adid = caid;
        isInter = isI;
        data = dd;
        return this;
    }
    
    public void release(){
        try{
            // Both handler and runnable must be set; removing callbacks stops a pending myThread
            // from firing after release.
            if (myThread != null) if(myHandler != null) myHandler.removeCallbacks(myThread);
            // Writes into the map stored by init, so whoever holds that map sees keyOnline as 0.
            if(data != null) data.put(AdManager.keyOnline,0);
            
            adid = null;
            receiveTime = null;
            displayTime = null;
            loadtryTime = null;
        }catch (Exception error){
            GameApplication.NSLog("release error:" + error.getMessage());
        }finally{
            GameApplication.NSLog(" adobj released! ");
        }
    }
    
    public void stop(){}
    public void showOnViewController(){}
    public void tryToClose(){}
    public void adviewWillPerf(){}
}
