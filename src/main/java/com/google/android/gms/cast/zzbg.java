/*
 * Turns callbacks for one request into results on the wrapped operation. A reply becomes a Status
 * with the given code plus custom data, and zzx completes the operation with Status(2103).
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbaf;

import org.json.JSONObject;

final class zzbg implements zzbaf {
   private RemoteMediaPlayer$zzb a;

   zzbg(RemoteMediaPlayer$zzb operation) {
      this.a = operation;
   }

   @Override
   public final void zza(long requestId, int statusCode, Object data) {
      JSONObject customData;
      // Data that is not a JSONObject, including null, yields null custom data; requestId is not
      // read by either method.
      if (data instanceof JSONObject) {
         customData = (JSONObject)data;
      } else {
         customData = null;
      }

      this.a.setResult(new RemoteMediaPlayer$zzc(new Status(statusCode), customData));
   }

   @Override
   public final void zzx(long requestId) {
      this.a.setResult((RemoteMediaPlayer$MediaChannelResult)this.a.zzb(new Status(2103)));
   }
}
