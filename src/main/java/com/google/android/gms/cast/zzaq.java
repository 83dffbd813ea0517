/*
 * Request that sends an int array, one int and a JSONObject through a RemoteMediaPlayer; it
 * differs from zzap only by the extra int e passed between the array and the JSON.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzaq
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer g;
  private GoogleApiClient b;
  private int[] c;
  private int e;
  private JSONObject f;

  zzaq(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, int[] values, int intValue, JSONObject json)
  {
    super(client);
    this.g = player;
    this.b = requestClient;
    this.c = values;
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
        // A failure here does not propagate from a(): the catch settles the result, and the
        // finally block still clears the client installed just before the try.
        this.g.b.zza(a, this.c, this.e, this.f);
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
