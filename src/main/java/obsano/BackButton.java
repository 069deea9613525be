/*
 * Receives back-gesture callbacks through OnBackInvokedCallback and forwards each one to a native
 * handler on a managed peer. Apart from the reference list, it keeps no Java-side state.
 */
package obsano;

import android.window.OnBackInvokedCallback;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BackButton implements IGCUserPeer, OnBackInvokedCallback {
    private ArrayList refList;

    private native void n_onBackInvoked();

    public BackButton() {
        // Skipped for subclasses, which activate their own peer.
        if (getClass() == BackButton.class) {
            TypeManager.Activate("Zenlalia.App.Android.BackButton, Zenlalia.App.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onBackInvoked() {
        n_onBackInvoked();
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
