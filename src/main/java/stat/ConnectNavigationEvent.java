package stat;

import com.vk.stat.sak.scheme.SchemeStatSak$TypeTorvaViaNavigationItem;

import d20.h_2;

/**
 * Same shape as ScreenNavigationEvent, but the action comes from a connect navigation item.
 */
public final class ConnectNavigationEvent extends SchemeEventBuilder {
   public ConnectNavigationEvent(com.vk.stat.sak.scheme.b_2 screenSource, SchemeStatSak$TypeTorvaViaNavigationItem info) {
      super(true);
      h_2.f(screenSource, "screenSource");
      h_2.f(info, "info");
      this.withScreenAndAction(screenSource, com.vk.stat.sak.scheme.d_2.e.a(info));
   }
}
