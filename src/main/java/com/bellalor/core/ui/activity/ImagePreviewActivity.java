/*
 * Full-screen gallery that pages through image URLs passed as a serializable list extra, starting
 * at the "current_item" index. Each page inflates a PhotoView and a progress bar, loads its URL
 * with Glide and hides the progress when the load ends. Tapping an image toggles the toolbar, and
 * dragging a photo far enough closes the screen with its exit transition. Both the toolbar's close
 * icon and the up action go through onBackPressed.
 */
package com.bellalor.core.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellalor.core.ui.widget.MyProgressBar;
import com.bellalor.core.util.DrawableUtils;

import java.util.List;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public class ImagePreviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityImagePreview);

        toolbar = findViewById(ResourceIds.toolbar);
        viewPager = findViewById(ResourceIds.viewPager);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Tinting runs only when both the action bar and the toolbar exist; the navigation icon is
        // read just after the close icon is set.
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(IconIds.icClose);
            DrawableUtils.tintDrawableWithContext(this, toolbar.getNavigationIcon(), ColorRes.previewIconTint);
        }

        // Title and subtitle are blanked on both the activity and the toolbar, so only the close
        // icon shows.
        setTitle("");
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        toolbar.setNavigationOnClickListener(this::onToolbarNavigate);

        setupViewPager();
    }

    private void onToolbarNavigate(View v) {
        onBackPressed();
    }

    private void toggleToolbar(String imageUrl) {
        // Each tap flips the toolbar between visible and invisible; INVISIBLE keeps its space in
        // the layout.
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    // Shrinks pages as they move away from the center
    private static void applyPageScale(View page, float position) {
        // Scale is 0.5 plus half the distance of |position| from 1: the centred page (0) gets 1.0,
        // a neighbour at ±1 gets 0.5, and a page halfway across at 0.5 gets 0.75.
        final float absPosition = Math.abs(position);
        page.setScaleX(0.5f + (Math.abs(absPosition - 1) / 2));
        page.setScaleY(0.5f + (Math.abs(absPosition - 1) / 2));
    }

    private void setupViewPager() {
        @SuppressWarnings("unchecked")
        List<String> imageItems = (List<String>) getIntent().getSerializableExtra("intent_image_item");
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, imageItems, this::toggleToolbar);
        viewPager.setAdapter(imageAdapter);

        int currentItem = getIntent().getIntExtra("current_item", 0);
        // ViewPager clamps the starting index to the available pages.
        viewPager.setCurrentItem(currentItem);

        viewPager.setPageTransformer(false, ImagePreviewActivity::applyPageScale);
    }

    public interface OnImageTapListener<T> {
        void onSelect(T item);
    }

    /**
     * A non-static inner class, so onPhotoDismissDrag can call the activity's
     * supportFinishAfterTransition.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private final Context context;
        private final List<String> items;
        private final OnImageTapListener<String> listener;

        ImagePagerAdapter(Context context, List<String> items, OnImageTapListener<String> listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a page matches only its
            // own view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each call inflates a new page layout; destroyItem removes it from the container
            // again.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(LayoutIds.itemImagePreview, container, false);
            final PhotoView imageView = imageLayout.findViewById(ResourceIds.photoView);
            final MyProgressBar loading = imageLayout.findViewById(ResourceIds.progressBar);
            imageView.setOnDismissConditionListener(this::onPhotoDismissDrag);
            Glide.with(context)
                    .load(items.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            // Returning false from both callbacks lets Glide still hand the image
                            // or error result to the PhotoView; the listener only hides the
                            // progress bar.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);

            imageView.setOnClickListener(v -> onItemClick(position, v));

            container.addView(imageLayout);
            return imageLayout;
        }

        // Closes the preview once the photo is dragged far enough
        private void onPhotoDismissDrag(float v) {
            // A zero drag is ignored; the screen closes at 250 or more, or below -250, so 300
            // closes it and -200 does not.
            if (v == 0) return;
            if (v >= 250 || v < -250) {
                supportFinishAfterTransition();
            }
        }

        private void onItemClick(int position, View v) {
            // A tap reports the page's URL to the listener, which here toggles the toolbar.
            listener.onSelect(items.get(position));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
