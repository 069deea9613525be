package obsano;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What the runtime stand-in logged, each managed type cut to its short name. */
public final class ManagedLog {
    /** "MainActivity.OnCreate(null)", "Activate MainActivity()", and so on. */
    public static List<String> calls() {
        // Strips the namespace before the type, keeping any "Activate ":
        // "A.B.MainActivity.OnResume()" becomes "MainActivity.OnResume()".
        return ShadowLog.getLogsForTag("monodroid").stream()
                .map(item -> item.msg.replaceFirst("^(Activate )?[\\w.]*?([\\w+]+(\\.On\\w+)?\\()", "$1$2"))
                .collect(Collectors.toList());
    }
}
