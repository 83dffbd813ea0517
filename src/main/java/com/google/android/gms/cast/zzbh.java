/*
 * Wraps a fixed Status as a MediaChannelResult; getCustomData always returns null, so callers get
 * no custom data from it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzbh implements RemoteMediaPlayer$MediaChannelResult {
   private Status a;

   zzbh(Status status) {
      this.a = status;
   }

   @Override
   public final JSONObject getCustomData() {
      return null;
   }

   @Override
   public final Status getStatus() {
      return this.a;
   }
}
