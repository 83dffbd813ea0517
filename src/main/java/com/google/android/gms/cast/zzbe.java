/*
 * Sends a request with no arguments beyond the inherited field a to the player's field b. It runs
 * under the player's monitor a, with the client registered in c.zzb only for that call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

final class zzbe extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer c;
   private GoogleApiClient b;

   zzbe(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient) {
      super(client);
      this.c = player;
      this.b = apiClient;
   }

   @Override
   protected final void a() {
      synchronized (this.c.a) {
         this.c.c.zzb(this.b);

         try {
            this.c.b.zza(this.a);
         } catch (IOException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            this.c.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
