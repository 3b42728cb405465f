/*
 * Deferred edit, run as a no-argument Kotlin function, that replaces a span of the phone input
 * with a prefix of a digit string.
 */
package com.vk.auth.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;



final class ReplaceDigitsAction extends Lambda<Unit> implements Function0<Unit> {
    final int start;
    final int end;
    final String digits;
    final int digitCount;

    final VkAuthPhoneView view;
    @Override
    public Unit invoke() {
        // The delete end is start + end, so end acts as a length: with start 2 and end 3 the call
        // is delete(2, 5), which removes characters 2 to 4.
        VkAuthPhoneView.getPhoneInput(view)
                .getText()
                .delete(start, end + start);

        // Only the first digitCount characters of digits go in, at the same start; a digitCount
        // above digits' length makes substring throw.
        VkAuthPhoneView.getPhoneInput(view)
                .getText()
                .insert(
                        start,
                        digits.substring(0, digitCount));
        return Unit.INSTANCE;
    }

    ReplaceDigitsAction(VkAuthPhoneView view, int start, int end, String digits, int digitCount) {
        super(0);
        this.view = view;
        this.start = start;
        this.end = end;
        this.digits = digits;
        this.digitCount = digitCount;
    }
}
