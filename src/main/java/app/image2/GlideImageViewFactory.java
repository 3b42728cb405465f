/*
 * Singleton factory that builds a new GlideImageLoader for the given context on each createView
 * call and returns it as a Banner of ImageView.
 */
package app.image2;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import view.Banner;
import view.ViewFactory;

public final class GlideImageViewFactory implements ViewFactory<ImageView> {
    public static final GlideImageViewFactory INSTANCE = new GlideImageViewFactory();

    private GlideImageViewFactory() {
    }

    @Override
    public Banner<ImageView> createView(Context context) {
        Intrinsics.f(context, "context");
        return new GlideImageLoader(context);
    }
}
