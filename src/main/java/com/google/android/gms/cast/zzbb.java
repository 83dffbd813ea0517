/*
 * Sends a request carrying a long position, an int resume state and custom data to the player's
 * field b while the player's monitor a is held.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzbb extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer g;
   private GoogleApiClient b;
   private long c;
   private int e;
   private JSONObject f;

   zzbb(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, long position, int resumeState, JSONObject customData) {
      super(client);
      this.g = player;
      this.b = apiClient;
      this.c = position;
      this.e = resumeState;
      this.f = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.g.a) {
         // The client goes to c.zzb right before the send and is replaced with null in finally,
         // whether the call returns normally or throws.
         this.g.c.zzb(this.b);

         try {
            this.g.b.zza(this.a, this.c, this.e, this.f);
         } catch (IOException ex) {
            // Either caught exception completes the result with Status(2100) rather than letting
            // the exception propagate out of a().
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } catch (zzbad ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            this.g.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
