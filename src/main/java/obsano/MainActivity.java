/*
 * Extends ActivityEvent and sends creation, new intents, back presses, permission and activity
 * results, resume and destroy to its own native methods. onKeyDown, onPause and
 * onConfigurationChanged are not overridden here, so they still reach ActivityEvent's natives.
 * Construction runs ActivityEvent's constructor first, which skips activation because getClass()
 * is MainActivity, and then activates this class's peer.
 */
package obsano;

import android.content.Intent;
import android.os.Bundle;

import calsavik.ActivityEvent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity extends ActivityEvent implements IGCUserPeer {
    /**
     * Separate from ActivityEvent's private list. Because the reference methods are overridden
     * below, a MainActivity instance stores references only here.
     */
    private ArrayList refList;

    private native void n_onActivityResult(int requestCode, int resultCode, Intent intent);

    private native void n_onBackPressed();

    private native void n_onCreate(Bundle bundle);

    private native void n_onDestroy();

    private native void n_onNewIntent(Intent intent);

    private native void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    private native void n_onResume();

    public MainActivity() {
        if (getClass() == MainActivity.class) {
            TypeManager.Activate("Zenlalia.App.Android.MainActivity, Zenlalia.App.Android", "", this, new Object[0]);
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
    public void onBackPressed() {
        // Only this class overrides onBackPressed, so for this activity a back press goes to the
        // native handler instead of running Activity's version directly.
        n_onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        n_onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        n_onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onDestroy() {
        n_onDestroy();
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
