/*
 * Exposes an Android VPN service whose bind, start, revoke and destroy callbacks are forwarded to
 * native methods on a managed peer, which the constructor activates. The reference list keeps Java
 * objects that the managed side registers reachable from this service.
 */
package miladex;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AndroidVpnService extends VpnService implements IGCUserPeer {
    private ArrayList refList;

    private native void n_onDestroy();

    private native IBinder n_onBind(Intent intent);

    private native void n_onRevoke();

    private native int n_onStartCommand(Intent intent, int flags, int startId);

    public AndroidVpnService() {
        if (getClass() == AndroidVpnService.class) {
            TypeManager.Activate("VpnHood.Core.Client.Devices.Droid.AndroidVpnService, VpnHood.Core.Client.Devices.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onDestroy() {
        n_onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder produced by the native side goes back to the system unchanged.
        return n_onBind(intent);
    }

    @Override
    public void onRevoke() {
        n_onRevoke();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The int result is the start mode the system uses to decide whether to restart the
        // service after killing it.
        return n_onStartCommand(intent, flags, startId);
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
