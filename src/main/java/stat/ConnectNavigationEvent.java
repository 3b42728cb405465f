/*
 * Sets up a SchemeEventBuilder by passing true to its constructor and null-checking both
 * arguments. It then records screenSource together with an action made from info through
 * withScreenAndAction.
 */
package stat;

import com.vk.stat.sak.scheme.SchemeStatSak$TypeTorvaViaNavigationItem;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectNavigationEvent extends SchemeEventBuilder {
   public ConnectNavigationEvent(com.vk.stat.sak.scheme.b_2 screenSource, SchemeStatSak$TypeTorvaViaNavigationItem info) {
      super(true);
      Intrinsics.checkNotNullParameter(screenSource, "screenSource");
      Intrinsics.checkNotNullParameter(info, "info");
      this.withScreenAndAction(screenSource, com.vk.stat.sak.scheme.d_2.e.a(info));
   }
}
