/*
 * Fetches ranking tables for the game from a web server through one hidden, shared WebView and
 * shows them in two ListViews: a top-screen list and a detail list with world, local and personal
 * modes. A request builds its URL from the static paraForRead values, which MyUrl resets right
 * after use, and loads it with a JavaScript bridge named runjs and a matching WebViewClient. When
 * the page finishes, the client reads the status in element result0 and passes it to getDataMode.
 * Unless that status marks maintenance or no data, the page's result0, result1, ... elements are
 * joined and sent to dataDetail, which parses them into RankingData rows. Those rows are copied
 * into the static list arrRanking or arrRankingAdvance on the main thread, and the adapter is told
 * to redraw. refreshTop and setTopMode switch the top screen between the list and a message.
 */
package com.talrinia.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.DeviceHelper;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.MachineAdController;
import com.seleuco.mame4droid.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public  class RankingRead {
	
	/**
	 * Created when the class is first loaded and reused by every request, so a new request
	 * replaces the bridge, client and page of the one before. WebView calls have to run on the UI
	 * thread, which is why the bridge callbacks below post their loadUrl calls to the main looper.
	 */
	static WebView webView=new WebView(GameApplication.context);
	/**
	 * Adapter of the top-screen list; setTopMode creates it once, over arrRanking.
	 */
	static RankingAdapter topAdapter;
	/**
	 * Adapter of the detail list; readRanking replaces it for each new mode, and its mode field
	 * picks the row layout.
	 */
	static RankingAdapterAdvance advanceAdapter;
	/**
	 * Rows shown by the top list, refilled on the main thread by JsToJava.dataDetail with a
	 * section row at index 0.
	 */
	public static List arrRanking = new ArrayList();
	/**
	 * Rows shown by the detail list, refilled by JsToJavaAdvance.dataDetail and emptied by
	 * clearAll and by a no-data reply.
	 */
	public static List arrRankingAdvance = new ArrayList();
	
	/**
	 * Read once when the class loads, so later changes of the device locale do not change the
	 * country sent for local rankings.
	 */
	private static Locale defaultLocale = Locale.getDefault();
	
	/**
	 * Passed as the mode argument of tryToGetRanking and written into the URL; RANKING_TOP also
	 * selects JsToJava and MyWebviewClient, and any other value selects the advance pair.
	 */
	public static final int RANKING_TOP=1;
	public static final int RANKING_ADVANCE=0;
	
	/**
	 * Modes of the detail list and of the top screen; on the top screen, MODE_LOCALRANKING and
	 * MODE_MYRANKING only pick which message replaces the list.
	 */
	public static final int MODE_WORLDRANKING = 0;
	public static final int MODE_LOCALRANKING = 1;
	public static final int MODE_MYRANKING = 2;
	
	/**
	 * Status codes compared with the first |-separated field of element result0.
	 */
	public static final String MODE_MAINTENANCE = "10000";
	public static final String MODE_DATA_NOFOUND = "9999";
	/**
	 * Map of the row last released by a touch in the detail list, set just before
	 * ScoreDetailActivity is started.
	 */
	static HashMap selectedData=null;
	
	/**
	 * Pixel text size that both adapters apply to every text cell; set by refreshTop.
	 */
	static int textSize;
	/**
	 * Activity last passed to refreshTop; the error and maintenance callbacks use it to switch the
	 * top screen to its message.
	 */
	static AppCompatActivity topActivity;
    
    /**
     * Formats the server URL template with, in order, the app id, the URL-encoded country, the
     * time offset, extra, the URL-encoded user id, the list kind and a random number from 0 to
     * 7776. Because clearParaRead runs before returning, values placed in paraForRead apply to
     * this one URL only; readRanking sets country or userId just before calling tryToGetRanking
     * for that reason.
     */
    public static String MyUrl(int mode) {

    	  String url = AdManager.rankingUrl;
	  
    	  // machineMode switches to a second template; both templates receive the same seven
    	  // arguments.
    	  if(MachineAdController.machineMode){
    		  url = AdManager.rankingMachineUrl;
      	  }
    	  
    	  // Locale.JAPAN fixes how the numeric arguments are formatted, so the URL does not depend
    	  // on the device locale.
    	  String urlString= String.format(Locale.JAPAN,url,
      			GameConfig.appId,
      			Uri.encode(paraForRead.country),
      			paraForRead.timeOffset,
      			paraForRead.extra,
      			Uri.encode(paraForRead.userId),
      			mode,                      		// 0 == advance , 1 == top  
    	            GameApplication.r.nextInt(7777));   		//  cache buster 
        
        GameApplication.NSLog("url:"+urlString);
        
         // clear paras
        clearParaRead();
    	
    	return urlString;
    }
    
    // offset of the local time zone from JST in minutes
    static int timeOffsetFromJst(){
    	
		// getRawOffset gives milliseconds without daylight saving; dividing by 1000 and 60 gives
		// minutes, and 540 is JST's nine hours. For UTC this is 0 - 540 = -540, for UTC-5 it is
		// -300 - 540 = -840, and in Japan it is 0.
		int  offset=(TimeZone.getDefault().getRawOffset())/1000/60-540;
		
		return offset;
    }
    // resets the query parameters after each request
    static public  void clearParaRead() {
       	
    	// Empty strings are the reset state, and timeOffset is recomputed so that a time zone
    	// change since the last request is picked up.
    	if (paraForRead.country.length()>0)
    	{
    		paraForRead.country="";
    	}
    	
       	if(paraForRead.extra.length()>0)		paraForRead.extra="";
       	if(paraForRead.userId.length()>0)		paraForRead.userId="";
       	paraForRead.timeOffset=timeOffsetFromJst();    	
    	
    }
    

/**
 * Loads the detail list for one of the MODE_ constants into listView, replacing its adapter.
 * Nothing happens when the list already shows the requested mode. A personal ranking needs a saved
 * user id; without one the list is only emptied. The fetch starts only when DeviceHelper reports a
 * network, so offline the list just gets a new adapter.
 */
static public void readRanking(ListView listView, int mode){
	    
	String userId = "";

	// The check reads advanceAdapter.mode, so it relies on the adapter set on this list being the
	// one held in advanceAdapter. Offline, the mode field is never set and stays 0, the world
	// mode.
	if(listView.getAdapter()!=null &&  (advanceAdapter.mode == mode) ) return;

	if( mode == MODE_MYRANKING) {
		// The id saved under key_user_id is trimmed, so an id made only of spaces counts as
		// missing.
		userId =
		RankingSave.sharedPreferences.getString("key_user_id", "").trim();
	    if( userId.equals("")) {
	    	// On a first call no adapter has been set yet, and there is nothing to empty.
	    	if (advanceAdapter != null) advanceAdapter.clearAll();
	    	return;
		}
	}
	try{
   	
   	try{

   		if(listView.getAdapter()!=null ){
   			// clearAll empties arrRankingAdvance itself, which the new adapter below wraps again,
   			// so the old mode's rows are not shown in the new mode's layout.
   			advanceAdapter.clearAll();
   			advanceAdapter=null;
   			listView.setAdapter(null);
	   		System.gc(); 
   		}
   	}catch (Exception e){
   		// ignored, a new adapter is set below
   	}finally{
   	
   		// Created in finally so that the list always gets an adapter, even when clearing the old
   		// one throws.
   		advanceAdapter = new RankingAdapterAdvance(arrRankingAdvance, GameApplication.context);
   		listView.setAdapter(advanceAdapter);   		
   		
   	}
   	
   	if(DeviceHelper.isNetActive){
		
		if( mode == MODE_LOCALRANKING){
	    	// The country is sent as its English display name, such as Japan, whatever the device
	    	// language.
	    	paraForRead.country = defaultLocale.getDisplayCountry(new Locale("en"));
		}
		else if( mode == MODE_MYRANKING){
			paraForRead.userId = userId;
		}
		
		// Set before the request starts, because getView reads mode when it first inflates a row,
		// and rows only arrive once the reply has been posted back.
		advanceAdapter.mode = mode;
		// false leaves the top-screen refreshing flag off, and 0 is RANKING_ADVANCE, which selects
		// the advance bridge and client.
		tryToGetRanking(false,0);   
		
	}	
	
   }catch (Exception e){
		
		GameApplication.NSLog("errorrank08:"+e.getLocalizedMessage());
	}
	
}
    
 //    ---------------------------------   ranking content    ---------------------------------------------	    
    
    static boolean refreshing =false;
    
    /**
     * Sets up the top screen for activity and, when online, shows the list and starts a
     * top-ranking request with the refreshing flag on. That flag lets a maintenance reply or a
     * WebView error switch this screen to its message once; it is cleared after the first such
     * switch, and also by any request started with refresh false.
     */
    public static void refreshTop(AppCompatActivity activity){
     	
    	try {
     		
    		// Stored first so that the asynchronous callbacks can reach this activity.
    		topActivity = activity;
     		
            // show the list when online, a message otherwise
            if( !DeviceHelper.isNetActive) {
            
           	 // Offline, the list is hidden, the first message is shown, and no request is made.
           	 setTopMode(activity, RankingRead.MODE_LOCALRANKING);
            }
            else {

           	 setTopMode(activity, RankingRead.MODE_WORLDRANKING);             	
           	
           	 RankingRead.tryToGetRanking(true,RankingRead.RANKING_TOP);		
            
            }
             
     		int screenWidth = GameConfig.screenWidth;
     		textSize=GameApp.getProperSizeLand(25);
         	
     	}catch (Exception e) {
     		
     		GameApplication.NSLog("errorsetTop01:"+e.getLocalizedMessage());
     	}
     	
     }
     
static int resourceId;

/**
 * Switches the top screen between the ranking list, shown only for MODE_WORLDRANKING, and a
 * message with the start button, title and subtitle for the other modes. Views are looked up by
 * resource name through ResourceIds on every call, and the top list gets its adapter over
 * arrRanking the first time. Any exception, such as a missing view, is logged and ends the switch
 * where it happened.
 */
public static void setTopMode(AppCompatActivity activity, int mode){

  	
  	try{
   	
   	resourceId = ResourceIds.getId("btn_start", "id");
   	final Button btn_start =(Button) activity.findViewById(resourceId);

   	resourceId = ResourceIds.getId("btn_logo", "id");
   	final Button btn_logo =(Button) activity.findViewById(resourceId);
    
    resourceId= ResourceIds.getId("txt_title", "id");
   	final TextView txt_title =(TextView) activity.findViewById(resourceId);
   	
    resourceId= ResourceIds.getId("txt_subtitle", "id");
   	final TextView title_subtitle =(TextView) activity.findViewById(resourceId);  

	resourceId = ResourceIds.getId("txt_topmessage", "id");
    final TextView txt_topmessage =(TextView) activity.findViewById(resourceId);
    
    resourceId = ResourceIds.getId("list_rankingtop", "id");
    final ListView list_rankingtop =(ListView) activity.findViewById(resourceId);
    
    //set for the first loading 
    if(list_rankingtop.getAdapter()==null){
    	
    	HashMap row = new HashMap();
		
    	row.put("key_no","1");
		row.put("key_user", "zxvvxz");
		row.put("key_country", "Japan");
		row.put("key_score", "1110000");
		row.put("key_character", "GUY");
		row.put("key_REGDATE", "21-05-15 22:56:33");
		RankingData data = new RankingData(row); 
    	
    	// Created only once per list, so later replies reach this list through
    	// topAdapter.renewDatas.
    	topAdapter = new RankingAdapter(arrRanking, activity);
    	list_rankingtop.setAdapter(topAdapter);
    }
              	
   	if(mode!=MODE_WORLDRANKING) {
   		
   		btn_logo.setVisibility(View.INVISIBLE);
   		
     	list_rankingtop.setVisibility(View.INVISIBLE);
     
   		btn_start.setVisibility(View.VISIBLE);
   		title_subtitle.setVisibility(View.VISIBLE);
   		txt_title.setVisibility(View.VISIBLE);
   		txt_topmessage.setVisibility(View.VISIBLE);
   		
   		// MODE_LOCALRANKING, used when offline, shows the first message; MODE_MYRANKING, used
   		// after a failed or maintenance top request, shows the second.
   		if(mode== MODE_LOCALRANKING){
   		
   			resourceId = ResourceIds.getId("txt_txt_message1", "string");
   		}
   		else if(mode== MODE_MYRANKING){
   			resourceId = ResourceIds.getId("txt_txt_message2", "string");
   		}
   		txt_topmessage.setText(activity.getString(resourceId));
   		
     } else{
   		
   		btn_logo.setVisibility(View.VISIBLE);
    	 
    	list_rankingtop.setVisibility(View.VISIBLE);

   		btn_start.setVisibility(View.INVISIBLE);
   		title_subtitle.setVisibility(View.INVISIBLE);
   		txt_title.setVisibility(View.INVISIBLE);
   		txt_topmessage.setVisibility(View.INVISIBLE);
    	
     }

 } catch (Exception e){
	 
	 GameApplication.NSLog("errorsetTop02:"+e.getLocalizedMessage());
	 
 } 
    
}
	
	/**
	 * Starts one request on the shared WebView. The bridge and client are installed before loadUrl
	 * because an object added with addJavascriptInterface becomes visible to scripts only from the
	 * next page load. Both bridge classes are registered under the name runjs, so the newer object
	 * takes the place of the older one.
	 */
	public static void tryToGetRanking(boolean refresh, int _mode){
		
		// Only refreshTop passes true; a later request with false turns the flag off again.
		refreshing = refresh;
		
    	webView.getSettings().setJavaScriptEnabled(true);
    	
		if( _mode == RANKING_TOP){
			webView.addJavascriptInterface(new JsToJava(), "runjs");	
			webView.setWebViewClient(new MyWebviewClient());
		}else{
			webView.addJavascriptInterface(new JsToJavaAdvance(), "runjs");	
			webView.setWebViewClient(new MyWebClientAdvance());
		}
		webView.loadUrl(RankingRead.MyUrl(_mode));
		
	}

/**
 * Bridge for the top list. getDataMode receives the status from result0 and, on success, runs a
 * script that sends all result elements to dataDetail, which parses them and replaces arrRanking
 * on the main thread.
 */
static class JsToJava {
	
	private static ArrayList detailBuffer = new ArrayList();
	
	private JsToJava() {}
	   
	/**
	 * Called from page script on the bridge thread with the string built by getDataDetail, where
	 * "0" means the page had no result0 element. Otherwise each |+|-separated row is split on |
	 * and read by index: 0 score id, 1 rank, 2 user, 3 character, 4 score, 5, 6 or 8 country, 7
	 * date, 9 video flag. String.split drops trailing empty fields, so a row whose last fields are
	 * empty yields a shorter array.
	 */
	@JavascriptInterface
	static public void  dataDetail(String detail){
	
		GameApplication.NSLog(" detail:"+detail);
	    // no result  
	    if( detail.equals("0") ) {
	    	
	    	GameApplication.NSLog("データ異常！");
	    	return ;
	    }        
	    
	    if( detailBuffer.size() > 0) {
	    	
	    	detailBuffer.clear();
	    	detailBuffer = new ArrayList();
	    }
	    
	    // The rows are gathered here on the bridge thread; the shown list is only changed on the UI
	    // thread, in the post below.
	    final ArrayList rows = new ArrayList();
	    // rows are separated by |+|, columns by |
	    String[] arr = detail.split("\\|\\+\\|");
	    int i;
	    
	    for(i=0;i<arr.length;i++)
	        {
	        String[] cols = arr[i].split("\\|");

	        HashMap row = new HashMap();

            row.put("key_score_id", cols[0]);
            row.put("key_no", cols[1]);
            row.put("key_user", cols[2]);
            row.put("key_character", cols[3]);
            row.put("key_score", cols[4]);
            
    	    // Column 5 is used unless GameApp.isEnglish is set; English with a Chinese device
    	    // language uses column 8. So isEnglish with language zh gives cols[8], isEnglish with
    	    // language en gives cols[6], and not isEnglish gives cols[5].
    	    String countryName = GameApp.isEnglish ? cols[6]  : cols[5];
        	
       		Locale locale = java.util.Locale.getDefault();
     	    String lang = locale.getLanguage();
     	    if( GameApp.isEnglish && lang.equals("zh"))
     	    		countryName = cols[8];	  
    		
    		row.put("key_country", countryName);
            row.put("key_REGDATE", cols[7]);
            row.put("key_videoflag", cols[9]);
            RankingData data = new RankingData(row); 
            rows.add(data);

	        } 
	  
	    // a section row is put on top, then the list is refreshed on the UI thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                try {
                	
                    // arrRanking is the list topAdapter already wraps, so it is cleared and
                    // refilled in place, and renewDatas then redraws the top list.
                    if( RankingRead.arrRanking.size() > 0) {
                    	RankingRead.arrRanking.clear();
                    }
                    RankingRead.arrRanking.addAll(rows);
                    // A null map makes a section row; at index 0 it becomes the list's header, and
                    // its view type keeps it from being bound as a ranking row.
                    RankingData data = new RankingData(null); 
                	RankingRead.arrRanking.add(0, data);
        
                } catch (Exception e) {
                	 GameApplication.NSLog("dataRate error:" + e.getMessage());
                } finally {
                	// In finally so that the list is told of the change even if refilling threw
                	// partway through.
                	RankingRead.topAdapter.renewDatas(RankingRead.arrRanking);
                    GameApplication.NSLog(" refresh !!! ");
    
                }
            }
        });
	    
	}
	
	/**
	 * Receives the innerHTML of result0 and takes the text before the first |. A null reply makes
	 * split throw, leaving dataMode null, which is handled like maintenance. During a top refresh,
	 * maintenance switches the top screen to the MODE_MYRANKING message; code 9999 is only logged;
	 * any other code, empty text included, triggers the detail script.
	 */
	@JavascriptInterface
	static public void getDataMode( String reply){
	// result0 holds the status code

	    GameApplication.NSLog( "getDataMode:" + reply );
	    String dataMode = null;

	    try {
	    	
	    	// split on a non-null string always returns at least one element, so index 0 exists;
	    	// for example, 10000|x gives 10000.
	    	dataMode = reply.split("\\|")[0];

	    } catch (Exception e) {
	    	 GameApplication.NSLog("getDataMode error:" + e.getMessage());
	   }
	     
	    if( (dataMode== null ) || dataMode.equals( RankingRead.MODE_MAINTENANCE)) {

	  	    new Handler(Looper.getMainLooper()).post(new Runnable() {
	            @Override
	            public void run() {
	            	// Checked on the main thread so that only a request started by refreshTop
	            	// changes the screen; the flag is cleared so this happens once.
	            	if(RankingRead.refreshing){
	            		
	            		RankingRead.refreshing=false;
	            		RankingRead.setTopMode(RankingRead.topActivity, RankingRead.MODE_MYRANKING);             	
	            		
	            	}
	            }
	        });
	    } 
	    else if( dataMode.equals(RankingRead.MODE_DATA_NOFOUND)) {
	    	
	    	GameApplication.NSLog("  no ranking date found !!!  ");
	    }
	    else{
	    	
	  	    // refresh data on UI thread
	        new Handler(Looper.getMainLooper()).post(new Runnable() {
	            // The script defines getDataDetail, which joins the innerHTML of result0, result1,
	            // ... with |+| until an index has no element, and returns 0 when even result0 is
	            // missing; with elements holding A and B it returns A|+|B. It then calls
	            // window.runjs.dataDetail( getDataDetail() ). The joined text starts with result0,
	            // the same element that was read for the status.
	            @Override
	            public void run() {
	            	
	                //run js function
	            	RankingRead.webView.loadUrl("javascript: " + "function getDataDetail(){" + "   var res = '';" + "   for(i=0;;i++){" + "       if( document.getElementsByTagName('result'+i).length == 0 ){"+ "         if(i==0)  res = '0';"+ "         break;" + "      }else{"+ "          if(res!='')  res += '|+|';"+ "          res += document.getElementsByTagName('result'+i)[0].innerHTML;" + "     }"	+ "        }" + "   return res;" + "          }    "+ String.format("window.runjs.dataDetail(%s)",	" getDataDetail() "));	
	            }
	        });	
	    	
	    }
	}
	
}

/**
 * Same protocol as JsToJava but for the detail list, with an eleventh column and no section row; a
 * no-data reply empties the list, and maintenance is only logged and leaves the top screen alone.
 */
static class JsToJavaAdvance {
	
	private static Handler handler;
	private static Runnable refreshTask;
	private static ArrayList detailBuffer = new ArrayList();
	
	private JsToJavaAdvance() {}
	
	/**
	 * Parses the reply as JsToJava.dataDetail does, but also reads column 10, the world rank shown
	 * in local and personal rows, so each row needs eleven fields.
	 */
	@JavascriptInterface
	static public void  dataDetail(String detail){
	
		GameApplication.NSLog(" detail:"+detail);
	    // no result  
		
	    if( detail.equals("0") ) {
	    	
	    	GameApplication.NSLog("データ異常！");
	    	return ;
	    }        
	    
	    if( detailBuffer.size() > 0) {
	    	
	    	detailBuffer.clear();
	    	detailBuffer = new ArrayList();
	    }
	    
	    // gathered here; the shown list is only changed on the UI thread, in refreshTask
	    final ArrayList rows = new ArrayList();
	    // rows are separated by |+|, columns by |
	    String[] arr = detail.split("\\|\\+\\|");
	    int i;
	    
	    for(i=0;i<arr.length;i++)
	        {
	        String[] cols = arr[i].split("\\|");

	        HashMap row = new HashMap();
            
            row.put("key_score_id", cols[0]);
            row.put("key_no", cols[1]);
            row.put("key_user", cols[2]);
            row.put("key_character", cols[3]);
            row.put("key_score", cols[4]);
            
    	    String countryName = GameApp.isEnglish ? cols[6]  : cols[5];
        	
       		Locale locale = java.util.Locale.getDefault();
     	    String lang = locale.getLanguage();
     	    if( GameApp.isEnglish && lang.equals("zh"))
     	    		countryName = cols[8];	  
    		
    		row.put("key_country", countryName);
            row.put("key_REGDATE", cols[7]);
            row.put("key_videoflag", cols[9]);
            row.put("key_worldranking", cols[10]);
	        
            RankingData data = new RankingData(row); 
            rows.add(data);
	        
	        }
	    
	    // Posted rather than run here so that arrRankingAdvance and the adapter are changed only
	    // on the main thread; each reply replaces the static handler and task kept from the
	    // previous one.
	    handler = new Handler(Looper.getMainLooper());
        refreshTask = new Runnable() {
    	
            @Override
            public void run() {

                try {
                	
                	// Cleared and refilled in place, since advanceAdapter wraps this same list.
                	if( RankingRead.arrRankingAdvance.size() > 0) {
                		RankingRead.arrRankingAdvance.clear();
                	}
                	RankingRead.arrRankingAdvance.addAll(rows);
                	// Unlike in the top list, renewDatas sits inside try, so it runs only when
                	// refilling succeeded.
                	RankingRead.advanceAdapter.renewDatas(RankingRead.arrRankingAdvance);
               
                } catch (Exception e) {
                	 GameApplication.NSLog("dataRate error:" + e.getMessage());
                } finally {
                    GameApplication.NSLog(" refresh ranking !!! ");
    
                }
            	
            }
        };   
    	
    	// refresh data on UI thread
        handler.post(refreshTask);
	    
	}
	
	
	@JavascriptInterface
	static public void getDataMode( String reply){
	// result0 holds the status code

	    GameApplication.NSLog( "getDataMode:" + reply );
	    String dataMode = null;

	    try {
	    	
	    	dataMode = reply.split("\\|")[0];

	    } catch (Exception e) {
	    	 GameApplication.NSLog("getDataMode error:" + e.getMessage());
	   }
	     
	    // Maintenance is only logged; the detail list keeps its current rows.
	    if( (dataMode== null ) || dataMode.equals( RankingRead.MODE_MAINTENANCE)) {

	    	GameApplication.NSLog( "  ranking in MAINTENANCE !!!  " );
	    } 
	    else if( dataMode.equals(RankingRead.MODE_DATA_NOFOUND)) {
	    	// no data available 
	    	
	    	GameApplication.NSLog(" No ranking advance found ! ");
	    	
	  	    // Emptying the list here is what shows no rows for a mode without data; it is posted
	  	    // so the list and adapter change on the main thread.
	  	    new Handler(Looper.getMainLooper()).post(new Runnable() {
	            @Override
	            public void run() {

                	try {
                    	
                		RankingRead.arrRankingAdvance.clear();
                       	
                       	RankingRead.advanceAdapter.renewDatas(RankingRead.arrRankingAdvance);
                        
                	} catch (Exception e) {
                	     GameApplication.NSLog("data error:" + e.getMessage());
                	} finally {
                		 GameApplication.NSLog(" clear as no data ! ");
                	}

	            }
	        });	
	    }
	    else{
	    	
	  	    // refresh data on UI thread
	        new Handler(Looper.getMainLooper()).post(new Runnable() {
	            // Same detail script as in JsToJava; the reply reaches this class's dataDetail
	            // because tryToGetRanking registered this class as runjs.
	            @Override
	            public void run() {
	            	
	                //run js function
	            	RankingRead.webView.loadUrl("javascript: " + "function getDataDetail(){" + "   var res = '';" + "   for(i=0;;i++){" + "       if( document.getElementsByTagName('result'+i).length == 0 ){"+ "         if(i==0)  res = '0';"+ "         break;" + "      }else{"+ "          if(res!='')  res += '|+|';"+ "          res += document.getElementsByTagName('result'+i)[0].innerHTML;" + "     }"	+ "        }" + "   return res;" + "          }    "+ String.format("window.runjs.dataDetail(%s)",	" getDataDetail() "));	
	            }
	        });	
	    	
	    }
	}

}

/**
 * Client for detail requests: it asks the page for its status when loading ends, answers the
 * server's HTTP authentication, and only logs load errors.
 */
public static class MyWebClientAdvance extends WebViewClient {
	
	/**
	 * Loads the script
	 * javascript:window.runjs.getDataMode(document.getElementsByTagName('result0')[0].innerHTML).
	 * If the page has no result0, reading innerHTML of undefined throws in the script, and
	 * getDataMode is not called.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		GameApplication.NSLog(  " my data load finish " );

		String javaScript;
		
		String s1 ="document.getElementsByTagName('result0')[0].innerHTML";
		javaScript= "javascript:"+String.format("window.runjs.getDataMode(%s)",s1);		
		view.loadUrl(javaScript);
		
	}
		
	/**
	 * Any other host gets WebViewClient's default handling, which cancels the request, so the
	 * credentials go only to hosts that AdManager.isServerHost accepts.
	 */
	@Override
    public void onReceivedHttpAuthRequest(WebView view,  HttpAuthHandler handler, String host, String realm)
    {
      // The game server's authentication is answered with the credentials from AdManager.
      if (!AdManager.isServerHost(host)) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        return;
      }
      handler.proceed(AdManager.userPassword, AdManager.userSecret);

    }
	
	/**
	 * Errors are logged only; the detail list keeps what it showed.
	 */
	@Override
	public void  	onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		
		GameApplication.NSLog(  "onReceivedError:"+description );
					  
    }	

}

/**
 * Client for top requests; it differs from MyWebClientAdvance only in onReceivedError, which
 * switches the top screen to its message during a refresh.
 */
public static class MyWebviewClient extends WebViewClient {
	
	@Override
	public void onPageFinished(WebView view, String url) {
		GameApplication.NSLog(  " my data load finish " );

		String javaScript;
		
		String s1 ="document.getElementsByTagName('result0')[0].innerHTML";
		javaScript= "javascript:"+String.format("window.runjs.getDataMode(%s)",s1);		
		view.loadUrl(javaScript);
		
	}
		
	@Override
    public void onReceivedHttpAuthRequest(WebView view,  HttpAuthHandler handler, String host, String realm)
    {
      if (!AdManager.isServerHost(host)) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        return;
      }
      handler.proceed(AdManager.userPassword, AdManager.userSecret);

    }

	@Override
	public void  	onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		
		GameApplication.NSLog(  "onReceivedError:"+description );

		// Same once-only switch as the maintenance case in JsToJava.getDataMode; errors after the
		// flag has been cleared leave the screen as it is.
		if(RankingRead.refreshing){
		
			RankingRead.refreshing=false;
			RankingRead.setTopMode(RankingRead.topActivity, RankingRead.MODE_MYRANKING);             	
			
		}
	 }	

}

/**
 * Adapter of the top list over arrRanking with two view types: section rows inflate
 * ranking_section and are not bound, while ranking rows inflate ranking_row and fill a ViewHolder.
 */
static class  RankingAdapter extends BaseAdapter{
	
	/**
	 * Type values must lie between 0 and getViewTypeCount() - 1, here 0 and 1, so the list only
	 * hands a recycled view to a row of the same type, and the holder read in getView matches.
	 */
	private static final int TYPE_ITEM =1;
	private static final int TYPE_SECTION = 0;
	
	private List items;
	
	private LayoutInflater inflater = null;
   
  	public RankingAdapter(List items, Context cxt) {
	     	this.items = items;
	     	inflater = LayoutInflater.from(cxt);
 		GameApplication.NSLog("size ----:"+items.size());
	}

  	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
  	
	@Override
    public int getItemViewType(int position) {
        return ((RankingData) items.get(position)).isSection? TYPE_SECTION:TYPE_ITEM;
    }

	@Override
    public int getViewTypeCount() {
        return 2;
    }
    
	/**
	 * Inflates a view only when no recycled one is given and stores its cells in a ViewHolder tag;
	 * a recycled view already carries the holder for its type. Each ranking row then sets all
	 * seven cells, so nothing from the row the view showed before remains.
	 */
	public View getView(int pos, View which, ViewGroup par_View) {
		
		int type=getItemViewType(pos);
        View _view=which;
		ViewHolder viewHolder;
         
        if (_view == null)
        {
            viewHolder = new ViewHolder();
            
	            switch (type) {
	            case TYPE_ITEM:
	                _view = inflater.inflate(GameApplication.getResourceId("ranking_row", "layout"), null);
	             	viewHolder.noView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_no", "id"));
	             	viewHolder.userView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_user", "id"));
	             	viewHolder.countryView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_country", "id"));
	             	viewHolder.scoreView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_score", "id"));
	             	viewHolder.characterView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_character", "id"));
	             	viewHolder.regdateView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_regdate", "id"));
	             	viewHolder.videoView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_video", "id"));
	                break;
	            case TYPE_SECTION:
	                _view = inflater.inflate(GameApplication.getResourceId("ranking_section", "layout"), null);
	                break;
	            }        
            
			// Section views get a holder with no cells set; it is never read, because only
			// TYPE_ITEM rows are bound.
			_view.setTag(viewHolder);
       }else
        {
        	viewHolder =  (ViewHolder)_view.getTag();      	
        }
        
	     RankingData object = (RankingData) items.get(pos);
  	     if(type== TYPE_ITEM){

				HashMap row=object.data;
		 
				viewHolder.noView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.noView.setText(GameApplication.objToStr(row.get("key_no")));
		 
				viewHolder.userView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.userView.setText(GameApplication.objToStr(row.get("key_user")));
				
				viewHolder.countryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.countryView.setText(GameApplication.objToStr(row.get("key_country")));
				
				viewHolder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.scoreView.setText(GameApplication.objToStr(row.get("key_score")));
				
				// The character image is the drawable named select_ plus the character; for
				// example, GUY gives select_GUY.
				RankingRead.resourceId = GameApplication.getResourceId("select_"+GameApplication.objToStr(row.get("key_character")), "drawable");
				viewHolder.characterView.setBackgroundResource(RankingRead.resourceId);
				
				// setBackgroundResource(0) removes the icon, which matters because a recycled view
				// may still show the previous row's video icon.
				if ( GameApplication.objToStr(row.get("key_videoflag")).equals("1")){
					
					int screenWidth = GameConfig.screenWidth;
					RankingRead.resourceId = GameApplication.getResourceId("video", "drawable");
					viewHolder.videoView.setBackgroundResource(RankingRead.resourceId);
				}
				else{
					viewHolder.videoView.setBackgroundResource(0);
				}
                                                  
				viewHolder.regdateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.regdateView.setText(GameApplication.objToStr(row.get("key_REGDATE")));

  	     }
  	    return _view;
	}
	
	// replaces the data set and refreshes the list
	 public void renewDatas(List items) {
	        // Both callers pass the same static list the adapter already holds;
	        // notifyDataSetChanged makes the list re-read the count and rebind the visible rows.
	        this.items=items;
	        notifyDataSetChanged();

	 }
}

/**
 * Adapter of the detail list over arrRankingAdvance. The row layout, and whether a world-rank cell
 * exists, both depend on mode, so each adapter shows one mode; readRanking creates a new adapter
 * when the mode changes.
 */
static class  RankingAdapterAdvance extends BaseAdapter{
	
	private static final int TYPE_ITEM =1;
	
	/**
	 * Set by readRanking; it is 0 (MODE_WORLDRANKING) until then.
	 */
	int mode;
	
	List items;
	private LayoutInflater inflater = null;
	
  	public RankingAdapterAdvance(List items, Context cxt) {
	     	this.items = items;
	     	inflater = LayoutInflater.from(cxt);
 			GameApplication.NSLog("size ----:"+items.size());
	}

  	/**
  	 * Empties the wrapped list itself, arrRankingAdvance, and redraws; a null or already empty
  	 * list is left alone with no redraw.
  	 */
  	public void clearAll(){
  		
  		if(items ==null || items.size()<=0) return;
  		
  		items.clear();
  		
  		notifyDataSetChanged();
  		
  	}
  	
  	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
  	
	@Override
    public int getItemViewType(int position) {
        // isSection is false for every row built by dataDetail, so these rows are type 1.
        return ((RankingData) items.get(position)).isSection? 0:TYPE_ITEM;
    }

	@Override
    public int getViewTypeCount() {
        return 2;
    }
    
	@Override
	public View getView(final int pos, View which, ViewGroup par_View) {
		
		int type=getItemViewType(pos);
        View _view=which;
		ViewHolder viewHolder;
         
        if (_view == null)
        {
            viewHolder = new ViewHolder();
            
	            switch (type) {
	            case TYPE_ITEM:
	            	
                  	// Layout per mode: world uses rankdetail_row, local uses ranklocal_row, and
                  	// any other value uses rankme_row.
                  	int resource = 0;
	            	if(mode== RankingRead.MODE_WORLDRANKING)
	            		resource = GameApplication.getResourceId("rankdetail_row", "layout");
	            	else if(mode== RankingRead.MODE_LOCALRANKING)
	            		resource = GameApplication.getResourceId("ranklocal_row", "layout");
	            	else 
	            		resource = GameApplication.getResourceId("rankme_row", "layout");
	            	
	                GameApplication.NSLog("  mode  mode  mode  : "+mode);
	                _view = inflater.inflate(resource, null);
	             	viewHolder.noView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_no", "id"));
	             	viewHolder.userView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_user", "id"));
	             	viewHolder.countryView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_country", "id"));
	             	viewHolder.scoreView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_score", "id"));
	             	viewHolder.characterView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_character", "id"));
	             	viewHolder.regdateView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_regdate", "id"));
	             	viewHolder.videoView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_video", "id"));
	             	
	             	// Only the local and personal layouts are searched for ranking_worldranking;
	             	// in world mode the field stays null and is never read.
	             	if(mode!=RankingRead.MODE_WORLDRANKING)
	             		viewHolder.worldRankingView = (ScreenWidthCalTextView) _view.findViewById(GameApplication.getResourceId("ranking_worldranking", "id"));
	                break;
	            }        
            
			_view.setTag(viewHolder);
       }else
        {
        	viewHolder =  (ViewHolder)_view.getTag();      	
        }
        
        // A new listener is set on each bind, so the final pos it captures is the row this view
        // shows now, not one it showed before recycling. Returning true consumes every event, so
        // the row's own press and click handling does not run, and selection happens here.
        _view.setOnTouchListener
	      (new View.OnTouchListener()  {
	        public boolean onTouch( View v, MotionEvent ev ){
	        
	    		// Read on each event, so the background restored on up or cancel is the drawing
	    		// cache background color at that moment, not a value saved at down.
	    		int color=v.getDrawingCacheBackgroundColor();
	   	     switch (ev.getAction()){
	        case MotionEvent.ACTION_DOWN:
	        	
	     	    // Alpha 100 of 255 gives a translucent white highlight while the row is pressed.
	     	    v.setBackgroundColor(Color.argb(100, 255, 255, 255));
                v.invalidate();
               break;
	            
	        case MotionEvent.ACTION_UP:
	        	try{
	       		 
	        		// Stores the touched row's map in the static selectedData before the detail
	        		// screen starts.
	        		RankingRead.selectedData = ((RankingData) items.get(pos)).data;
	         	
	        		HashMap mm=RankingRead.selectedData;
	        		GameApplication.NSLog(" HELLO World    selected:"+ GameApplication.objToStr(mm.get("key_score")));
	        		
	         		Intent intent = new Intent(GameApplication.context, ScoreDetailActivity.class);
	         		// Needed because the activity is started from the application context, which
	         		// is not an Activity.
	         		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
	         		GameApplication.context.startActivity(intent);                                  	
	       		 
	        	}catch (Exception e) {
	        		
	        		GameApplication.NSLog("error546:"+e.getLocalizedMessage());
	
					}
	        	// falls through to restore the background
	        	
	        case MotionEvent.ACTION_CANCEL:
	        	v.setBackgroundColor(color);
 	            v.invalidate();
 	            
	            break;
	            
	        }
	        return true;
	    }
	    }
	    );
        
	     RankingData object = (RankingData) items.get(pos);
  	     if(type== TYPE_ITEM){

				HashMap row=object.data;
		 
				viewHolder.noView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.noView.setText(GameApplication.objToStr(row.get("key_no")));
		 
				viewHolder.userView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.userView.setText(GameApplication.objToStr(row.get("key_user")));
				
				viewHolder.countryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.countryView.setText(GameApplication.objToStr(row.get("key_country")));
				
				viewHolder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.scoreView.setText(GameApplication.objToStr(row.get("key_score")));
				
				RankingRead.resourceId = GameApplication.getResourceId("select_"+GameApplication.objToStr(row.get("key_character")), "drawable");
				viewHolder.characterView.setBackgroundResource(RankingRead.resourceId);
				
				if ( GameApplication.objToStr(row.get("key_videoflag")).equals("1")){
					
					int screenWidth = GameConfig.screenWidth;
					RankingRead.resourceId = GameApplication.getResourceId("video", "drawable");
					viewHolder.videoView.setBackgroundResource(RankingRead.resourceId);
				}
				else{
					viewHolder.videoView.setBackgroundResource(0);
				}
                                                  
				viewHolder.regdateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
				viewHolder.regdateView.setText(GameApplication.objToStr(row.get("key_REGDATE")));
		    	
				 // The world-rank cell is filled only where it was looked up, in local and
				 // personal layouts, from key_worldranking, which is column 10 of the reply.
				 if(mode!= RankingRead.MODE_WORLDRANKING){
					viewHolder.worldRankingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RankingRead.textSize);            	
					viewHolder.worldRankingView.setText(GameApplication.objToStr(row.get("key_worldranking")));					
					
				}

  	     }
  	    return _view;
	}

	// replaces the data set and refreshes the list
	 public void renewDatas(List items) {
	
		 // Replacing the list and notifying must happen on the main thread, which is where the
		 // posted tasks call this.
		 this.items=items;
		 notifyDataSetChanged();
	 	 
	  }
}

/**
 * One list entry: either a ranking row holding its column map under keys such as key_no and
 * key_score, or a section row with no map.
 */
public static class RankingData {
	boolean isSection;
	
	public HashMap data;
	
	// a null map marks a section row
	public RankingData(HashMap _data) {
		          // For a section row, data stays null; the adapters read data only for
		          // non-section rows.
		          if(_data ==null ){isSection=true;return;}
		          isSection = false;
  	              data = _data; 
	}

}

/**
 * Cells of one inflated row, kept in the view's tag so that rebinding skips findViewById;
 * worldRankingView is set only for local and personal detail rows.
 */
static class ViewHolder{

		 ScreenWidthCalTextView noView;
	     ScreenWidthCalTextView userView;
	     ScreenWidthCalTextView countryView; 
	     
	     ScreenWidthCalTextView scoreView;
	     ScreenWidthCalTextView characterView;
	     ScreenWidthCalTextView regdateView;
	     ScreenWidthCalTextView videoView; 
	     ScreenWidthCalTextView worldRankingView; 
         
}

/**
 * Static query values read by MyUrl and reset by clearParaRead after each URL, so callers set them
 * right before tryToGetRanking; timeOffset starts as the current offset from JST in minutes.
 */
public static class paraForRead {
	
	 static String country="";
	  static int timeOffset=RankingRead.timeOffsetFromJst();
	  static String extra="";
	  static String userId="";

}
}
