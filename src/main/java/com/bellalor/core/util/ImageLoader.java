/*
 * Builds Glide image requests for MyImageView with optional blur, rounded corners or a circular
 * border, and opens a full-screen preview of image URLs. loadImage assembles the whole request and
 * loadImageInto runs it into a view. The shorter loaders call through loadImageWithOptions with
 * fixed choices, so loadUrl, loadUrlWithBlur and loadAvatar all produce circular images with
 * center-outside downsampling and the placeholder drawable, and differ only in blur and border.
 * loadUriSimple is the one loader that skips loadImage and applies no transformation.
 */
package com.bellalor.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellalor.core.ui.activity.ImagePreviewActivity;
import com.bellalor.core.ui.widget.MyImageView;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import transformations.BlurTransformation;
import transformations.CircleBorderTransformation;
import transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageLoader {
    /**
     * The lint check flags calls whose returned builder is ignored, as the option calls on dr
     * below are.
     */
    @SuppressLint("CheckResult")
    public static RequestBuilder<Drawable> loadImage(Context context, Uri url, boolean needCenterCrop, final boolean isCircle,
                                                                  int placeHolderResId, int circleBorderWidth, int circleBorderColor, int roundedRadius, int roundingColor,
                                                                  boolean blur) {
        RequestBuilder<Drawable> dr = Glide.with(context).load(url);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();

        // Blur is added first, so it is applied before cropping and corner rounding.
        if (blur) transformations.add(new BlurTransformation());

        // This only picks the downsample strategy, which decodes the image so that both sides are
        // at least the target size; the actual crop comes from CenterCrop in the rounded branch.
        if (needCenterCrop) {
            dr.downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE);
        }

        // A positive roundedRadius wins over isCircle, so a request never gets both rounded
        // corners and a circle border.
        if (roundedRadius > 0) {
            transformations.add(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            transformations.add(new RoundedCornersTransformation(roundedRadius, roundingColor));

        } else if (isCircle) {
            transformations.add(new CircleBorderTransformation(circleBorderWidth, circleBorderColor));
        }

        // A nonzero resource id becomes a thumbnail request, center-cropped and rounded with the
        // same radius, which is shown until the main image loads; zero means no placeholder.
        if (placeHolderResId != 0) {
            final List<Transformation<Bitmap>> placeholderTransformations = new ArrayList<>();
            placeholderTransformations.add(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            if (roundedRadius > 0){
                placeholderTransformations.add(new RoundedCornersTransformation(roundedRadius, 0));
            }
            dr.thumbnail(
                    Glide.with(context)
                            .load(placeHolderResId).transform(placeholderTransformations.toArray(new Transformation[0]))
            );
        }
        dr.transform(transformations.toArray(new Transformation[0]));

        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        dr.format(DecodeFormat.PREFER_RGB_565);
        // DATA caches the downloaded source bytes, not the transformed result, so a cached image
        // is decoded and transformed again on each load.
        dr.diskCacheStrategy(DiskCacheStrategy.DATA);
        return dr;
    }

    public static void loadUrl(MyImageView view, String imageUrl) {
        loadUrlWithBlur(view, imageUrl, false);
    }

    public static void loadUrlWithBlur(MyImageView view, String imageUrl, boolean isBlur) {
        // isCircle is passed as true, so plain URL images are also cut as circles, with a
        // zero-width border.
        loadImageWithOptions(view, imageUrl == null ? null : Uri.parse(imageUrl), true, IconIds.imagePlaceholder, 0, 0, isBlur);
    }

    public static void loadAvatar(MyImageView view, String imageUrl, boolean isBlur) {
        int borderWidth = ViewUtils.dpToPx(3);
        final int bgColor = ContextCompat.getColor(view.getContext(), ColorRes.avatarBorder);
        loadImageWithOptions(view, imageUrl == null ? null : Uri.parse(imageUrl), true, IconIds.imagePlaceholder, borderWidth, bgColor, isBlur);
    }

    public static void loadImageInto(MyImageView view, Uri picUri, boolean needCenterCrop, final boolean isCircle,
                                      int placeHolderResId, int circleBorderWidth, int circleBorderColor, int roundedRadius, int roundingColor,
                                      boolean blur) {
        // Any exception while building or starting the request is printed and swallowed, so
        // callers get no signal of failure.
        try {
            loadImage(view.getContext(), picUri, needCenterCrop, isCircle, placeHolderResId, circleBorderWidth, circleBorderColor, roundedRadius, roundingColor, blur)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadUriSimple(final MyImageView view, final Uri picUri) {
        try {
            // dontAnimate removes the default transition, so the image appears without fading in.
            Glide
                    .with(view.getContext())
                    .load(picUri)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithOptions(MyImageView view, Uri picUri, boolean isCircle, int placeHolderResId, int circleBorderWidth, int circleBorderColor, boolean blur) {
        loadImageInto(view, picUri, true, isCircle, placeHolderResId, circleBorderWidth, circleBorderColor, 0, 0, blur);
    }

    public static void loadImageSimple(MyImageView view, Uri picUri, boolean isCircle, boolean blur) {
        // A zero placeholder id means no thumbnail request, and the border width is zero.
        loadImageWithOptions(view, picUri, isCircle, 0 , 0, 0, blur);
    }

    public static void openImagePreview(View view, String[] imageUrls, int selectedPos) {
        // The activity is needed both to start the preview and as the source of the shared-element
        // transition; if the view's context yields none, the failure is logged and nothing opens.
        final Activity activity = ViewUtils.getActivity(view.getContext());
        if (activity == null) {
            Logger2.logException(new NullPointerException("activity == null"));
            return;
        }
        // The tapped view becomes the shared element under the name image, and the preview screen
        // must use the same transition name for the animation to connect.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "image");

        // The URLs are copied into an ArrayList so they travel as a Serializable extra;
        // current_item is the index to show first.
        final Intent previewIntent = new Intent(activity, ImagePreviewActivity.class)
                .putExtra("intent_image_item", new ArrayList<>(Arrays.asList(imageUrls)))
                .putExtra("current_item", selectedPos);

        // Only M and later pass the transition bundle; older versions start the preview without
        // the shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(previewIntent, options.toBundle());
        } else {
            activity.startActivity(previewIntent);
        }
    }
}
