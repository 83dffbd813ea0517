/*
 * Request that sends an int array with a JSONObject through a RemoteMediaPlayer, holding the
 * player's field a as a lock while this request's client is set on the player's c.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzap
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer f;
  private GoogleApiClient b;
  private int[] c;
  private JSONObject e;

  zzap(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, int[] values, JSONObject json)
  {
    super(client);
    this.f = player;
    this.b = requestClient;
    this.c = values;
    this.e = json;
  }
  
  @Override
  protected final void a()
  {
    synchronized (this.f.a)
    {
      // Set before the try and reset in finally, so the client stays on c only for this send,
      // whether it succeeds, throws IOException or zzbad, or throws anything else.
      this.f.c.zzb(this.b);
      try
      {
        this.f.b.zza(a, this.c, this.e);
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
