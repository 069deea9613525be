/*
 * Observes content changes and forwards each onChange notification, with its self-change flag, to
 * a native handler on a managed peer.
 */
package obsano;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NetworkWatch_SettingObserver extends ContentObserver implements IGCUserPeer {
    private ArrayList refList;

    private native void n_onChange(boolean selfChange);

    public NetworkWatch_SettingObserver(Handler handler) {
        // The handler decides which thread onChange is delivered on. Because Java runs super
        // first, the observer is set up before the managed peer is activated.
        super(handler);
        if (getClass() == NetworkWatch_SettingObserver.class) {
            // The signature string names the single constructor parameter type, and the same
            // handler is passed so the managed constructor receives it.
            TypeManager.Activate("Zenlalia.App.Android.NetworkWatch+SettingObserver, Zenlalia.App.Android", "Android.OS.Handler, Mono.Android", this, new Object[]{handler});
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        n_onChange(selfChange);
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
