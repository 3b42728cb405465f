/*
 * Shows post items as a photo with a title below it, using a single holder type inflated from
 * PhotoItemBinding.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding2.PhotoItemBinding;

import com.bellalor.core.data.remote.model.response.GhostBlogResponse;
import com.bellalor.core.util.ViewUtils;

public class BlogPostAdapter extends BaseListAdapter<GhostBlogResponse.Post, BaseListAdapter.BaseViewHolder<GhostBlogResponse.Post>> {

    public static class BlogPostViewHolder extends BaseViewHolder<GhostBlogResponse.Post> {
        PhotoItemBinding binding;

        protected BlogPostViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Null items bind nothing. ignoredToggle dims the photo and the title to half opacity.
         * ignoredFlag shows the drawable resource in ignoredCounter instead of loading
         * featureImage through loadRoundedImage, which is passed 8 dp converted to pixels.
         */
        @Override
        public void bind(GhostBlogResponse.Post item, int position) {
            if (item != null) {
                binding.photo.setAlpha(item.ignoredToggle ? 0.5f : 1f);
                binding.titleText.setAlpha(!item.ignoredToggle ? 1f : 0.5f);
                if (item.ignoredFlag) {
                    binding.photo.setImageResource(item.ignoredCounter);
                } else {
                    binding.photo.loadRoundedImage(item.featureImage, 0, ViewUtils.dpToPx(8), 0);
                }
                binding.titleText.setText(item.title);
            }
        }
    }

    /**
     * Inflated without attaching to the parent, since RecyclerView attaches it.
     */
    @Override
    public BlogPostViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BlogPostViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
