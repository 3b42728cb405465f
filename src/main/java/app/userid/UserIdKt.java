/*
 * Helpers on UserId: checks for a nonzero or positive value, and factories from an int or a long.
 * ofInt first runs the shared initializer hook, which is a no-op by default. ofLong does not run
 * the hook.
 */
package app.userid;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.vk.dto.common.id.UserId;




public final class UserIdKt {
    public static final boolean isValid(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "<this>");
        // Negative ids pass this check but fail isPositive. For example, -5 is valid but not
        // positive.
        return userId.getValue() != 0;
    }

    public static final boolean isPositive(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "<this>");
        return userId.getValue() > 0;
    }

    private static volatile Function0<Unit> initializer = UnitInitializer.INSTANCE;

    public static final UserId ofInt(int value) {
        initializer.invoke();
        return new UserId(value);
    }

    public static final UserId ofLong(long value) {
        return new UserId(value);
    }
}
