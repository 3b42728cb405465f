package mapfeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.remote.model.response.JobsMapResponse;
import com.bellalor.core.util.ViewUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.MarkerWrapper;

/**
 * Draws the marker icons of the job map: a cluster shows its job count in a circle, a single job
 * its salary (or a dot) in a rounded label. A selected marker is drawn in the accent colour on a
 * light ground. Icons are cached while a map is attached.
 */
public class ClusterMarkerDrawer {

    /**
     * Keys of the buckets the user has opened (a cluster list or a single job); their markers are
     * drawn faded.
     */
    public static final Set<String> visitedKeys = new HashSet<>();

    private static final Map<String, Bitmap> iconCache = new HashMap<>();
    private static int attachedMaps;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor;
    private final int lightColor;

    public ClusterMarkerDrawer(Context context) {
        accentColor = ContextCompat.getColor(context, com.bellalor.android.R.color.colorAccent);
        lightColor = ContextCompat.getColor(context, com.bellalor.android.R.color.white);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewUtils.dpToPx(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * A map showing these icons has been attached.
     */
    public static void attach() {
        attachedMaps++;
    }

    /**
     * A map has gone; with none left the cached icons are let go.
     */
    public static void detach() {
        attachedMaps = Math.max(0, attachedMaps - 1);
        if (attachedMaps == 0) {
            iconCache.clear();
        }
    }

    /**
     * Redraws the marker's icon for its bucket; a marker with no bucket is left as it is.
     */
    public void updateIcon(Context context, float zoom, MarkerWrapper marker, JobsMapResponse.Meta.MapGridBucket bucket, boolean selected) {
        if (marker == null || bucket == null) {
            return;
        }
        marker.setIcon(BitmapDescriptorWrapper.fromBitmap(drawIcon(context, zoom, bucket, selected)));
    }

    /**
     * The icon of a bucket. The zoom sets the size of a cluster circle: the closer the map, the
     * larger the circle for the same count.
     */
    public Bitmap drawIcon(Context context, float zoom, JobsMapResponse.Meta.MapGridBucket bucket, boolean selected) {
        boolean cluster = bucket.count > 1;
        String text = cluster ? String.valueOf(bucket.count) : bucket.salaryDescription();
        String key = (cluster ? "c" : "j") + (text == null ? "" : text) + "|" + selected + "|" + (cluster ? (int) Math.max(0, zoom - 10) : 0);
        Bitmap cached = iconCache.get(key);
        if (cached != null) {
            return cached;
        }
        int background = selected ? lightColor : accentColor;
        int foreground = selected ? accentColor : lightColor;
        fillPaint.setColor(background);
        strokePaint.setColor(foreground);
        textPaint.setColor(foreground);
        textPaint.setTextSize(ViewUtils.dpToPx(cluster ? 14 : 12));
        int stroke = ViewUtils.dpToPx(2);
        Bitmap bitmap;
        if (cluster) {
            // 32 dp for a few jobs, up to 48 dp for thousands, and a little more when zoomed in.
            int digits = String.valueOf(bucket.count).length();
            int size = ViewUtils.dpToPx(Math.min(48, 28 + digits * 4 + (int) Math.max(0, zoom - 10)));
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius - stroke, fillPaint);
            canvas.drawCircle(radius, radius, radius - stroke, strokePaint);
            canvas.drawText(text, radius, radius - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        } else if (!TextUtils.isEmpty(text)) {
            int padding = ViewUtils.dpToPx(8);
            int width = (int) textPaint.measureText(text) + 2 * padding;
            int height = ViewUtils.dpToPx(28);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            RectF rect = new RectF(stroke, stroke, width - stroke, height - stroke);
            float corner = height / 2f;
            canvas.drawRoundRect(rect, corner, corner, fillPaint);
            canvas.drawRoundRect(rect, corner, corner, strokePaint);
            canvas.drawText(text, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        } else {
            int size = ViewUtils.dpToPx(20);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius - stroke, fillPaint);
            canvas.drawCircle(radius, radius, radius - stroke, strokePaint);
        }
        if (attachedMaps > 0) {
            iconCache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Fades a new marker in from transparent to its final alpha, a step every frame or so.
     */
    public static class FadeInTask implements Runnable {

        private static final float STEP = 0.1f;
        private static final long FRAME_MS = 16;

        private Handler handler;
        private MarkerWrapper marker;
        private float targetAlpha;
        private float alpha;

        public FadeInTask setup(Handler handler, MarkerWrapper marker, float targetAlpha) {
            this.handler = handler;
            this.marker = marker;
            this.targetAlpha = targetAlpha;
            this.alpha = 0f;
            return this;
        }

        @Override
        public void run() {
            if (marker == null) {
                return;
            }
            alpha = Math.min(targetAlpha, alpha + STEP);
            marker.setAlpha(alpha);
            if (alpha < targetAlpha) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    }
}
