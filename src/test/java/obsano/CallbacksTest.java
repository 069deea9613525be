/*
 * Checks the listener classes that hand framework callbacks to the managed side: NetworkWatch,
 * NetworkWatch_SettingObserver and the two SystemBars classes. Each test registers a listener with
 * the real framework object under Robolectric, triggers events, and compares the monodroid log
 * lines, trimmed by ManagedLog.calls(), with the expected calls and arguments.
 */
package obsano;

import static obsano.ManagedLog.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    @Test
    public void networkWatchForwardsAvailabilityAndLinkChangesOnly() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        manager.registerDefaultNetworkCallback(new NetworkWatch());
        Network network = ShadowNetwork.newInstance(100);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("tun0");
        // The shadow keeps every registered callback, and calling them directly stands in for the
        // system reporting a network; here the list holds only the one NetworkWatch.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onLinkPropertiesChanged(network, link);
            // onLost is called too, but no line is expected for it, so the test shows that loss is
            // not forwarded.
            callback.onLost(network);
        }
        assertEquals(List.of("Activate NetworkWatch()", "NetworkWatch.OnAvailable(" + network + ")",
                "NetworkWatch.OnLinkPropertiesChanged(" + network + ", " + link + ")"), calls());
    }

    @Test
    public void settingObserverForwardsAContentChangeOnItsHandler() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Settings.Global.getUriFor(Settings.Global.AIRPLANE_MODE_ON);
        resolver.registerContentObserver(uri, false, new NetworkWatch_SettingObserver(new Handler(Looper.getMainLooper())));
        resolver.notifyChange(uri, null);
        // notifyChange posts onChange to the observer's Handler on the main looper; without idling
        // it, nothing would be logged yet.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = calls();
        // Only the activation line's prefix and its mention of Handler are checked, so the exact
        // form of the signature text is left open.
        assertTrue(calls.get(0).startsWith("Activate NetworkWatch+SettingObserver(") && calls.get(0).contains("Handler"));
        assertEquals(List.of("NetworkWatch+SettingObserver.OnChange(false)"), calls.subList(1, calls.size()));
    }

    @Test
    public void systemBarsForwardAttachDetachAndHandBackTheManagedInsets() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = new View(activity);
        view.addOnAttachStateChangeListener(new SystemBars_AttachRequest());
        // Clears the activity's setup lines and the AttachRequest's own Activate line, so the
        // first entry is the attach event.
        ShadowLog.clear();
        content.addView(view);
        content.removeView(view);
        // Built after the clear, so its Activate line appears third, between detach and apply.
        view.setOnApplyWindowInsetsListener(new SystemBars_Listener(view, true));
        WindowInsets insets = new WindowInsets.Builder().build();
        // dispatchApplyWindowInsets returns what the listener returns, and the shadow hands back
        // the same object, hence assertSame.
        assertSame(insets, view.dispatchApplyWindowInsets(insets));
        List<String> calls = calls();
        assertEquals(List.of("SystemBars+AttachRequest.OnViewAttachedToWindow(" + view + ")",
                "SystemBars+AttachRequest.OnViewDetachedFromWindow(" + view + ")"), calls.subList(0, 2));
        assertTrue(calls.get(2).startsWith("Activate SystemBars+Listener(") && calls.get(2).contains("View")
                && calls.get(2).contains("Boolean"));
        assertEquals("SystemBars+Listener.OnApplyWindowInsets(" + view + ", " + insets + ")", calls.get(3));
    }
}
