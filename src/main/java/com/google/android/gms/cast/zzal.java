/*
 * Request that sends an array of MediaQueueItem with two ints, a long and a JSONObject through a
 * RemoteMediaPlayer. It holds the player's field a as a lock while its client is set on the
 * player's c, and clears that client in finally.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class zzal
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer i;
  private GoogleApiClient b;
  private MediaQueueItem[] c;
  private int e;
  private int f;
  private long g;
  private JSONObject h;

  zzal(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, MediaQueueItem[] items, int firstInt, int secondInt, long longValue, JSONObject json)
  {
    super(client);
    this.i = player;
    this.b = requestClient;
    this.c = items;
    this.e = firstInt;
    this.f = secondInt;
    this.g = longValue;
    this.h = json;
  }
  
  @Override
  protected final void a()
  {
    synchronized (this.i.a)
    {
      this.i.c.zzb(this.b);
      try
      {
        // Only IOException is caught here; any other exception leaves the method after the finally
        // block has reset the client to null.
        this.i.b.zza(a, this.c, this.e, this.f, this.g, this.h);
      }
      catch (IOException ex)
      {
        // Sending failed: finish with a failed result.
        setResult((RemoteMediaPlayer$MediaChannelResult)zzb(new Status(2100)));
      }
      finally
      {
        this.i.c.zzb(null);
      }
    }
  }

  @Override
  protected final void zza(Api$zzb apiClient)
  {
    a();
  }
}
