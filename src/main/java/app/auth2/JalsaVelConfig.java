/*
 * Auth UI delegate that forces a compact layout, hides the logo image view and supplies a tinted
 * logo drawable. It offers a phone hint picker only when that was enabled at construction.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.auth.errors.DrawableTinter;
import app.signup2.DefaultAuthUiDelegate;
import com.vk.core.extensions.ViewExtensionsKt;
import resources.AuthDrawables;

public class JalsaVelConfig extends DefaultAuthUiDelegate {
   private final ClientUiInfo uiInfo;
   private final boolean showPhoneHint;

   public JalsaVelConfig(ClientUiInfo uiInfo, boolean showPhoneHint) {
      super();
      Intrinsics.checkNotNullParameter(uiInfo, "uiInfo");
      this.uiInfo = uiInfo;
      this.showPhoneHint = showPhoneHint;
   }

   public final ClientUiInfo getUiInfo() {
      return this.uiInfo;
   }

   @Override
   public boolean isCompactLayout() {
      return true;
   }

   @Override
   public void styleImage(ImageView logoView) {
      Intrinsics.checkNotNullParameter(logoView, "logoView");
      ViewExtensionsKt.hide(logoView);
   }

   @Override
   public PhoneHintProvider createRouter(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // With showPhoneHint false this returns null, so callers must handle having no phone hint
      // provider.
      return this.showPhoneHint?
         new FragmentCredentialsPicker(fragment)
         :
         null;
   }

   @Override
   public Drawable getLogoDrawable(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // DrawableTinter tints the logo for the given context, so the resource is not used as it is.
      return DrawableTinter.instance.tintDrawable(context, AuthDrawables.logo);
   }
}
