/*
 * Forwards media status callbacks to the RemoteMediaPlayer given at construction, each through its
 * own access$ method on that player; ad-break status updates are ignored.
 */
package com.google.android.gms.cast;

import com.google.android.gms.internal.zzbac;

final class zzai
  implements zzbac
{
  private RemoteMediaPlayer a;

  zzai(RemoteMediaPlayer player)
  {
    this.a = player;
  }
  
  @Override
  public final void onAdBreakStatusUpdated() {}
  
  @Override
  public final void onMetadataUpdated()
  {
    RemoteMediaPlayer.access$1700(this.a);
  }
  
  @Override
  public final void onPreloadStatusUpdated()
  {
    RemoteMediaPlayer.access$1900(this.a);
  }
  
  @Override
  public final void onQueueStatusUpdated()
  {
    RemoteMediaPlayer.access$1800(this.a);
  }
  
  @Override
  public final void onStatusUpdated()
  {
    RemoteMediaPlayer.access$1300(this.a);
  }
}
