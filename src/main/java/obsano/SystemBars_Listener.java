/*
 * Handles window insets for a view: each onApplyWindowInsets call goes to a native handler, and
 * the insets it returns become the listener's result. One constructor takes no arguments. The
 * other passes a view and a boolean to the managed constructor.
 */
package obsano;

import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SystemBars_Listener implements IGCUserPeer, View.OnApplyWindowInsetsListener {
    private ArrayList refList;

    private native WindowInsets n_onApplyWindowInsets(View view, WindowInsets windowInsets);

    public SystemBars_Listener() {
        if (getClass() == SystemBars_Listener.class) {
            TypeManager.Activate("Zenlalia.App.Android.SystemBars+Listener, Zenlalia.App.Android", "", this, new Object[0]);
        }
    }

    public SystemBars_Listener(View view, boolean value) {
        if (getClass() == SystemBars_Listener.class) {
            // The signature string lists the two parameter types in order, separated by a colon,
            // matching the view and the boolean in the argument array. The boolean is boxed to fit
            // the Object array.
            TypeManager.Activate("Zenlalia.App.Android.SystemBars+Listener, Zenlalia.App.Android", "Android.Views.View, Mono.Android:System.Boolean, System.Private.CoreLib", this, new Object[]{view, value});
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return n_onApplyWindowInsets(view, windowInsets);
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
