/*
 * Lists categories. Each row shows a name, an icon loaded through ImageLoader and a check mark at
 * the end when the category is selected; every row uses one holder inflated from the category
 * layout.
 */
package app.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;

import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.ViewIds;

public class CategoryAdapter extends BaseListAdapter<Category, CategoryAdapter.BaseCategoryHolder<Category>> {

    @Override
    public BaseCategoryHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(ViewUtils.inflate(parent, LayoutIds2.layoutCategory));
    }

    public static abstract class BaseCategoryHolder<T extends Category> extends BaseViewHolder<T> {

        protected BaseCategoryHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the name and icon views once in the constructor, so bind only sets their content.
     */
    static class CategoryHolder extends BaseCategoryHolder<Category> {
        TextView nameView;
        MyImageView iconView;

        CategoryHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(ViewIds.idCategoryName);
            iconView = (MyImageView) view.findViewById(ViewIds.idCategoryIcon);
        }

        @Override
        public void bind(Category item, int position) {
            // Icon choice: a normal category uses its icon URL, or null when the URL is empty; a
            // null item or the all-categories item (isAll) uses the placeholder drawable's
            // resource URI.
            final Uri iconUri = item != null && !item.isAll() ? (TextUtils.isEmpty(item.getIconImageUrl()) ? null : Uri.parse(item.getIconImageUrl())) :
                    FileUtils.getResourceUri(itemView.getContext(), DrawableRes.placeholder);
            ImageLoader.loadUriSimple(iconView, iconUri);
            nameView.setText(item.getName());
            // The right-side drawable is the check icon when the category is selected; 0 removes
            // any drawable, which matters when a recycled row was previously selected.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isSelected() ? DrawableRes.checkIcon : 0, 0);
        }
    }
}
