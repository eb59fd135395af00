// Stand-in for androidx.core.content.res.ResourcesCompat (androidx.core:core), which ships only as an AAR.
// Only the member Glide calls; the framework Resources does the work.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme)
            throws Resources.NotFoundException {
        return res.getDrawable(id, theme);
    }
}
