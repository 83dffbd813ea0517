/*
 * Sends a volume change: the double volume and custom data go to the player's field b while the
 * player's monitor a is held and the client is registered with c.zzb.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;

import org.json.JSONObject;

final class zzbc extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer f;
   private GoogleApiClient b;
   private double c;
   private JSONObject e;

   zzbc(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, double volume, JSONObject customData) {
      super(client);
      this.f = player;
      this.b = apiClient;
      this.c = volume;
      this.e = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.f.a) {
         this.f.c.zzb(this.b);

         try {
            this.f.b.zza(this.a, this.c, this.e);
         } catch (IllegalArgumentException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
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
