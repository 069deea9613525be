package obsano;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import miladex.AndroidVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Android host's part, launching the app as its launcher would, then starting
 * the VPN service. Run by name: mvn -q test -Dtest=Launch -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry and is null if there is none.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup().pause().stop().destroy();
        // buildService does not resolve the intent, so it needs no package here.
        Robolectric.buildService(AndroidVpnService.class, new Intent(VpnService.SERVICE_INTERFACE))
                .create().startCommand(0, 1).bind().destroy();
    }
}
