/*
 * Sends one request with a single-element array holding the given item id to the player's field b.
 * It sends only when RemoteMediaPlayer.access$1000 maps that id to something other than -1.
 * Everything runs under the player's monitor a, and c.zzb holds the client only during the send.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzav extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer f;
   private int b;
   private GoogleApiClient c;
   private JSONObject e;

   zzav(RemoteMediaPlayer player, GoogleApiClient client, int itemId, GoogleApiClient apiClient, JSONObject customData) {
      super(client);
      this.f = player;
      this.b = itemId;
      this.c = apiClient;
      this.e = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.f.a) {
         // A -1 lookup completes at once with Status(0), which Status.isSuccess reports as
         // success, and nothing is registered or sent.
         if (RemoteMediaPlayer.access$1000(this.f, this.b) == -1) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(0)));
         } else {
            this.f.c.zzb(this.c);

            try {
               this.f.b.zza(this.a, new int[]{this.b}, this.e);
            } catch (IOException ex) {
               this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
            } catch (zzbad ex) {
               this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
            } finally {
               this.f.c.zzb(null);
            }

         }
      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
