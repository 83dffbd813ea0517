/*
 * Sends a queue request that names one item, under the player's monitor a. It passes index 0,
 * position -1L, no track ids, the value 0 and the item id boxed as an Integer, plus custom data,
 * to the player's field b.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzau extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer f;
   private GoogleApiClient b;
   private int c;
   private JSONObject e;

   zzau(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, int itemId, JSONObject customData) {
      super(client);
      this.f = player;
      this.b = apiClient;
      this.c = itemId;
      this.e = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.f.a) {
         this.f.c.zzb(this.b);

         try {
            // This differs from zzas only in the last two arguments before the custom data: 0 and
            // the item id here, where zzas passes 1 and null.
            this.f.b.zza(this.a, 0, -1L, (long[])null, 0, Integer.valueOf(this.c), this.e);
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
