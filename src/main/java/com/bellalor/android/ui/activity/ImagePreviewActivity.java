/*
 * Shows a swipeable, full-screen gallery of images, loaded with Glide from the string list in the
 * intent extra "intent_image_item" and opened at the "current_item" index. Each page inflates a
 * zoomable PhotoView with a progress bar, which is hidden when Glide reports either success or
 * failure. Tapping a photo toggles the toolbar. Dragging a photo far enough finishes the activity
 * with its exit transition. A page transformer shrinks pages as they move off centre.
 */
package com.bellalor.android.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellalor.android.R;
import com.bellalor.android.ui.widget.MyProgressBar;
import com.bellalor.android.util.DrawableUtils;

import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    ViewPager viewPager;

    /**
     * Kept as an inner class rather than a static one, because the drag handler calls the
     * activity's supportFinishAfterTransition.
     */
    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private List<String> items;
        private OnTapListener<String> tapListener;
        private Context context;

        ImagePagerAdapter(Context cxt, List<String> items, OnTapListener<String> listener) {
            this.context = cxt;
            this.items = items;
            this.tapListener = listener;
        }

        @Override
        public int getCount() {
            // A missing list yields an empty pager instead of a crash.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated view itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_preview, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_preview);

            MyProgressBar progressBar = (MyProgressBar) view.findViewById(R.id.progressBar);

            // Close the preview once the photo has been dragged far enough
            photoView.setOnDismissConditionListener(diff -> {
                // A drag of 300 or -260 closes the preview, while 100 does not; exactly 250
                // closes, but exactly -250 does not.
                if (diff != 0 && (diff >= 250 || diff < -250)) {
                    supportFinishAfterTransition();
                }
            });

            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(items.get(position));
            requestBuilder.I0(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false in both callbacks leaves Glide's normal handling in
                            // place, so the image or failure still reaches the PhotoView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
            });
            requestBuilder.into(photoView);

            // The lambda captures this page's position, so each page reports its own item.
            photoView.setOnClickListener(v -> tapListener.onTap(items.get(position)));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, since that view doubles as the
            // page key.
            container.removeView((View) object);
        }

    }

    /**
     * Receives the item behind a tapped page.
     */
    public interface OnTapListener<T> {
        void onTap(T obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vPager);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && toolbar != null) {
            supportActionBar.r(true);
            supportActionBar.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        // Titles are blanked so the toolbar shows only the close icon.
        setTitle("");
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setupViewPager();
    }

    private void setupViewPager() {
        // A missing extra gives null here, which getCount turns into zero pages.
        List<String> images = (List<String>) getIntent().getSerializableExtra("intent_image_item");

        // INVISIBLE rather than GONE, so hiding the toolbar does not reflow the layout.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images, item -> toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        // Shrink pages as they move away from the centre
        viewPager.setPageTransformer(false, (page, position) -> {
            float scaleAmount = 0.5f;
            // scale = 0.5 + 0.5·||p| − 1|: the centred page (p = 0) is 1.0, half-offset pages
            // (±0.5) are 0.75, and adjacent positions (±1) are 0.5.
            float scale = (float) (0.5f + scaleAmount * (Math.abs(Math.abs(position) - 1f)));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
