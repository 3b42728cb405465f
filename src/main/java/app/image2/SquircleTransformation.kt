/*
 * Glide bitmap transformation that clips an image to a squircle path from SquirclePath, centred on
 * the source, and can stroke a border just inside that outline. Smoothing, width and colour feed
 * the disk cache key, equals and hashCode alike. The stroke Paint is built lazily, once per
 * instance.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import n2.b_2
import p2.e_2
import ui.squircle.SquirclePath
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

class SquircleTransformation(
    private val cornerSmoothing: Double,
    private val borderWidth: Float = 0f,
    @ColorInt
    private val borderColor: Int = 0
) : BitmapTransformation() {

    /**
     * 8 bytes for the double plus 4 each for width and colour exactly fill the 16-byte buffer.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update(
            ByteBuffer.allocate(16)
                .putDouble(cornerSmoothing)
                .putFloat(borderWidth)
                .putInt(borderColor)
                .array()
        )
    }

    override fun transform(
        pool: e_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // This is null when no border is wanted, and then the stroke step is skipped.
        val stroke = strokePaint.value
        // Creates a new bitmap of the requested size, using the source's config, or ARGB_8888 when
        // the source has none.
        val bitmap = Bitmap.createBitmap(
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        val squirclePath = Path()
        val matrix = Matrix()
        val bitmapCanvas = Canvas(bitmap)

        // The squircle follows the shorter side. A 200x100 source gives halfWidth 50, so the path
        // spans 100x100 and the translation below moves it by (50, 0) to the centre.
        val halfWidth: Int = (min(toTransform.width, toTransform.height)) / 2

        SquirclePath.fillPath(
            squirclePath,
            radius = halfWidth,
            cornerSmoothing = cornerSmoothing,
        )

        matrix.postTranslate(
            toTransform.width / 2f - (halfWidth),
            toTransform.height / 2f - (halfWidth),
        )
        squirclePath.transform(
            matrix
        )

        // Clipping before drawing leaves every pixel outside the squircle transparent in the new
        // bitmap.
        bitmapCanvas.clipPath(squirclePath)
        bitmapCanvas.drawBitmap(toTransform, 0f, 0f, null)

        if (stroke != null) {
            // Example: halfWidth 50 and borderWidth 4 give a ratio of 96 / 100 = 0.96. The outline
            // then shrinks by 2px per side, which is half the stroke width.
            val strokeDiameter = (2 * halfWidth).toFloat()
            // Shrink the path so that the stroke stays inside the clipped area
            val ratio = (strokeDiameter - borderWidth) / strokeDiameter
            // The path is already centred, so only the scale is applied to it
            matrix.reset()
            matrix.postScale(
                ratio,
                ratio,
                toTransform.width / 2f,
                toTransform.height / 2f,
            )
            squirclePath.transform(
                matrix
            )
            bitmapCanvas.drawPath(
                squirclePath,
                stroke
            )
        }

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SquircleTransformation) {
            return false
        }

        return other.cornerSmoothing == cornerSmoothing
                && other.borderWidth == borderWidth
                && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return Objects.hash("GlideSquircleTransformation", cornerSmoothing, borderWidth, borderColor)
    }

    /**
     * A width of 0 or a colour value of 0 gives null, and then no stroke is drawn. Lazy builds the
     * Paint on the first transform and reuses it afterwards.
     */
    private val strokePaint: Lazy<Paint?> = lazy {
        if (borderWidth != 0f && borderColor != 0) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth
            }
        } else {
            null
        }
    }

    companion object {

        private val idBytes = "GlideSquircleTransformation".toByteArray(b_2.a)

    }

}
