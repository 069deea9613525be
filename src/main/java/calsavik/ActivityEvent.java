/*
 * Routes an Android activity's lifecycle, key, permission and result callbacks into native methods
 * implemented on the managed side. The constructor activates the managed peer. Each override
 * passes its arguments straight through and returns whatever the native call returns. The
 * reference list lets the managed side keep Java objects reachable from this instance.
 */
package calsavik;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ActivityEvent extends Activity implements IGCUserPeer {
    /**
     * Created lazily on the first added reference and stays null if none are added, which is why
     * clearing checks for null first.
     */
    private ArrayList refList;

    private native void n_onActivityResult(int requestCode, int resultCode, Intent intent);

    private native void n_onConfigurationChanged(Configuration configuration);

    private native void n_onCreate(Bundle bundle);

    private native void n_onDestroy();

    private native boolean n_onKeyDown(int keyCode, KeyEvent keyEvent);

    private native void n_onNewIntent(Intent intent);

    private native void n_onPause();

    private native void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    private native void n_onResume();

    public ActivityEvent() {
        // Activation runs only when this exact class is constructed. For a subclass such as
        // MainActivity, getClass() returns the subclass here, so this step is skipped. The
        // subclass constructor then activates its own peer, which avoids a second activation of
        // the same object.
        if (getClass() == ActivityEvent.class) {
            TypeManager.Activate("VpnHood.Core.Client.Devices.Droid.ActivityEvents.ActivityEvent, VpnHood.Core.Client.Devices.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        n_onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        n_onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The boolean from the native side decides whether the key press counts as handled.
        return n_onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        n_onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onPause() {
        n_onPause();
    }

    @Override
    public void onDestroy() {
        n_onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        n_onConfigurationChanged(configuration);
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
