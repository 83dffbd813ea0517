/*
 * Request that sends an array of MediaQueueItem with a JSONObject through a RemoteMediaPlayer.
 * Like its siblings, it locks the player's field a, sets its client on the player's c for the call
 * and clears it in finally.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzao
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer f;
  private GoogleApiClient b;
  private MediaQueueItem[] c;
  private JSONObject e;

  zzao(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, MediaQueueItem[] items, JSONObject json)
  {
    super(client);
    this.f = player;
    this.b = requestClient;
    this.c = items;
    this.e = json;
  }
  
  @Override
  protected final void a()
  {
    synchronized (this.f.a)
    {
      this.f.c.zzb(this.b);
      try
      {
        // Only c and e come from the caller; the 0, -1L, 0 and null around them are fixed by this
        // class, and zzar uses the same argument shape.
        this.f.b.zza(a, 0, -1L, this.c, 0, null, this.e);
      }
      catch (IOException | zzbad ex)
      {
        // Sending failed: finish with a failed result.
        setResult((RemoteMediaPlayer$MediaChannelResult)zzb(new Status(2100)));
      }
      finally
      {
        this.f.c.zzb(null);
      }
    }
  }

  @Override
  protected final void zza(Api$zzb apiClient)
  {
    a();
  }
}
