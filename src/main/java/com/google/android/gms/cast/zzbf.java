/*
 * Handles the finished Status of one request id. A failure forwards the id and status code to zzc,
 * reached through operation.a.b, and success does nothing.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class zzbf implements ResultCallback {
   private RemoteMediaPlayer$zza b;
   private final long a;

   zzbf(RemoteMediaPlayer$zza operation, long requestId) {
      this.b = operation;
      this.a = requestId;
   }

   @Override
   public final void onResult(@NonNull Result result) {
      // The cast requires the result to be a Status; any other Result type throws
      // ClassCastException.
      Status status = (Status)result;
      if (!status.isSuccess()) {
         this.b.a.b.zzc(this.a, status.getStatusCode());
      }

   }
}
