package stat;

import d20.h_2;

/**
 * Screen and action are set at construction, so the built event is complete.
 */
public final class ScreenNavigationEvent extends SchemeEventBuilder {
   public ScreenNavigationEvent(com.vk.stat.sak.scheme.b_2 screenSource, com.vk.stat.sak.scheme.e_2 info) {
      super(true);
      h_2.f(screenSource, "screenSource");
      h_2.f(info, "info");
      this.withScreenAndAction(screenSource, com.vk.stat.sak.scheme.d_2.e.a(info));
   }
}
