/*
 * Keeps a target state and brings each entry of a HashKeyRegistry up to it. a(c) turns an event
 * into a target with b(c). Unless a walk is already running, it then walks the entries with b().
 * For each value that lags, the walk pushes the value's state onto g_2, calls the value with the
 * next upward event and pops. An event that arrives during a walk only sets f, which ends that
 * walk early.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talrinia.tenchi2.HashKeyRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class f extends b {
   private HashKeyRegistry a = new HashKeyRegistry();
   private d b;
   private int d_2 = 0;
   private boolean e = false;
   private boolean f = false;
   private ArrayList g_2 = new ArrayList();
   private final e c_2;

   public f(@NonNull e owner) {
      this.c_2 = owner;
      this.b = d.INITIALIZED;
   }

   // Returns the lower of the two states; a null candidate is ignored.
   static d a(@NonNull d state, @Nullable d candidate) {
      return candidate != null && candidate.compareTo(state) < 0?candidate:state;
   }

   /**
    * Pops the state that b(d) pushed before the matching call; on an empty list the index -1 makes
    * remove throw IndexOutOfBoundsException.
    */
   private void a() {
      ArrayList states = this.g_2;
      states.remove(states.size() - 1);
   }

   /**
    * Gives the state an event leads to: ON_CREATE and ON_STOP both give CREATED, and ON_START and
    * ON_PAUSE both give STARTED. Any constant not listed throws IllegalArgumentException naming
    * it.
    */
   static d b(c event) {
      switch(event) {
      case ON_CREATE:
      case ON_STOP:
         return d.CREATED;
      case ON_START:
      case ON_PAUSE:
         return d.STARTED;
      case ON_RESUME:
         return d.RESUMED;
      case ON_DESTROY:
         return d.DESTROYED;
      default:
         StringBuilder message = new StringBuilder();
         message.append("Unexpected event value ");
         message.append(event);
         throw new IllegalArgumentException(message.toString());
      }
   }

   // Moves each observer forward, one event at a time, until it reaches the current state.
   private void b() {
      Iterator iterator = this.a.entryIterator();

      while(true) {
         if(!iterator.hasNext() || this.f) {
            return;
         }

         Map.Entry entry = (Map.Entry)iterator.next();

         h value;
         // Nothing in this loop changes value.a, so progress depends on the call on value. The
         // hasKey check ends the loop once the registry no longer reports the key.
         for(value = (h)entry.getValue(); value.a.compareTo(this.b) < 0 && !this.f && this.a.hasKey(entry.getKey()); this.a()) {
            this.b(value.a);
            e owner = this.c_2;
            d state = value.a;
            c event;
            // Chooses the event one step up: INITIALIZED or DESTROYED give ON_CREATE, CREATED
            // gives ON_START and STARTED gives ON_RESUME; RESUMED has no step up.
            switch(state) {
            case INITIALIZED:
            case DESTROYED:
               event = c.ON_CREATE;
               break;
            case CREATED:
               event = c.ON_START;
               break;
            case STARTED:
               event = c.ON_RESUME;
               break;
            case RESUMED:
               throw new IllegalArgumentException();
            default:
               StringBuilder message = new StringBuilder();
               message.append("Unexpected state value ");
               message.append(state);
               throw new IllegalArgumentException(message.toString());
            }

            value.a(owner, event);
         }
      }
   }

   private void b(d state) {
      this.g_2.add(state);
   }

   public final void a(c event) {
      this.b = b(event);
      // On a nested call the outer walk sees f and returns, leaving the entries it had not reached
      // at their old states.
      if(this.e) {
         this.f = true;
      } else {
         this.e = true;
         HashKeyRegistry registry = this.a;
         this.f = false;
         this.b();
         this.e = false;
      }
   }

   /**
    * No entry moves here; entries catch up only on the next a(c).
    */
   public final void a(d state) {
      this.b = state;
   }
}
