package bytes;

/**
 * Helpers for working with byte arrays.
 */
public final class ByteArrayUtils {

    /**
     * Returns a new copy of the specified byte array.
     *
     * @param byteArray A byte array of arbitrary length.
     * @return A copy of the specified byte array, or an empty array if it is null.
     */
    public static byte[] copyOf(byte[] byteArray) {
        // Never returns null, so callers can use the length directly, and changing the result
        // leaves the argument untouched.
        byte[] out = (byteArray == null)
                ? new byte[0]
                : byteArray.clone();
        return out;
    }
}
