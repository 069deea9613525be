/*
 * Listens through ConnectivityManager for network availability and link-property changes. It hands
 * each event, with its Network and LinkProperties, to native handlers on a managed peer.
 * NetworkCallback events not overridden here keep the base class behavior.
 */
package obsano;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NetworkWatch extends ConnectivityManager.NetworkCallback implements IGCUserPeer {
    private ArrayList refList;

    private native void n_onAvailable(Network network);

    private native void n_onLinkPropertiesChanged(Network network, LinkProperties linkProperties);

    public NetworkWatch() {
        // Activated with no arguments; a subclass skips this and activates its own peer.
        if (getClass() == NetworkWatch.class) {
            TypeManager.Activate("Zenlalia.App.Android.NetworkWatch, Zenlalia.App.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onAvailable(Network network) {
        n_onAvailable(network);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // Both the network and its new link properties are passed through, so the managed side can
        // tell which network changed.
        n_onLinkPropertiesChanged(network, linkProperties);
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
