package stat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen and action are set at construction, so the built event is complete.
 */
public final class ScreenNavigationEvent extends SchemeEventBuilder {
   public ScreenNavigationEvent(com.vk.stat.sak.scheme.b_2 screenSource, com.vk.stat.sak.scheme.e_2 info) {
      super(true);
      Intrinsics.checkNotNullParameter(screenSource, "screenSource");
      Intrinsics.checkNotNullParameter(info, "info");
      this.withScreenAndAction(screenSource, com.vk.stat.sak.scheme.d_2.e.a(info));
   }
}
