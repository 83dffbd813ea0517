/*
 * Moves one queue item to a new index. The item's current index comes from access$1000, the
 * requested index is turned into the id of the item it should be placed before, and the player's
 * field b receives the item id array and that anchor id. Validation, the queue lookup and the send
 * all happen while the player's monitor a is held.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbad;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

final class zzax extends RemoteMediaPlayer$zzb {
   private RemoteMediaPlayer g;
   private int b;
   private int c;
   private GoogleApiClient e;
   private JSONObject f;

   zzax(RemoteMediaPlayer player, GoogleApiClient client, int itemId, int newIndex, GoogleApiClient apiClient, JSONObject customData) {
      super(client);
      this.g = player;
      this.b = itemId;
      this.c = newIndex;
      this.e = apiClient;
      this.f = customData;
   }

   @Override
   protected final void a() {
      synchronized (this.g.a) {
         // An index of -1 completes with Status(0) and sends nothing. A negative newIndex
         // completes with Status(2001) and a message formatted with Locale.ROOT, so the digits do
         // not depend on the device locale.
         int currentIndex = RemoteMediaPlayer.access$1000(this.g, this.b);
         int target;
         if (currentIndex == -1) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(0)));
         } else if (this.c < 0) {
            this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(2001, String.format(Locale.ROOT, "Invalid request: Invalid newIndex %d.", this.c))));
         } else {
            if (currentIndex == this.c) {
               // If the item is already at the requested index, the result is success and no
               // request is made; the return still releases the monitor.
               this.setResult((RemoteMediaPlayer$MediaChannelResult)this.zzb(new Status(0)));
               return;
            }

            // moving forward skips the item's own slot
            if (this.c > currentIndex) {
               // Example: an item at index 2 moved to index 5 reads the queue item at index 6,
               // while an item at index 3 moved to 1 reads index 1.
               target = this.c + 1;
            } else {
               target = this.c;
            }

            // the item is inserted before the one currently at the target index, or at the end
            MediaQueueItem queueItem = this.g.getMediaStatus().getQueueItem(target);
            if (queueItem != null) {
               // target is reused here and switches from an index to an item id; 0 is sent when no
               // item sits at that index.
               target = queueItem.getItemId();
            } else {
               target = 0;
            }

            this.g.c.zzb(this.e);

            try {
               this.g.b.zza(this.a, new int[]{this.b}, target, this.f);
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
