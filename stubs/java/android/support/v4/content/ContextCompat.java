// Stand-in for android.support.v4.content.ContextCompat (com.android.support:support-compat), an AAR.
// Only the member the app calls (through ActivityCompat); the framework Context does the work (minSdk 23).
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
