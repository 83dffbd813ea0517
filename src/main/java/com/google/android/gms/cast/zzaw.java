/*
 * Sends a request that starts at a given item id and position, guarded by the same access$1000
 * lookup as zzav, so a -1 result short-circuits to Status(0). Otherwise the item id, position,
 * null track ids, the value 0, a null Integer and custom data go to the player's field b under the
 * monitor a.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzaw extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer g;
   private int b;
   private GoogleApiClient c;
   private long e;
   private JSONObject f;

   zzaw(RemoteMediaPlayer player, GoogleApiClient client, int itemId, GoogleApiClient apiClient, long position, JSONObject customData) {
      super(client);
      this.g = player;
      this.b = itemId;
      this.c = apiClient;
      this.e = position;
      this.f = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.g.a) {
         if (RemoteMediaPlayer.access$1000(this.g, this.b) == -1) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(0)));
         } else {
            this.g.c.zzb(this.c);

            try {
               // The item id takes the slot where zzas and zzau pass index 0, and the position
               // replaces their -1L.
               this.g.b.zza(this.a, this.b, this.e, (long[])null, 0, (Integer)null, this.f);
            } catch (IOException ex) {
               this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
            } catch (zzbad ex) {
               this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
            } finally {
               this.g.c.zzb(null);
            }

         }
      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
