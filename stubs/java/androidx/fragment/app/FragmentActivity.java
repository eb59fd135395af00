// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment:fragment), which ships only as an AAR.
// Glide tests every Context with instanceof FragmentActivity; the framework Activity does the activity work.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentActivity() {
    }
}
