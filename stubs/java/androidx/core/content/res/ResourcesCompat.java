/*
 * Stand-in for androidx.core's ResourcesCompat (androidx.core is not served here); hands on to
 * the platform's Resources.getDrawable(id, theme).
 */
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
