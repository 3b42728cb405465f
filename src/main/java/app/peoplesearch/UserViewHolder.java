/*
 * Renders one user row. The constructor inflates the row layout, puts an image view from the app's
 * image provider in place of the avatar placeholder, fixes the avatar size and style once, hides
 * the online and verified markers, and installs a single click listener. bind fills in the name,
 * subtitle and avatar and stores the user in the user field, which that listener reads at click
 * time.
 */
package app.peoplesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.superapp.api.AppServices;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.extensions.ContextExtensions;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.core.util.DensityUtils;
import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;
import view.Banner;
import view.ViewFactory;

import search.ItemViewIds;
import search.LayoutIds;
import search.SearchAttrIds;
import search.SearchIconIds;
import search.SearchTextIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class UserViewHolder extends RecyclerView.ViewHolder {
   private final Banner<View> avatarPlaceholder;
   private final Banner.Style avatarOptions;
   private final int avatarSize;
   private final TextView nameView;
   private final TextView subtitleView;
   private WebUserShortInfo user;

   public UserViewHolder(ViewGroup parent, final Function1<? super WebUserShortInfo, Unit> clickListener) {
      // Java requires the super call first, so parent is used for inflation before the null checks
      // below run; attachToRoot is false because the RecyclerView attaches the row itself.
      super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.userItem, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      this.nameView = (TextView)this.itemView.findViewById(ItemViewIds.title);
      this.subtitleView = (TextView)this.itemView.findViewById(ItemViewIds.subtitle);
      ViewFactory<View> viewFactory = AppServices.getImageProvider().getViewFactory();
      Context context = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
      this.avatarPlaceholder = viewFactory.createView(context);
      Context sizeContext = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(sizeContext, "itemView.context");
      // Pixel size computed once per holder; bind passes it to pickBySize to choose among the
      // user's photo sizes.
      this.avatarSize = ContextExtensions.getPixelSize(sizeContext, SearchTextIds.secondaryRes);
      int placeholderRes = SearchIconIds.placeholderRes;
      float borderWidth = DensityUtils.dp(0.5F);
      Context colorContext = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(colorContext, "itemView.context");
      int borderColor = ContextExtensions.resolveAttr(colorContext, SearchAttrIds.borderColor);
      // Built once and reused by every bind: the placeholder image resource, a 0.5 dp border
      // converted to pixels, and the border color resolved from the theme attribute.
      this.avatarOptions = new Banner.Style(0.0F, true, null, placeholderRes, null, null, null, borderWidth, borderColor, null, 629, null);
      // The online and verified markers are hidden here, and bind never shows them.
      View onlineView = this.itemView.findViewById(ItemViewIds.online);
      Intrinsics.checkNotNullExpressionValue(onlineView, "itemView.findViewById<View>(R.id.online)");
      ViewExtensionsKt.hide(onlineView);
      View verifiedView = this.itemView.findViewById(ItemViewIds.verified);
      Intrinsics.checkNotNullExpressionValue(verifiedView, "itemView.findViewById<View>(R.id.verified)");
      ViewExtensionsKt.hide(verifiedView);
      ((VKPlaceholderView)this.itemView.findViewById(ItemViewIds.avatar)).replaceWith(this.avatarPlaceholder.getView());
      // Set once per holder. Because it reads the user field at click time, a recycled holder
      // reports whichever user bind stored last, and a click before any bind is ignored.
      this.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            UserViewHolder holder = UserViewHolder.this;
            Function1<? super WebUserShortInfo, Unit> listener = clickListener;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(listener, "$clickListener");
            WebUserShortInfo current = holder.user;
            if (current != null) {
               listener.invoke(current);
            }

         }
      }));
   }

   /**
    * Called for each adapter position; it sets name, subtitle visibility and avatar every time, so
    * no per-row state from a previous user is left behind.
    */
   public final void bind(WebUserShortInfo user) {
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
      this.nameView.setText((CharSequence)user.getName());
      boolean isEmpty;
      CharSequence subtitle;
      TextView subtitleText;
      // A null or zero-length subtitle hides the view; for example "" hides it, while "Engineer"
      // is set as the text and shown.
      if ((subtitle = user.getSubtitle()) != null && subtitle.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         subtitleText = this.subtitleView;
         Intrinsics.checkNotNullExpressionValue(subtitleText, "tvSubtitle");
         ViewExtensionsKt.hide(subtitleText);
      } else {
         // show is needed as well as setText because a recycled holder may still have this view
         // hidden from an earlier user.
         this.subtitleView.setText((CharSequence)user.getSubtitle());
         subtitleText = this.subtitleView;
         Intrinsics.checkNotNullExpressionValue(subtitleText, "tvSubtitle");
         ViewExtensionsKt.show(subtitleText);
      }

      // When pickBySize finds no size, a null url goes to load together with the same style.
      WebImageSize size = user.getPhoto().pickBySize(this.avatarSize);
      String url;
      if (size != null) {
         url = size.getUrl();
      } else {
         url = null;
      }

      this.avatarPlaceholder.load(url, this.avatarOptions);
   }
}
