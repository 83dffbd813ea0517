/*
 * Has the same shape as zzay, but calls zzb rather than zza on the player's field b, passing the
 * inherited field a and custom data while the player's monitor a is held.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzaz extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer e;
   private GoogleApiClient b;
   private JSONObject c;

   zzaz(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, JSONObject customData) {
      super(client);
      this.e = player;
      this.b = apiClient;
      this.c = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.e.a) {
         // c.zzb gets the client before the send and null in finally, so the registration is reset
         // before the monitor is released.
         this.e.c.zzb(this.b);

         try {
            this.e.b.zzb(this.a, this.c);
         } catch (IOException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } catch (zzbad ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            this.e.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
