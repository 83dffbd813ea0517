/*
 * Request that sends an array of MediaQueueItem with one int and a JSONObject through a
 * RemoteMediaPlayer, using the same lock, client swap and failure handling as the other request
 * classes.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzam
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer g;
  private GoogleApiClient b;
  private MediaQueueItem[] c;
  private int e;
  private JSONObject f;

  zzam(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, MediaQueueItem[] items, int intValue, JSONObject json)
  {
    super(client);
    this.g = player;
    this.b = requestClient;
    this.c = items;
    this.e = intValue;
    this.f = json;
  }
  
  @Override
  protected final void a()
  {
    synchronized (this.g.a)
    {
      this.g.c.zzb(this.b);
      try
      {
        // Only c, e and f come from the caller; the 0, -1 and -1L between them are fixed by this
        // class.
        this.g.b.zza(a, this.c, this.e, 0, -1, -1L, this.f);
      }
      catch (IOException | zzbad ex)
      {
        // Sending failed: finish with a failed result.
        setResult((RemoteMediaPlayer$MediaChannelResult)zzb(new Status(2100)));
      }
      finally
      {
        this.g.c.zzb(null);
      }
    }
  }

  @Override
  protected final void zza(Api$zzb apiClient)
  {
    a();
  }
}
