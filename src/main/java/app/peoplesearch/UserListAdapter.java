/*
 * Binds the WebUserShortInfo items held by the paginated base adapter to UserViewHolder rows;
 * every holder it creates receives the one click function passed to the constructor.
 */
package app.peoplesearch;

import android.view.ViewGroup;

import com.vk.lists.PaginatedAdapter;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends PaginatedAdapter<WebUserShortInfo, UserViewHolder> {
   private final Function1<WebUserShortInfo, Unit> clickListener;

   public UserListAdapter(Function1<? super WebUserShortInfo, Unit> clickListener) {
      super();
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      // The cast only narrows the wildcard type; the same function object is shared by all
      // holders.
      this.clickListener = (Function1<WebUserShortInfo, Unit>)clickListener;
   }

   @Override
   public void onBindViewHolder(UserViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Binding by position overwrites whatever user a recycled holder showed before.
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
