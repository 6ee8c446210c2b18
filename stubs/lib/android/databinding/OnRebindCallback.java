// Stands in for the Android data-binding runtime (android.databinding, 3.x): hooks around a
// binding's pending rebind.
package android.databinding;

public abstract class OnRebindCallback {
    /** Returns false to hold the rebind back; the binding then stays dirty and onCanceled follows. */
    public boolean onPreBind(ViewDataBinding binding) {
        return true;
    }

    public void onCanceled(ViewDataBinding binding) {
    }

    public void onBound(ViewDataBinding binding) {
    }
}
