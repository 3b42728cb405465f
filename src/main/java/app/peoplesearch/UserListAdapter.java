package app.peoplesearch;

import android.view.ViewGroup;

import com.vk.lists.PaginatedAdapter;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import c20.l_2;

import kotlin.jvm.internal.Intrinsics;
import s10.s_2;

/**
 * Adapter for user rows. Every holder it creates shares the one click listener passed in here.
 */
public final class UserListAdapter extends PaginatedAdapter<WebUserShortInfo, UserViewHolder> {
   private final l_2<WebUserShortInfo, s_2> clickListener;

   public UserListAdapter(l_2<? super WebUserShortInfo, s_2> clickListener) {
      super();
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      this.clickListener = (l_2<WebUserShortInfo, s_2>)clickListener;
   }

   @Override
   public void onBindViewHolder(UserViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The holder is handed the item at this position, so a reused holder clicks through to the
      // user it now shows.
      Object item = this.getItemAt(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItemAt(position)");
      holder.bind((WebUserShortInfo)item);
   }

   @Override
   public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new UserViewHolder(parent, this.clickListener);
   }
}
