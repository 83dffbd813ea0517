package com.talrinia.tenchi2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

//Reward广告的代码
public final class RewardHandler
{
  /**
   * Preference key for the millisecond time the last present was collected.
   */
  private static String keyLastPresentTime = "KEY_LAST_TIME_GET_PRESENT";


  /**
   * Writes only when preferences exist. apply() updates the in-memory values at once and saves to
   * disk later.
   */
  private static void saveLastPresentTime()
  {
    if ( GameHelper.getPrefs() != null )
    {
      // 获取Editor
      // 得到Editor后，写入需要保存的数据
      SharedPreferences.Editor editor = GameHelper.getPrefs().edit();
      long now = System.currentTimeMillis();
      editor.putLong( keyLastPresentTime , now );
      editor.apply();
    }
  }

  static
  {
    GameApplication.is_FOR_RELEASE();
  }

  /**
   * An id of 0 does nothing. Any other id zeroes the reward amount.
   */
  public static void hidePresent( int present_id )
  {
    if ( 0 == present_id ) return;
    AdmobTEMP.RewardedVideoManager.rewardAmount = 0;

    // the present image is not bound to a view
    ImageView imgPresent = null;
    try
    {

      imgPresent.setVisibility( View.INVISIBLE );
      imgPresent.setVisibility( View.VISIBLE );

    }
    catch ( Exception ee )
    {
      GameApplication.NSLog( "error:518:" + ee.getLocalizedMessage() );
    }
    finally
    {
      // This runs even if the image update throws, so a nonzero id always saves the time and sets
      // pendingShow.
      saveLastPresentTime();
      AdManager.pendingShow = true;
    }
  }

  public static void setPresentVisible( boolean hidden )
  {

    ImageView img = null;
    // No present image is bound to a view, so there is nothing to show or hide.
    if ( img == null ) return;

    if ( hidden )
    {
      img.setVisibility( View.INVISIBLE );
    }
    else
    {
      img.setVisibility( View.VISIBLE );
    }
  }


}
