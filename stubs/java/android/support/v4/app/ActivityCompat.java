// Stand-in for android.support.v4.app.ActivityCompat (com.android.support:support-compat), an AAR.
// Only the member the app calls; the framework Activity does the work (minSdk 23).
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
