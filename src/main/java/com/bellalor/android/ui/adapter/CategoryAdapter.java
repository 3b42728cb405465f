/*
 * Lists categories on top of LoadingListAdapter: each regular row inflates item_category and shows
 * the category's icon and name. The loader, header and footer rows come from the base adapter.
 */
package com.bellalor.android.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.ViewUtils;

public class CategoryAdapter extends LoadingListAdapter<Category, LoadingListAdapter.BaseViewHolder<Category>> {

    @Override
    public BaseViewHolder<Category> createItemViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    /**
     * Returns the concrete holder type for direct callers; createItemViewHolder just delegates
     * here.
     */
    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ViewUtils.inflateView(parent, R.layout.item_category));
    }

    public static class CategoryViewHolder extends BaseViewHolder<Category> {
        MyImageView imageView;
        TextView nameView;

        CategoryViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.category_imageView);
            this.nameView = view.findViewById(R.id.category_textView);
        }

        @Override
        public void bind(Category item, int position) {
            // An empty or null icon URL is passed to ImageLoader as a null Uri instead of being
            // parsed.
            ImageLoader.loadImageScaled(imageView, TextUtils.isEmpty(item.getIconImageUrl()) ? null : Uri.parse(item.getIconImageUrl()));
            nameView.setText(item.getName());
        }
    }

}
