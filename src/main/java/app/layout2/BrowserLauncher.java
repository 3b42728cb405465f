/*
 * Opens a URI in the browser chosen by BrowserFinder, either as a themed custom tab or as a plain
 * view intent. Returns false when no browser is found or when starting the activity throws, and
 * true otherwise.
 */
package app.layout2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.shortcut.DrawableBitmapRenderer;

import browsers.BrowserFinder;
import browsers.BrowserInfo;

import com.vk.core.extensions.ContextExtensions;

import kotlin.jvm.internal.Intrinsics;
import resources.ColorIds;
import resources.DrawableIds;

import ui.ContextThemeKt;

public final class BrowserLauncher {
    public static final BrowserLauncher instance = new BrowserLauncher();

    private BrowserLauncher() {
    }

    public final boolean openInBrowser(Context context, Uri uri) {
        Intent intent;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The themed context is used only to resolve colors and the tab animations. The original
        // context is used to find the browser and to start the activity.
        Context withAppTheme = ContextThemeKt.withAppTheme(context);
        BrowserInfo bestBrowser = BrowserFinder.findBestBrowser(context);
        if (bestBrowser == null) {
            return false;
        }
        Boolean useCustomTab = bestBrowser.useCustomTab;
        Intrinsics.checkNotNullExpressionValue(useCustomTab, "bestBrowser.useCustomTab");
        if (useCustomTab.booleanValue()) {
            // The icon is rendered from a drawable tinted with the theme's icon color. When
            // rendering returns null, no icon is set on the builder.
            Bitmap icon = DrawableBitmapRenderer.INSTANCE.renderIcon(context, DrawableIds.customTabIcon, ContextExtensions.resolveColor(withAppTheme, ColorIds.customTabIconColor));
            androidx.browser.customtabs.c_2.a_2 builder = new androidx.browser.customtabs.c_2.a_2().g(true)
                    .i(ContextExtensions.resolveColor(withAppTheme, ColorIds.customTabColor))
                    .h(withAppTheme, android.R.anim.fade_in, android.R.anim.fade_out).a().c();
            if (icon != null) {
                Intrinsics.checkNotNullExpressionValue(builder, "");
                builder.d(icon);
            }
            intent = builder.b().a;
        } else {
            intent = new Intent("android.intent.action.VIEW");
        }
        Intrinsics.checkNotNullExpressionValue(intent, "if (bestBrowser.useCusto\u2026nt.ACTION_VIEW)\n        }");
        // Both branches converge here: the URI becomes the data and the intent is pinned to the
        // chosen browser's package, so only that package can handle it.
        intent.setData(uri);
        intent.setPackage(bestBrowser.packageName);
        // Starting from a non-activity context requires a new task
        if (ContextExtensions.findActivity(context) == null) {
            intent.addFlags(268435456);
        }
        // Any failure to start the activity is reported as false instead of being thrown.
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
