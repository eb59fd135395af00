// Stand-in for an unidentified third-party SDK class whose shrunken name is com.b.a.a_2 (its real name is
// unknown). ScreenCheck.onResume calls its static a(Activity) once; nothing else is used. It does nothing here.
package com.b.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity) {
    }
}
