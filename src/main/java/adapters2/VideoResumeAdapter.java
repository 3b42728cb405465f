/*
 * Shows ListItem.VideoResume rows in a delegate-based list: a rounded image loaded from the item's
 * video URL, optional subtitle and title texts, and a header. Each of these views is wired to an
 * EditModeListener call. onCreateViewHolder inflates a NetworkImageItemBinding, stores it as the
 * adapter's latest binding and wraps it in a holder, and onBindViewHolder casts and calls bind.
 * bind loads the image, sets visibility from isPublished, then attaches all four click listeners
 * again, so those that need the item see the one now bound.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NetworkImageItemBinding;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.resources3.ColorRes;
import app.resources3.IconIds;

import com.bellalor.core.App;
import com.bellalor.core.util.ViewExtensionsKt;
import com.bellalor.core.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Matched only for VideoResume items. The listener passed in receives every tap from rows this
 * delegate creates.
 */
public final class VideoResumeAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Holds the newest binding; each holder keeps its own reference.
     */
    public NetworkImageItemBinding binding;
    private final EditModeListener listener;

    public VideoResumeAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NetworkImageItemBinding inflate = NetworkImageItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        setBinding(inflate);
        return new VideoResumeViewHolder(getBinding());
    }

    public final NetworkImageItemBinding getBinding() {
        NetworkImageItemBinding networkImageItemBinding = this.binding;
        if (networkImageItemBinding != null) {
            return networkImageItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.VideoResume;
    }

    public final void setBinding(NetworkImageItemBinding networkImageItemBinding) {
        Intrinsics.checkNotNullParameter(networkImageItemBinding, "<set-?>");
        this.binding = networkImageItemBinding;
    }

    public final class VideoResumeViewHolder extends RecyclerView.ViewHolder {
        private final NetworkImageItemBinding binding;

        private static final void onImageClick(VideoResumeAdapter videoResumeAdapter, ListItem.VideoResume item, View view) {
            Intrinsics.checkNotNullParameter(videoResumeAdapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            // An image tap passes the video URL to onTitleChanged.
            videoResumeAdapter.listener.onTitleChanged(item.getVideoUrl());
        }

        private static final void onErrorClick(VideoResumeAdapter videoResumeAdapter, View view) {
            Intrinsics.checkNotNullParameter(videoResumeAdapter, "this$0");
            // Subtitle and title taps both end in onSaveClicked, without item data.
            videoResumeAdapter.listener.onSaveClicked();
        }

        private static final void onRetryClick(VideoResumeAdapter videoResumeAdapter, View view) {
            Intrinsics.checkNotNullParameter(videoResumeAdapter, "this$0");
            videoResumeAdapter.listener.onSaveClicked();
        }

        private static final void onHeaderClick(VideoResumeAdapter videoResumeAdapter, ListItem.VideoResume item, View view) {
            Intrinsics.checkNotNullParameter(videoResumeAdapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            // A header tap makes the same call as an image tap, with the same URL.
            videoResumeAdapter.listener.onTitleChanged(item.getVideoUrl());
        }

        public final void bind(ListItem.VideoResume item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The arguments are the URL, a placeholder drawable id, a corner radius of 5 dp
            // converted to pixels, and a color resolved through the application instance rather
            // than the row's context.
            this.binding.networkImage.loadRoundedImage(item.getVideoUrl(), IconIds.video_resume_placeholder, ViewUtils.dpToPx(5), ContextCompat.getColor(App.getInstance(), ColorRes.video_resume_image));
            // Unpublished items show the list container, the subtitle and the title. Published
            // items hide the subtitle and the title.
            if (!item.isPublished()) {
                LinearLayout linearLayout = this.binding.listContainer;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.listContainer");
                ViewExtensionsKt.show(linearLayout);
                TextView textView = this.binding.subtitleView;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.subtitleView");
                ViewExtensionsKt.show(textView);
                TextView textView2 = this.binding.titleView;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.titleView");
                ViewExtensionsKt.show(textView2);
            } else {
                TextView textView3 = this.binding.subtitleView;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.subtitleView");
                ViewExtensionsKt.hide(textView3);
                TextView textView4 = this.binding.titleView;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.titleView");
                ViewExtensionsKt.hide(textView4);
            }
            FrameLayout frameLayout = this.binding.imageContainer;
            final VideoResumeAdapter videoResumeAdapter = VideoResumeAdapter.this;
            // Listeners are set after the visibility change and on every bind. The image and
            // header listeners capture item, so rebinding keeps their URL current.
            frameLayout.setOnClickListener(view -> onImageClick(videoResumeAdapter, item, view));
            TextView textView5 = this.binding.subtitleView;
            final VideoResumeAdapter videoResumeAdapter2 = VideoResumeAdapter.this;
            textView5.setOnClickListener(view -> onErrorClick(videoResumeAdapter2, view));
            TextView textView6 = this.binding.titleView;
            final VideoResumeAdapter videoResumeAdapter3 = VideoResumeAdapter.this;
            textView6.setOnClickListener(view -> onRetryClick(videoResumeAdapter3, view));
            // The header is the root view of an included binding, typed as a TextView.
            TextView headerView = this.binding.headerBinding.getRoot();
            final VideoResumeAdapter videoResumeAdapter4 = VideoResumeAdapter.this;
            headerView.setOnClickListener(view -> onHeaderClick(videoResumeAdapter4, item, view));
        }

        public VideoResumeViewHolder(NetworkImageItemBinding networkImageItemBinding) {
            super(networkImageItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(networkImageItemBinding, "binding");
            this.binding = networkImageItemBinding;
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((VideoResumeViewHolder) holder).bind((ListItem.VideoResume) list.get(position));
    }
}
