/*
 * Helper that returns the raw Class of any reflective Type through Moshi's Types.getRawType; for
 * example, List<String> gives List.
 */
package util.reflect;

import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class TypesKt {

    public static final Class<?> rawClass(Type $this$rawClass) {
        Intrinsics.checkNotNullParameter($this$rawClass, "<this>");
        Class rawType = Types.getRawType($this$rawClass);
        Intrinsics.checkNotNullExpressionValue(rawType, "getRawType(this)");
        return rawType;
    }
}
