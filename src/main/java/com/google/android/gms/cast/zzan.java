/*
 * Request that sends a single MediaQueueItem, with an int, a long and a JSONObject, through a
 * RemoteMediaPlayer. It uses the player's field a as a lock and its c to hold this request's
 * client during the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzan
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer h;
  private GoogleApiClient b;
  private MediaQueueItem c;
  private int e;
  private long f;
  private JSONObject g;

  zzan(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, MediaQueueItem item, int intValue, long longValue, JSONObject json)
  {
    super(client);
    this.h = player;
    this.b = requestClient;
    this.c = item;
    this.e = intValue;
    this.f = longValue;
    this.g = json;
  }
  
  @Override
  protected final void a()
  {
    synchronized (this.h.a)
    {
      this.h.c.zzb(this.b);
      try
      {
        // The one item is wrapped in a new one-element array, matching the call shape zzam uses
        // with a whole array; the two 0 arguments are fixed, and f fills the long slot.
        this.h.b.zza(a, new MediaQueueItem[] { this.c }, this.e, 0, 0, this.f, this.g);
      }
      catch (IOException | zzbad ex)
      {
        // Sending failed: finish with a failed result.
        setResult((RemoteMediaPlayer$MediaChannelResult)zzb(new Status(2100)));
      }
      finally
      {
        this.h.c.zzb(null);
      }
    }
  }

  @Override
  protected final void zza(Api$zzb apiClient)
  {
    a();
  }
}
