// Stand-in for android.support.v7.app.AppCompatActivity (com.android.support:appcompat-v7), an AAR.
// The app uses only framework Activity members on it, so the framework Activity does the work.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public AppCompatActivity() {
    }
}
