/*
 * Listens for a view being attached to or detached from a window and forwards both events, with
 * the view, to native handlers on a managed peer.
 */
package obsano;

import android.view.View;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SystemBars_AttachRequest implements IGCUserPeer, View.OnAttachStateChangeListener {
    private ArrayList refList;

    private native void n_onViewAttachedToWindow(View view);

    private native void n_onViewDetachedFromWindow(View view);

    public SystemBars_AttachRequest() {
        if (getClass() == SystemBars_AttachRequest.class) {
            TypeManager.Activate("Zenlalia.App.Android.SystemBars+AttachRequest, Zenlalia.App.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Attach and detach can each fire more than once for one view if it is removed and
        // re-added, so the native side receives every transition.
        n_onViewAttachedToWindow(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        n_onViewDetachedFromWindow(view);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (this.refList == null) {
            this.refList = new ArrayList();
        }
        this.refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (this.refList != null) {
            this.refList.clear();
        }
    }
}
