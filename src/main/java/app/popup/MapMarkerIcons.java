/*
 * Renders map-marker bitmaps for job grid buckets and applies them to map markers.
 * createMarkerBitmap picks a style from the zoom level and the bucket's count, promotion,
 * highlight and application flags. Cluster, label and icon styles restyle one of three off-screen
 * views built once in the constructor and render it with DrawableUtils.viewToBitmap, so each
 * bitmap reflects the view state set just before rendering. Plain markers reuse three bitmaps
 * prepared up front. setMarkerIcon applies the result and dims markers whose key is in the static
 * viewedMarkerUids set, which loadViewedMarkers and saveViewedMarkers sync with App settings.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.JobsMapResponse;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.IconIds;

import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.MapMarker;

import java.util.HashSet;

public class MapMarkerIcons {

    private final Bitmap defaultIcon; //маркер
    private final Bitmap selectedIcon; //маркер выбранный

    /**
     * Returned by pickStaticBitmap for any single-marker bucket with an application, whether
     * selected or not.
     */
    private final Bitmap highlightedIcon;
    /**
     * Reused for every cluster bitmap; each call overwrites its background and text before
     * rendering.
     */
    private final TextView countView;
    /**
     * Reused for every salary label; each call resets its background, compound drawable, gravity,
     * color and text.
     */
    private final TextView labelView;
    /**
     * Reused for every promoted or highlighted single-job icon.
     */
    private final ImageView iconView;

    public MapMarkerIcons(Context context) {
        // A 32 dp high count view with a 32 dp minimum width, so short counts render as a square
        // badge.
        countView = createLabelView(context, 32);

        labelView = new TextView(context);
        labelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelView.setMinWidth(ViewUtils.dpToPx(32));
        labelView.setIncludeFontPadding(false);
        labelView.setGravity(Gravity.CENTER);
        labelView.setCompoundDrawablePadding(ViewUtils.dpToPx(4));
        labelView.setTypeface(FontUtils.getTypeface());
        labelView.setTextSize(12);

        iconView = new ImageView(context);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(32), ViewUtils.dpToPx(32)));
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // These two plain 32 dp views exist only to render the default and selected backgrounds
        // once into the cached bitmaps below.
        View tempView = new View(context);
        tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(32), ViewUtils.dpToPx(32)));
        tempView.setBackgroundResource(IconIds.markerBackground);
        View tempView2 = new View(context);
        tempView2.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(32), ViewUtils.dpToPx(32)));
        tempView2.setBackgroundResource(IconIds.markerSelectedBackground);

        defaultIcon = DrawableUtils.viewToBitmap(tempView);
        selectedIcon = DrawableUtils.viewToBitmap(tempView2);
        Drawable drawable = ContextCompat.getDrawable(context, IconIds.markerAppliedCheck);
        highlightedIcon = DrawableUtils.toBitmap(drawable);
    }

    /**
     * Null buckets and single jobs without promotion or highlight get a cached bitmap; counts
     * above 1 get a cluster badge; a single promoted or highlighted job gets a drawn icon. For
     * example, count 1 with elevationPlus goes to createIconBitmap.
     */
    private Bitmap pickBitmap(Context context, JobsMapResponse.Meta.MapGridBucket gridBucket, boolean selected) {
        if (gridBucket == null) return pickStaticBitmap(context, gridBucket, selected);
        int count = gridBucket.count;
        return count > 1 ? createClusterBitmap(context, count, selected, gridBucket) : !gridBucket.elevationPlus && !gridBucket.highlighted ? pickStaticBitmap(context, gridBucket, selected) : createIconBitmap(context, selected, gridBucket);
    }

    private Bitmap createClusterBitmap(Context context, int count, boolean selected, JobsMapResponse.Meta.MapGridBucket gridBucket) {
        // Counts from 2 to 99 use markerBackground and 100 or more use clusterLargeBackground;
        // e.g. 150 gives the large background.
        int bg = (count > 1 && count < 10) ?
                IconIds.markerBackground
                : (count >= 10 && count < 100) ?
                IconIds.markerBackground
                : (count >= 100) ?
                IconIds.clusterLargeBackground
                : IconIds.markerBackground;
        // elevationPlus takes precedence over highlighted, and both replace the size-based
        // background.
        if (gridBucket.elevationPlus) {
            bg = IconIds.markerPromoBackground;
        } else if (gridBucket.highlighted) {
            bg = IconIds.markerPremiumBackground;
        }

        // Selection overrides every other background. Counts above 999 show as "999+", so 1000
        // renders "999+".
        countView.setBackgroundResource(selected ? IconIds.markerSelectedBackground : bg);
        countView.setText(count > 999 ? "999+" : (count + ""));
        return DrawableUtils.viewToBitmap(countView);
    }

    @SuppressLint("SetTextI18n")
    private Bitmap createLabelBitmap(Context context, JobsMapResponse.Meta.MapGridBucket gridBucket, boolean selected) {
        // Defaults apply to a plain bucket; elevationPlus is checked before highlighted, and
        // hasApplication then replaces only the leading icon.
        int bg = IconIds.labelBackground;
        int colorRes = ColorRes.colorDefault;
        int drawableRes = 0;

        if (gridBucket.elevationPlus) {
            bg = IconIds.labelPromoBackground;
            colorRes = ColorRes.colorDefault;
            drawableRes = IconIds.promoIcon;
        } else if (gridBucket.highlighted) {
            bg = IconIds.labelPremiumBackground;
            colorRes = ColorRes.colorHighlighted;
            drawableRes = IconIds.premiumIcon;
        }
        if (gridBucket.hasApplication) {
            drawableRes = IconIds.labelAppliedIcon;
        }

        labelView.setBackgroundResource(selected ? IconIds.labelSelectedBackground : bg);
        boolean textDrawableFound = drawableRes != 0;

        // A multi-job bucket shows its count as a 20 dp drawn badge in place of the resource icon,
        // capped at "999+" like the cluster view.
        if (gridBucket.count > 1) {
            LetterShapeDrawable d2 = LetterShapeDrawable.builder().beginConfig()
                    .textColor(ContextCompat.getColor(context, ColorRes.colorHighlighted))
                    .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()))
                    .endConfig()
                    .build(gridBucket.count > 999 ? "999+" : (gridBucket.count + ""), ContextCompat.getColor(context, ColorRes.colorDefault));
            //noinspection SuspiciousNameCombination
            d2.setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
            labelView.setCompoundDrawables(d2, null, null, null);
            textDrawableFound = true;
        } else {
            labelView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
        // With a leading drawable the text starts after it; without one the text is centered and
        // gets two extra leading spaces so the padding is even on both sides.
        labelView.setGravity(textDrawableFound ? (Gravity.START | Gravity.CENTER_VERTICAL) : Gravity.CENTER);
        labelView.setTextColor(ContextCompat.getColor(context, colorRes));
        labelView.setText((textDrawableFound ? "" : "  ") + gridBucket.salaryDescription() + "  ");
        return DrawableUtils.viewToBitmap(labelView);
    }

    /**
     * Shared by constructor setup; heightDp sets both the fixed height and the minimum width.
     */
    private static TextView createLabelView(Context context, int heightDp) {
        TextView labelCountView = new TextView(context);
        labelCountView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(heightDp)));
        labelCountView.setMinWidth(ViewUtils.dpToPx(heightDp));
        labelCountView.setIncludeFontPadding(false);
        labelCountView.setGravity(Gravity.CENTER);
        labelCountView.setTypeface(FontUtils.getTypeface());
        labelCountView.setTextColor(ContextCompat.getColor(context, ColorRes.colorDefault));
        labelCountView.setTextSize(14);
        return labelCountView;
    }

    /**
     * pickBitmap calls this only for elevationPlus or highlighted buckets, so one of the branches
     * below always replaces the defaults; an application swaps the promo or premium symbol for
     * markerAppliedIcon.
     */
    private Bitmap createIconBitmap(Context context, boolean selected, JobsMapResponse.Meta.MapGridBucket gridBucket) {
        int iconBg = IconIds.markerBackground;
        int iconRes = gridBucket.hasApplication ? IconIds.markerAppliedCheck : -1;

        if (gridBucket.elevationPlus) {
            iconBg = IconIds.markerPromoBackground;
            iconRes = (gridBucket.hasApplication) ? IconIds.markerAppliedIcon : IconIds.promoIcon;
        } else if (gridBucket.highlighted) {
            iconBg = IconIds.markerPremiumBackground;
            iconRes = (gridBucket.hasApplication) ? IconIds.markerAppliedIcon : IconIds.premiumIcon;
        }
        iconView.setBackgroundResource(selected ? IconIds.markerSelectedBackground : iconBg);
        iconView.setImageResource(iconRes);
        return DrawableUtils.viewToBitmap(iconView);
    }

    /**
     * Fades a marker in with frames posted every 16 ms. start only stores its arguments, so the
     * caller posts the first frame. i advances by 10 and alpha follows the accelerate curve of
     * i/400 scaled by alphaTo; for example, i 200 gives 0.25 of alphaTo. After 40 frames alpha
     * ends at alphaTo. start does not
     * reset i, so a reused instance resumes where it stopped.
     */
    public static class MarkerBounceAnimator implements Runnable {

        /**
         * Shared by all animator instances; it holds no per-animation state.
         */
        private static final AccelerateInterpolator interpolator = new AccelerateInterpolator();

        /**
         * Frame counter kept across start calls; it is never reset.
         */
        private int i;
        private Handler handler;
        private float alphaTo;
        private MapMarker marker;

        public MarkerBounceAnimator start(Handler handler, MapMarker marker, float alphaTo) {
            this.handler = handler;
            this.marker = marker;
            this.alphaTo = alphaTo;
            return this;
        }

        @Override
        public void run() {
            // Each frame advances 10 of 400 steps.
            i += 10;
            float alpha = interpolator.getInterpolation(i / (float) 400) * alphaTo;
            // The runnable reposts itself only while alpha is below the target, so with alphaTo 0
            // the first frame already ends the fade.
            if (alpha < alphaTo) handler.postDelayed(this, 16);
            else {
                alpha = alphaTo;
            }
            // A null marker still lets frames run but changes nothing.
            if (marker != null) {
                marker.setAlpha(alpha);
            }
        }
    }

    /**
     * Application status wins over selection here, so an applied marker stays on the check bitmap
     * even when selected.
     */
    private Bitmap pickStaticBitmap(Context context, JobsMapResponse.Meta.MapGridBucket gridBucket, boolean selected) {
        if (gridBucket != null && gridBucket.hasApplication) return highlightedIcon;
        return selected ? selectedIcon : defaultIcon;
    }

    /**
     * Unique keys of markers already viewed; setMarkerIcon reads it to dim those markers.
     */
    public static HashSet<String> viewedMarkerUids = new HashSet<>();

    private static HashSet<String> readViewedUids() {
        // The stored set is copied into a new HashSet so later additions do not modify the set
        // returned by settings.
        return new HashSet<>(App.getSettings().getStringSet("VIEWED_MARKERS_UIDS", new HashSet<String>()));
    }

    public static void loadViewedMarkers() {
        // Loads only when the set is empty, so keys added in memory before a load are never
        // overwritten.
        if (viewedMarkerUids.isEmpty()) {
            viewedMarkerUids = readViewedUids();
        }
    }

    /**
     * Writes the whole current set under the same key readViewedUids reads.
     */
    public static void saveViewedMarkers() {
        App.getSettings().putStringSet("VIEWED_MARKERS_UIDS", viewedMarkerUids);
    }

    public Bitmap createMarkerBitmap(Context context, float zoomLevel, JobsMapResponse.Meta.MapGridBucket gridBucket, boolean selected) {
        // A null bucket gets the default or selected bitmap.
        if (gridBucket == null) {
            return pickStaticBitmap(context, gridBucket, selected);
        }
        // при зуме от 14 и наличии зарплаты рисуется маркер-лейбл с подписью, иначе маркер-иконка
        return (zoomLevel >= 14) ?
                gridBucket.hasSalary() ? createLabelBitmap(context, gridBucket, selected) : pickBitmap(context, gridBucket, selected)
                : pickBitmap(context, gridBucket, selected);
    }

    public void setMarkerIcon(Context context, float zoomLevel, MapMarker marker, JobsMapResponse.Meta.MapGridBucket bucket, boolean selected) {
        try {
            marker.setIcon(BitmapDescriptorWrapper.fromBitmap(createMarkerBitmap(context, zoomLevel, bucket, selected)));
            // Every marker set here gets z-index 2.
            marker.setZIndex(2);
            // Dims to 0.75 only an unselected, non-applied marker whose key was viewed; other
            // markers keep their current alpha.
            if (!selected && bucket != null && !bucket.hasApplication && viewedMarkerUids.contains(bucket.uniqueKey())) {
                marker.setAlpha(0.75f);
            }
        } catch (IllegalArgumentException iae) {
            // A rejected bitmap is logged and the marker keeps whatever icon and alpha it had.
            Logger2.error("selectMarker", iae.getMessage());
        }
    }
}
