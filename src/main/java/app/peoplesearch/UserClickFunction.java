/*
 * Turns the fragment's profile-click handler into a one-argument function object, so a tapped user
 * can be passed in and routed to PeopleSearchFragment.handleUserProfileClick.
 */
package app.peoplesearch;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import c20.l_2;

import d20.g_2;
import kotlin.jvm.internal.Intrinsics;
import s10.s_2;

final class UserClickFunction extends g_2 implements l_2 {
   @Override
   public Object a(Object value) {
      // An argument that is not a WebUserShortInfo fails this cast with ClassCastException.
      WebUserShortInfo info = (WebUserShortInfo)value;
      Intrinsics.checkNotNullParameter(info, "p0");
      PeopleSearchFragment.handleUserProfileClick((PeopleSearchFragment)this.b, info);
      return s_2.a;
   }

   UserClickFunction(Object receiver) {
      super(1, receiver, PeopleSearchFragment.class, "handleUserProfileClick",
            "handleUserProfileClick(Lcom/vk/superapp/api/dto/user/WebUserShortInfo;)V", 0);
   }
}
