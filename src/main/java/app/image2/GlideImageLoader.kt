/*
 * Builds Glide requests that load a drawable, URL or resource into an ImageView, shaped by a
 * Banner.Style. Each load method first sets or clears the tint on the view. It then chains a
 * placeholder chosen by applyPlaceholder and the options from buildRequestOptions onto the
 * request. buildRequestOptions adds one scale step and at most one shape step, which is one of the
 * two transformations defined here when a border is wanted. The nested BorderTransformation crops
 * to a circle or a rounded rectangle and strokes a border, and its cache key covers all four of
 * its fields.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.j_2
import com.bumptech.glide.load.resource.bitmap.k_2
import com.bumptech.glide.load.resource.bitmap.q_2
import com.bumptech.glide.load.resource.bitmap.x_2
import com.bumptech.glide.load.resource.bitmap.z_2
import com.vk.core.util.DensityUtils
import d3.f_2
import h.a_2
import n2.b_2
import n2.c_2
import p2.e_2
import view.Banner
import view.BaseView
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Objects
import kotlin.math.min

class GlideImageLoader(context: Context) : BaseView<ImageView>(context) {

    /**
     * Adds the scale step first and then at most one shape step, and the list keeps that order.
     * With a border, a circle takes priority over cornerSmoothing, which takes priority over the
     * corner radius. Without a border, the same priority holds, and a radius of 0 or less adds no
     * shape step.
     */
    private fun buildRequestOptions(imageParams: Banner.Style): f_2 {
        val transformations: MutableList<BitmapTransformation> = ArrayList(5)

        when (imageParams.scaleType) {
            Banner.ScaleType.CENTER_INSIDE -> transformations += j_2()
            Banner.ScaleType.CENTER_CROP -> transformations += i_2()
            Banner.ScaleType.FIT_XY -> transformations += q_2()
        }

        // Computed once and used by both branches, but it is compared with 0 only in the branch
        // without a border.
        val roundingRadius = DensityUtils.dpToPx(imageParams.cornerRadius)
        val cornerSmoothing = imageParams.cornerSmoothing

        if (imageParams.borderWidth > 0f) {
            if (imageParams.isCircle) {
                transformations += BorderTransformation.circle(imageParams.borderWidth, imageParams.borderColor)
            } else if (cornerSmoothing != null) {
                transformations += SquircleTransformation(
                    cornerSmoothing = cornerSmoothing,
                    borderWidth = imageParams.borderWidth,
                    borderColor = imageParams.borderColor,
                )
            } else {
                // Chosen even when roundingRadius is 0, and in that case
                // BorderTransformation.transform returns the bitmap without drawing a border.
                transformations += BorderTransformation.rounded(
                    imageParams.borderWidth,
                    imageParams.borderColor,
                    roundingRadius
                )
            }
        } else {
            if (imageParams.isCircle) {
                transformations += k_2()
            } else if (cornerSmoothing != null) {
                transformations += SquircleTransformation(cornerSmoothing)
            } else if (roundingRadius > 0) {
                transformations += x_2(roundingRadius)
            }
        }

        return f_2().p0(c_2(transformations))
    }

    override fun createView(): ImageView {
        return ImageView(context)
    }

    override fun loadDrawable(drawable: Drawable?, imageParams: Banner.Style) {
        // The tint is set before the request starts, so a null tintColor clears any filter left on
        // this view by an earlier load.
        applyTint(imageParams.tintColor)
        Glide.with(view)
            .p(drawable)
            .applyPlaceholder(imageParams)
            .a(buildRequestOptions(imageParams))
            .E0(view)
    }

    private fun applyTint(tint: Int?) {
        view.colorFilter = tint?.let {
            // SRC_ATOP paints the tint only where the image already has pixels and keeps its
            // transparency.
            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun loadUrl(url: String?, imageParams: Banner.Style) {
        applyTint(imageParams.tintColor)
        Glide.with(view)
            .s(url)
            .applyPlaceholder(imageParams)
            .a(buildRequestOptions(imageParams))
            .E0(view)
    }

    override fun loadResource(resId: Int, imageParams: Banner.Style) {
        applyTint(imageParams.tintColor)
        Glide.with(view)
            .r(resId)
            .applyPlaceholder(imageParams)
            .a(buildRequestOptions(imageParams))
            .E0(view)
    }

    /**
     * A Drawable in imageParams is used ahead of placeholderRes, and a placeholderRes of 0 means
     * none. With neither one, the builder is returned unchanged, and otherwise the same drawable
     * goes to both chained calls.
     */
    private fun RequestBuilder<Drawable>.applyPlaceholder(
        imageParams: Banner.Style
    ): RequestBuilder<Drawable> {
        var resultPlaceholder = this
        var placeholder: Drawable? = null
        if (imageParams.placeholder != null) {
            placeholder = imageParams.placeholder
        } else if (imageParams.placeholderRes != 0) {
            placeholder = a_2.d(context, imageParams.placeholderRes)
        }
        if (placeholder != null) {
            resultPlaceholder = resultPlaceholder
                .c0(placeholder)
                .g(placeholder)
        }
        return resultPlaceholder
    }

    /**
     * Only the two factory methods create instances: circle() always uses cornerRadius 0, and
     * rounded() always uses circleCrop false.
     */
    private class BorderTransformation private constructor(
        private val borderWidth: Float,
        @ColorInt
        private val borderColor: Int,
        private val circleCrop: Boolean,
        @Px
        private val cornerRadius: Int
    ) : BitmapTransformation() {

        /**
         * A stroke is drawn centred on its outline, so transform insets each outline by half the
         * border width to keep the whole stroke inside the bitmap.
         */
        private val borderPaint: Paint = Paint().apply {
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
        }

        /**
         * After the class id come 4 bytes each for width, colour, circle flag and radius, which
         * fills the 16-byte buffer exactly. equals and hashCode compare these same four fields, so
         * all three must change together.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
            messageDigest.update(
                ByteBuffer.allocate(16)
                    .putFloat(borderWidth)
                    .putInt(borderColor)
                    .putInt(if (circleCrop) 1 else 0)
                    .putInt(cornerRadius)
                    .array()
            )
        }

        override fun transform(
            pool: e_2,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            // Example: a 100px square with borderWidth 4 gives a circle radius of 50 - 2 = 48. The
            // stroke then spans 46 to 50 from the centre, so its outer edge meets the bitmap edge.
            val halfWidth = borderWidth / 2

            val result = if (circleCrop) {
                val circle = z_2.d(pool, toTransform, outWidth, outHeight)
                val center = min(circle.width, circle.height) / 2f
                val canvas = Canvas(circle)
                canvas.drawCircle(center, center, center - halfWidth, borderPaint)
                // Detaches the canvas from the bitmap before the bitmap is returned.
                canvas.setBitmap(null)
                circle
            } else if (cornerRadius > 0) {
                val rounded = z_2.o(pool, toTransform, cornerRadius)
                val canvas = Canvas(rounded)
                // The same half-width inset on all four sides keeps the stroke inside the rounded
                // bitmap.
                canvas.drawRoundRect(
                    halfWidth,
                    halfWidth,
                    rounded.width - halfWidth,
                    rounded.height - halfWidth,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    borderPaint
                )
                rounded
            } else {
                toTransform
            }

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is BorderTransformation) {
                return false;
            }

            return other.borderColor == borderColor
                    && other.borderWidth == borderWidth
                    && other.circleCrop == circleCrop
                    && other.cornerRadius == cornerRadius
        }

        override fun hashCode(): Int {
            // Mixes in the same id string that the cache key uses, together with the four fields
            // that equals compares.
            return Objects.hash(
                "GlideBorderTransformation",
                borderWidth,
                borderColor,
                circleCrop,
                cornerRadius
            )
        }

        companion object {

            private val idBytes = "GlideBorderTransformation".toByteArray(b_2.a)

            fun circle(
                borderWidth: Float,
                @ColorInt
                borderColor: Int
            ): BorderTransformation {
                return BorderTransformation(borderWidth, borderColor, true, 0)
            }

            fun rounded(
                borderWidth: Float,
                @ColorInt
                borderColor: Int,
                @Px
                cornerRadius: Int
            ): BorderTransformation {
                return BorderTransformation(borderWidth, borderColor, false, cornerRadius)
            }

        }

    }

}
