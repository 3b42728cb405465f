/*
 * Orders provider packages so that non-null ones come before nulls, supported ones come before
 * unsupported ones, and ties fall back to natural string order.
 */
package app.renvinix;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * Sorts provider packages: non-null first, then supported ones, then by package name.
 */
public final class ProviderComparator implements Comparator<String> {
    @NonNull
    private final BrowserPackageChecker checker;

    public ProviderComparator(
            @NonNull Context context) {
        this.checker = new BrowserPackageChecker(context);
    }

    @Override
    public int compare(String pkg1, String pkg2) {
        if (pkg1 == null || pkg2 == null) {
            // Example: compare(null, "b") returns 1 and compare("a", null) returns -1, so nulls
            // sort last; two nulls are equal.
            return pkg1 == null && pkg2 == null ? 0 :
                    pkg1 != null || pkg2 == null ? -1 : 1;

        }
        
        // Each comparison of two non-null packages runs two package manager resolutions, one per
        // package.
        boolean pkg1Supported = checker.isSupported(pkg1);
        boolean pkg2Supported = checker.isSupported(pkg2);

        // Example: if only "z" is supported, "z" comes before "a"; if both are supported or both
        // unsupported, "a" comes before "z".
        return pkg1Supported == pkg2Supported ? pkg1.compareTo(pkg2) :
                pkg1Supported ? -1 : 1;

    }
}
