/*
 * Tests a string, passing when its length is at most a fixed limit.
 */
package app.stat.events2;

import kotlin.jvm.internal.Intrinsics;

public final class MaxLengthPredicate implements Predicate<String> {
    private final int maxLength;

    public MaxLengthPredicate(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override // app.stat.events2.Predicate
    public boolean test(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Inclusive bound: with limit 3, "abc" passes and "abcd" fails; length counts UTF-16
        // chars.
        if (str.length() <= this.maxLength) {
            return true;
        }
        return false;
    }
}
