/*
 * Checks that the manifest registers AndroidVpnService for the VpnService interface behind
 * BIND_VPN_SERVICE. It then drives the service's lifecycle under Robolectric and asserts that each
 * callback reached the managed side in order, read back through ManagedLog.calls().
 */
package miladex;

import static obsano.ManagedLog.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.VpnService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AndroidVpnServiceTest {
    @Test
    public void vpnServiceBehindItsPermissionForwardsItsCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        Intent vpn = new Intent(VpnService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // resolveService matches the manifest's intent filter, and setPackage on the intent limits
        // the match to this app's own components.
        ServiceInfo info = app.getPackageManager().resolveService(vpn, 0).serviceInfo;
        assertEquals(AndroidVpnService.class.getName(), info.name);
        assertEquals(Manifest.permission.BIND_VPN_SERVICE, info.permission);

        ServiceController<AndroidVpnService> controller = Robolectric.buildService(AndroidVpnService.class, vpn).create();
        AndroidVpnService service = controller.get();
        Intent other = new Intent("com.zenlalia.connect.OTHER");
        assertEquals(Service.START_STICKY, service.onStartCommand(vpn, 0, 1));
        assertNotNull(service.onBind(vpn));
        // VpnService.onBind returns null for any action other than SERVICE_INTERFACE, yet the call
        // is still logged before the base runs.
        assertNull(service.onBind(other));
        service.onRevoke();
        // VpnService.onRevoke stops the service itself, which the Robolectric shadow records.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // No line is expected for onCreate because the shadow forwards no such native; the leading
        // Activate line comes from TypeManager.Activate with an empty signature.
        assertEquals(List.of("Activate AndroidVpnService()", "AndroidVpnService.OnStartCommand(" + vpn + ", 0, 1)",
                "AndroidVpnService.OnBind(" + vpn + ")", "AndroidVpnService.OnBind(" + other + ")",
                "AndroidVpnService.OnRevoke()", "AndroidVpnService.OnDestroy()"), calls());
    }
}
