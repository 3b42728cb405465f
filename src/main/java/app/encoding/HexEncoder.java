/*
 * Function object that turns a byte array into a lowercase hex string with two characters per
 * byte, keeping leading zero bytes.
 */
package app.encoding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

final class HexEncoder extends Lambda<String> implements Function1<byte[], String> {
    public static final HexEncoder INSTANCE = new HexEncoder();

    @Override
    public final String invoke(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // Signum 1 reads the bytes as an unsigned big-endian number, so a leading byte such as
        // 0x80 does not make the value negative.
        BigInteger integer = new BigInteger(1, bytes);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Zero-padded to two hex digits per input byte
        String formatted = String.format("%0" + (bytes.length << 1) + "X", Arrays.copyOf(new Object[]{integer}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        String lower = formatted.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
        return lower;
    }

    HexEncoder() {
        super(1);
    }
}
