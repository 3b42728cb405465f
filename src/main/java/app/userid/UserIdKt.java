package app.userid;

import com.vk.dto.common.id.UserId;

import c20.a_2;

import d20.h_2;

import s10.s_2;

public final class UserIdKt {
    public static final boolean isValid(UserId userId) {
        h_2.f(userId, "<this>");
        // Zero is the only invalid value; negative ids still count as valid.
        return userId.getValue() != 0;
    }

    public static final boolean isPositive(UserId userId) {
        h_2.f(userId, "<this>");
        return userId.getValue() > 0;
    }

    private static volatile a_2<s_2> initializer = UnitInitializer.INSTANCE;

    public static final UserId ofInt(int value) {
        // Runs the hook on every int-based construction; ofLong never does.
        initializer.y();
        return new UserId(value);
    }

    public static final UserId ofLong(long value) {
        return new UserId(value);
    }
}
