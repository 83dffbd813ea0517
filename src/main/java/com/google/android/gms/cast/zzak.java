/*
 * Request that sends a TextTrackStyle through a RemoteMediaPlayer. a() locks the player's field a,
 * installs this request's client on the player's c for the call on the player's b, and always
 * clears it afterwards.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

final class zzak
  extends RemoteMediaPlayer$zzb
{
  private RemoteMediaPlayer e;
  private GoogleApiClient b;
  private TextTrackStyle c;

  zzak(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient requestClient, TextTrackStyle style)
  {
    super(client);
    this.e = player;
    this.b = requestClient;
    this.c = style;
  }
  
  @Override
  protected final void a()
  {
    // The lock spans set, send and clear, so the sibling request classes, which lock the same
    // object, cannot install their client during this send.
    synchronized (this.e.a)
    {
      this.e.c.zzb(this.b);
      try
      {
        this.e.b.zza(a, this.c);
      }
      catch (IOException | zzbad ex)
      {
        // Sending failed: finish with a failed result.
        setResult((RemoteMediaPlayer$MediaChannelResult)zzb(new Status(2100)));
      }
      finally
      {
        this.e.c.zzb(null);
      }
    }
  }

  @Override
  protected final void zza(Api$zzb apiClient)
  {
    a();
  }
}
