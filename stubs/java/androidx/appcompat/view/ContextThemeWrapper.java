// Stand-in for androidx.appcompat.view.ContextThemeWrapper (androidx.appcompat:appcompat), an AAR.
// Glide's DrawableDecoderCompat builds one from a Theme and calls applyOverrideConfiguration;
// the framework ContextThemeWrapper does the work.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
