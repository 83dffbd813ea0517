/*
 * Sends a mute change: the boolean muted flag and custom data go to the player's field b through a
 * three-argument zza, under the player's monitor a.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzbd extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer f;
   private GoogleApiClient b;
   private boolean c;
   private JSONObject e;

   zzbd(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, boolean muted, JSONObject customData) {
      super(client);
      this.f = player;
      this.b = apiClient;
      this.c = muted;
      this.e = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.f.a) {
         // Registering the client before the try and clearing it in finally brackets exactly the
         // one send. Failures from IOException or zzbad end as Status(2100), and c is reset in
         // every case.
         this.f.c.zzb(this.b);

         try {
            this.f.b.zza(this.a, this.c, this.e);
         } catch (IOException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } catch (zzbad ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            this.f.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
