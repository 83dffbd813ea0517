/*
 * Sends one queue request for a RemoteMediaPlayer while holding the player's monitor a. It passes
 * item index 0, position -1L, no track ids, the value 1, a null Integer and the stored custom data
 * to the player's field b, along with the inherited field a.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzas extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer e;
   private GoogleApiClient b;
   private JSONObject c;

   zzas(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, JSONObject customData) {
      super(client);
      this.e = player;
      this.b = apiClient;
      this.c = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.e.a) {
         this.e.c.zzb(this.b);

         try {
            this.e.b.zza(this.a, 0, -1L, (long[])null, 1, (Integer)null, this.c);
         } catch (IOException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } catch (zzbad ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            // This runs after both success and failure, so c.zzb never keeps this client after the
            // call. Either caught exception first completes the result with Status(2100).
            this.e.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
