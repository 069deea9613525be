/*
 * Drives MainActivity under Robolectric, launched through the manifest's launcher intent. Each
 * lifecycle and input event must be logged as a call into the managed MainActivity with its
 * arguments, and return values such as onKeyDown's come back from the base Activity. Other tests
 * check that a registered BackButton receives the back key when the callback API is enabled, and
 * that peers keep added objects reachable until monodroidClearReferences. The last test checks
 * that the R ids name the expected resources and serve as the app's icon and theme.
 */
package obsano;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.ACTION_UP;
import static android.view.KeyEvent.KEYCODE_A;
import static android.view.KeyEvent.KEYCODE_BACK;
import static obsano.ManagedLog.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.window.OnBackInvokedDispatcher;

import com.zenlalia.connect.R;

import java.lang.ref.WeakReference;
import java.util.List;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Asserts that the manifest's launcher entry is MainActivity, then setup() takes it through
     * create, start, postCreate, resume and visible.
     */
    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    @Test
    public void launcherOpensMainActivityWhoseLifecycleReachesTheManagedMainActivity() {
        ActivityController<MainActivity> controller = launch();
        assertTrue(controller.get().isResumed());
        controller.pause().stop().destroy();
        // There are no OnStart or OnStop lines because the shadows forward no such natives.
        // OnCreate gets null since there is no saved state.
        assertEquals(List.of("Activate MainActivity()", "MainActivity.OnCreate(null)", "MainActivity.OnResume()",
                "MainActivity.OnPause()", "MainActivity.OnDestroy()"), calls());
    }

    @Test
    public void activityEventsReachTheManagedSideAndKeyDownReturnsItsAnswer() {
        MainActivity activity = launch().get();
        // Drops the launch-time lifecycle lines so the list begins with OnNewIntent.
        ShadowLog.clear();
        Intent intent = new Intent("com.zenlalia.connect.OPEN");
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        activity.onNewIntent(intent);
        activity.onActivityResult(7, Activity.RESULT_OK, intent);
        activity.onRequestPermissionsResult(3, new String[]{"android.permission.CAMERA"}, new int[]{0});
        activity.onConfigurationChanged(configuration);
        // Activity.onKeyDown tracks BACK and returns true but returns false for an unhandled key
        // such as A; the shadow passes that answer back unchanged.
        assertTrue(activity.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KEYCODE_A, new KeyEvent(ACTION_DOWN, KEYCODE_A)));
        activity.onBackPressed();
        List<String> calls = calls();
        // Arrays are printed through Arrays.deepToString, giving [android.permission.CAMERA] and
        // [0] rather than array identities; RESULT_OK shows as -1.
        assertEquals(List.of("MainActivity.OnNewIntent(" + intent + ")",
                "MainActivity.OnActivityResult(7, -1, " + intent + ")",
                "MainActivity.OnRequestPermissionsResult(3, [android.permission.CAMERA], [0])",
                "MainActivity.OnConfigurationChanged(" + configuration + ")"), calls.subList(0, 4));
        // KeyEvent's text is not fixed here, so only the key code is checked: 4 is KEYCODE_BACK
        // and 29 is KEYCODE_A.
        assertTrue(calls.get(4).startsWith("MainActivity.OnKeyDown(4, "));
        assertTrue(calls.get(5).startsWith("MainActivity.OnKeyDown(29, "));
        assertEquals("MainActivity.OnBackPressed()", calls.get(6));
    }

    @Test
    public void backGestureReachesARegisteredBackButtonInsteadOfOnBackPressed() {
        // Set as android:enableOnBackInvokedCallback would, which Debian's aapt can't write.
        RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        MainActivity activity = launch().get();
        activity.getOnBackInvokedDispatcher()
                .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackButton());
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Focus is given and the looper idled before the log is cleared, so only what the back key
        // causes is compared.
        root.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        // With the callback API enabled, the BACK down and up pair goes to the registered
        // callback, so the single expected line is BackButton.OnBackInvoked() and no OnKeyDown or
        // OnBackPressed appears.
        root.dispatchInputEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        root.dispatchInputEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("BackButton.OnBackInvoked()"), calls());
    }

    @Test
    public void peersHoldReferencesUntilCleared() {
        assertHeldUntilCleared(launch().get());
        assertHeldUntilCleared(new BackButton());
    }

    /**
     * An object reachable only through the peer must survive collection until the peer clears its
     * references, then become collectable.
     */
    private static void assertHeldUntilCleared(IGCUserPeer peer) {
        WeakReference<Object> held = addReference(peer);
        collect(held);
        assertNotNull(held.get());
        peer.monodroidClearReferences();
        collect(held);
        assertNull(held.get());
    }

    private static WeakReference<Object> addReference(IGCUserPeer peer) {
        // The object is never kept in a caller's local, so only the peer holds it strongly and the
        // weak reference shows whether it is held.
        Object object = new Object();
        peer.monodroidAddReference(object);
        return new WeakReference<>(object);
    }

    private static void collect(WeakReference<Object> reference) {
        // Up to five gc requests, stopping early once the referent is gone; while the peer still
        // holds it, all five run.
        for (int i = 0; i < 5 && reference.get() != null; i++) {
            System.gc();
        }
    }

    @Test
    public void resourcesResolveUnderTheIdsThatRGives() {
        Application app = RuntimeEnvironment.getApplication();
        Resources resources = app.getResources();
        assertEquals("com.zenlalia.connect:mipmap/appicon", resources.getResourceName(R.mipmap.appicon));
        assertEquals("com.zenlalia.connect:mipmap/appicon_foreground", resources.getResourceName(R.mipmap.appicon_foreground));
        assertEquals("com.zenlalia.connect:mipmap/notification", resources.getResourceName(R.mipmap.notification));
        assertEquals("com.zenlalia.connect:style/Zenlalia", resources.getResourceName(R.style.Zenlalia));
        assertEquals("com.zenlalia.connect:xml/data_extraction_rules", resources.getResourceName(R.xml.data_extraction_rules));
        assertTrue(resources.getDrawable(R.mipmap.appicon, null) instanceof AdaptiveIconDrawable);
        ApplicationInfo info = app.getApplicationInfo();
        // The manifest's application icon and theme must point at these same generated ids.
        assertEquals(R.mipmap.appicon, info.icon);
        assertEquals(R.style.Zenlalia, info.theme);
    }
}
