/*
 * A package counts as supported only when the VIEW intent for its provider URI resolves to an
 * activity in that same package. If nothing resolves, or another app handles the link, the check
 * returns false.
 */
package app.renvinix;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.provider.ProviderChecker;
import app.uri.ProviderUri;

/**
 * Checks that the provider link of a package is opened by that package itself.
 */
public final class BrowserPackageChecker implements ProviderChecker {
    @NonNull
    private final PackageManager packageManager;

    public BrowserPackageChecker(@NonNull Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public boolean isSupported(@NonNull String hostPackage) {
        // The URI is derived from the package name, so each package gets its own link to test.
        Uri browserUri = ProviderUri.Companion.toUri(hostPackage);
        Intent browserIntent = new Intent("android.intent.action.VIEW", browserUri);

        // With flags 0 the package manager returns its single best match or null; when several
        // apps match with no default, the match may belong to a different package and the check
        // fails.
        ResolveInfo resolveInfo = packageManager.resolveActivity(browserIntent, 0);
        ActivityInfo activityInfo = resolveInfo != null ?
                resolveInfo.activityInfo : null;

        return activityInfo != null && Intrinsics.areEqual(activityInfo.packageName, hostPackage);
    }
}
