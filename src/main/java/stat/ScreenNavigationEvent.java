/*
 * Passes true to the SchemeEventBuilder constructor and rejects null arguments. It then records
 * screenSource together with an action that TypeAction.create builds from info.
 */
package stat;

import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeAction;
import com.vk.stat.sak.scheme.TypeRegistrationItem;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenNavigationEvent extends SchemeEventBuilder {
   public ScreenNavigationEvent(StatScreen screenSource, TypeRegistrationItem info) {
      super(true);
      Intrinsics.checkNotNullParameter(screenSource, "screenSource");
      Intrinsics.checkNotNullParameter(info, "info");
      this.withScreenAndAction(screenSource, TypeAction.create(info));
   }
}
