/*
 * Stand-in for the managed side that the .NET for Android runtime binds to each peer's n_* natives,
 * as Robolectric shadows listed in robolectric.properties. Each native logs the managed type that
 * TypeManager.Activate bound to the peer, the managed method and its arguments (tag
 * "monodroid"), then does what a managed override that calls base does.
 */
package mono.android;

import static org.robolectric.shadow.api.Shadow.directlyOn;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;

import calsavik.ActivityEvent;
import miladex.AndroidVpnService;
import obsano.BackButton;
import obsano.MainActivity;
import obsano.NetworkWatch;
import obsano.NetworkWatch_SettingObserver;
import obsano.SystemBars_AttachRequest;
import obsano.SystemBars_Listener;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class ManagedSide {
    static final String TAG = "monodroid";

    static void log(Object peer, String method, Object... args) {
        String list = Arrays.deepToString(args);
        Log.i(TAG, TypeManager.managedType(peer) + "." + method + "(" + list.substring(1, list.length() - 1) + ")");
    }

    @Implements(value = ActivityEvent.class, isInAndroidSdk = false)
    public static class ActivityEventShadow extends ShadowActivity {
        /** Runs Activity's own method, as a managed override's call to base does. */
        <R> R base(String method, ClassParameter<?>... args) {
            return directlyOn(realActivity, Activity.class, method, args);
        }

        @Implementation
        protected void n_onActivityResult(int requestCode, int resultCode, Intent intent) {
            log(realActivity, "OnActivityResult", requestCode, resultCode, intent);
            base("onActivityResult", from(int.class, requestCode), from(int.class, resultCode),
                    from(Intent.class, intent));
        }

        @Implementation
        protected void n_onConfigurationChanged(Configuration configuration) {
            log(realActivity, "OnConfigurationChanged", configuration);
            base("onConfigurationChanged", from(Configuration.class, configuration));
        }

        @Implementation
        protected void n_onCreate(Bundle bundle) {
            log(realActivity, "OnCreate", bundle);
            base("onCreate", from(Bundle.class, bundle));
        }

        @Implementation
        protected void n_onDestroy() {
            log(realActivity, "OnDestroy");
            base("onDestroy");
        }

        @Implementation
        protected boolean n_onKeyDown(int keyCode, KeyEvent keyEvent) {
            log(realActivity, "OnKeyDown", keyCode, keyEvent);
            return base("onKeyDown", from(int.class, keyCode), from(KeyEvent.class, keyEvent));
        }

        @Implementation
        protected void n_onNewIntent(Intent intent) {
            log(realActivity, "OnNewIntent", intent);
            base("onNewIntent", from(Intent.class, intent));
        }

        @Implementation
        protected void n_onPause() {
            log(realActivity, "OnPause");
            base("onPause");
        }

        @Implementation
        protected void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            log(realActivity, "OnRequestPermissionsResult", requestCode, permissions, grantResults);
            base("onRequestPermissionsResult", from(int.class, requestCode),
                    from(String[].class, permissions), from(int[].class, grantResults));
        }

        @Implementation
        protected void n_onResume() {
            log(realActivity, "OnResume");
            base("onResume");
        }
    }

    /** Robolectric finds a private native only on the shadow of the class that declares it. */
    @Implements(value = MainActivity.class, isInAndroidSdk = false)
    public static class MainActivityShadow extends ActivityEventShadow {
        @Implementation
        @Override
        protected void n_onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.n_onActivityResult(requestCode, resultCode, intent);
        }

        @Implementation
        protected void n_onBackPressed() {
            log(realActivity, "OnBackPressed");
            base("onBackPressed");
        }

        @Implementation
        @Override
        protected void n_onCreate(Bundle bundle) {
            super.n_onCreate(bundle);
        }

        @Implementation
        @Override
        protected void n_onDestroy() {
            super.n_onDestroy();
        }

        @Implementation
        @Override
        protected void n_onNewIntent(Intent intent) {
            super.n_onNewIntent(intent);
        }

        @Implementation
        @Override
        protected void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.n_onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Implementation
        @Override
        protected void n_onResume() {
            super.n_onResume();
        }
    }

    @Implements(value = AndroidVpnService.class, isInAndroidSdk = false)
    public static class AndroidVpnServiceShadow extends ShadowVpnService {
        @RealObject
        private AndroidVpnService self;

        @Implementation
        protected void n_onDestroy() {
            log(self, "OnDestroy");
            directlyOn(self, Service.class, "onDestroy");
        }

        @Implementation
        protected IBinder n_onBind(Intent intent) {
            log(self, "OnBind", intent);
            return directlyOn(self, VpnService.class, "onBind", from(Intent.class, intent));
        }

        @Implementation
        protected void n_onRevoke() {
            log(self, "OnRevoke");
            directlyOn(self, VpnService.class, "onRevoke");
        }

        @Implementation
        protected int n_onStartCommand(Intent intent, int flags, int startId) {
            log(self, "OnStartCommand", intent, flags, startId);
            return directlyOn(self, Service.class, "onStartCommand", from(Intent.class, intent),
                    from(int.class, flags), from(int.class, startId));
        }
    }

    /** OnBackInvokedCallback has no base to call. */
    @Implements(value = BackButton.class, isInAndroidSdk = false)
    public static class BackButtonShadow {
        @RealObject
        private BackButton self;

        @Implementation
        protected void n_onBackInvoked() {
            log(self, "OnBackInvoked");
        }
    }

    /** NetworkCallback's base methods are empty. */
    @Implements(value = NetworkWatch.class, isInAndroidSdk = false)
    public static class NetworkWatchShadow {
        @RealObject
        private NetworkWatch self;

        @Implementation
        protected void n_onAvailable(Network network) {
            log(self, "OnAvailable", network);
        }

        @Implementation
        protected void n_onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            log(self, "OnLinkPropertiesChanged", network, linkProperties);
        }
    }

    /** ContentObserver's base onChange is empty. */
    @Implements(value = NetworkWatch_SettingObserver.class, isInAndroidSdk = false)
    public static class SettingObserverShadow {
        @RealObject
        private NetworkWatch_SettingObserver self;

        @Implementation
        protected void n_onChange(boolean selfChange) {
            log(self, "OnChange", selfChange);
        }
    }

    /** OnAttachStateChangeListener has no base to call. */
    @Implements(value = SystemBars_AttachRequest.class, isInAndroidSdk = false)
    public static class AttachRequestShadow {
        @RealObject
        private SystemBars_AttachRequest self;

        @Implementation
        protected void n_onViewAttachedToWindow(View view) {
            log(self, "OnViewAttachedToWindow", view);
        }

        @Implementation
        protected void n_onViewDetachedFromWindow(View view) {
            log(self, "OnViewDetachedFromWindow", view);
        }
    }

    /** Hands back the insets it was given, which keeps normal propagation. */
    @Implements(value = SystemBars_Listener.class, isInAndroidSdk = false)
    public static class ListenerShadow {
        @RealObject
        private SystemBars_Listener self;

        @Implementation
        protected WindowInsets n_onApplyWindowInsets(View view, WindowInsets windowInsets) {
            log(self, "OnApplyWindowInsets", view, windowInsets);
            return windowInsets;
        }
    }
}
