/*
 * Adapter delegate for ListItem.EditAvatar rows. On bind, each holder loads the item's image URL
 * into its network image. A tap on the caption text asks the edit-mode listener for a replacement
 * image. When the listener's callbacks hand back a Uri, showImage loads it into that same holder's
 * image view. The next bind loads item.getImgUrl() again over it. The caption listener is attached
 * once per holder in its constructor rather than on every bind.
 */
package adapters2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ProgressImageBinding;

import app.editor.EditModeListener;

import java.util.List;

import app.model.ListItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * Delegate for list rows holding a ListItem.EditAvatar; each holder shows one image with an edit
 * button.
 */
public final class PhotoAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Read on every caption tap, because getEditModeListener may return null at any time.
     */
    private final EditModeListener listener;

    public PhotoAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The cast in onBindViewHolder depends on this check routing only EditAvatar positions
        // here.
        return items.get(position) instanceof ListItem.EditAvatar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProgressImageBinding inflated = ProgressImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n               …      false\n            )");
        return new PhotoHolder(inflated);
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast relies on isForViewType having matched this position. Payloads are not used, so
        // every bind reloads the full image.
        ListItem.EditAvatar item = (ListItem.EditAvatar) items.get(position);
        ((PhotoHolder) holder).bind(item);
    }

    // Asks the edit mode listener for a new image and shows it once picked
    private static final void onEditClick(PhotoAdapter this$0, PhotoHolder this$1, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        // When no edit callbacks are available, the tap does nothing.
        EditModeListener.EditCallbacks editModeListener = this$0.listener.getEditModeListener();
        if (editModeListener != null) {
            // The callback captures the holder, not the position. A picked image therefore lands
            // in whichever item the holder shows when the callback runs.
            editModeListener.onImageChanged(uri -> showImage(this$1, uri));
        }
    }

    private static final void showImage(PhotoHolder this$0, Uri uri) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Writes into the same networkImage view that bind fills from the item URL.
        ImageLoader.loadImageSimple(this$0.getBinding().networkImage, uri, true, false);
    }

    public final class PhotoHolder extends RecyclerView.ViewHolder {
        private final ProgressImageBinding binding;

        public PhotoHolder(ProgressImageBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(PhotoAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
            // Set once per holder, since the handler needs only the holder and the adapter, not
            // the bound item.
            binding2.captionText.setOnClickListener(view -> onEditClick(PhotoAdapter.this, this, view));
        }

        public final void bind(ListItem.EditAvatar item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ImageLoader.loadUrl(this.binding.networkImage, item.getImgUrl());
        }

        /**
         * Exposed so the static showImage helper can reach networkImage.
         */
        public final ProgressImageBinding getBinding() {
            return this.binding;
        }
    }
}
