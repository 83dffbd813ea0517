/*
 * Forwards its own lifecycle callbacks, as events, to the activity it is attached to. a(Activity)
 * adds one instance under a fixed tag. Each callback calls super and then a(c). If the activity is
 * an i, a(c) gives the event to the object that the activity's a() returns. If the activity is an
 * e and its getLifecycle() result is an f, the event goes to that f. Any other activity gets
 * nothing.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class m extends Fragment {
   private n a;

   // Adds the reporting fragment to the activity once.
   public static void a(Activity activity) {
      FragmentManager fragmentManager = activity.getFragmentManager();
      // Looking up by tag first keeps repeated calls from adding a second instance.
      Object existing = fragmentManager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag");
      Fragment fragment = (Fragment)existing;
      if(existing == null) {
         fragment = new m();
         fragmentManager.beginTransaction().add(fragment, "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
         // commit() is asynchronous; running the pending transactions now makes the fragment
         // findable by tag on the next call.
         fragmentManager.executePendingTransactions();
      }

   }

   private void a(c event) {
      Activity activity = this.getActivity();
      if(activity instanceof i) {
         ((i)activity).a().a(event);
      } else if(activity instanceof e) {
         b lifecycle = ((e)activity).getLifecycle();
         if(lifecycle instanceof f) {
            ((f)lifecycle).a(event);
         }
      }

   }

   @Override
   public final void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      this.a(c.ON_CREATE);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.a(c.ON_DESTROY);
      this.a = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.a(c.ON_PAUSE);
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.a(c.ON_RESUME);
   }

   @Override
   public final void onStart() {
      super.onStart();
      this.a(c.ON_START);
   }

   @Override
   public final void onStop() {
      super.onStop();
      this.a(c.ON_STOP);
   }
}
