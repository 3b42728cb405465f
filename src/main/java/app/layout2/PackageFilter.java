/*
 * Single-argument predicate that takes a ResolveInfo and returns whether its activity's package
 * name is in the given collection. The collection is stored as passed.
 */
package app.layout2;

import android.content.pm.ResolveInfo;

import c20.l_2;

import d20.j_2;

import java.util.Collection;

final class PackageFilter extends j_2 implements l_2 {
    final Collection<String> packageNames;

    @Override
    public Object a(Object obj) {
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        return this.packageNames.contains(resolveInfo.activityInfo.packageName);
    }

    PackageFilter(Collection<String> collection) {
        super(1);
        this.packageNames = collection;
    }
}
