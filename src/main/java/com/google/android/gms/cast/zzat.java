/*
 * Loads a MediaInfo on a RemoteMediaPlayer while the player's monitor a is held. The stored media,
 * autoplay flag, start position, active track ids and custom data go in one call to the player's
 * field b.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class zzat extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer i;
   private GoogleApiClient b;
   private MediaInfo c;
   private boolean e;
   private long f;
   private long[] g;
   private JSONObject h;

   zzat(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, MediaInfo mediaInfo, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) {
      super(client);
      this.i = player;
      this.b = apiClient;
      this.c = mediaInfo;
      this.e = autoplay;
      this.f = position;
      this.g = activeTrackIds;
      this.h = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.i.a) {
         // The client is registered with c.zzb just before the send and reset to null in finally,
         // before the monitor is released.
         this.i.c.zzb(this.b);

         try {
            this.i.b.zza(this.a, this.c, this.e, this.f, this.g, this.h);
         } catch (IOException ex) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2100)));
         } finally {
            this.i.c.zzb(null);
         }

      }
   }

   @Override
   protected final void zza(Api$zzb apiClient) {
      this.a();
   }
}
