/*
 * Tinting by single color, color list or blend mode, implemented by TintedDrawable.
 */
package app.ui.progress;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableDrawable {

    void setTint(int color);

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);

}
