/*
 * Shows top categories as tiles, each with an icon and a label. A null item or the "all" category
 * is drawn from local resources. applyCheckedToAll sets the loading flag on every category and
 * pushes the list again, and bind dims the tiles of loading categories.
 */
package app.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import adapters.BaseListAdapter;
import app.ui.binding2.TopCategoryBinding;
import common.R;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopCategoriesAdapter extends BaseListAdapter<Category, TopCategoriesAdapter.CategoryViewHolder> {

  public static class CategoryViewHolder extends BaseListAdapter.BaseViewHolder<Category> {

    TopCategoryBinding binding;

    CategoryViewHolder(TopCategoryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(Category item, int position) {
      // A null item or the all-categories entry gets the built-in icon and label instead of remote
      // data.
      if (item != null && !item.isAll()) {
        // An empty icon URL is passed as a null Uri, not parsed.
        ImageLoader.loadUriSimple(binding.topCategoryImageView, TextUtils.isEmpty(item.getIconImageUrl()) ? null : Uri.parse(item.getIconImageUrl()));
        binding.topCategoryTextView.setText(item.getMarketingName());
      } else {
        ImageLoader.loadUriSimple(binding.topCategoryImageView, FileUtils.getResourceUri(itemView.getContext(), R.drawable.ic_all_categories));
        binding.topCategoryTextView.setText(R.string.all_categories);
      }
      // Loading tiles drop to 40% opacity, others stay fully opaque. A null item skips this, so
      // its tile keeps the alpha from its previous binding.
      if(item != null) {
        binding.topCategoryImageView.setAlpha(item.isLoading() ? 0.4f : 1.0f);
        binding.topCategoryTextView.setAlpha(item.isLoading() ? 0.4f : 1.0f);
      }
    }

  }

  @Override
  public CategoryViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
    CategoryViewHolder holder = new CategoryViewHolder(TopCategoryBinding.inflate(LayoutInflater.from(parent.getContext())));

    return holder;
  }

  /**
   * Does nothing when there are no items. Otherwise, every category gets the flag as its loading
   * state, and the same objects, changed in place, are handed back through replaceAll so the tiles
   * rebind with the new alpha.
   */
  public void applyCheckedToAll(Boolean checked) {
    if (getItems() == null || getItems().isEmpty())
      return;
    List<Category> categories = new ArrayList<>();
    for (Category n : getItems()) {
      n.setLoading(checked);
      categories.add(n);
    }
    replaceAll(categories);
  }
}
