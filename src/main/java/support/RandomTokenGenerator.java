/*
 * Implements TokenGenerator by filling a byte array from SecureRandom and hex-encoding it with
 * TextHelper.toHex.
 */
package support;

import java.security.SecureRandom;
import java.util.Random;

import com.bellalor.core.util.TextHelper;

public class RandomTokenGenerator implements TokenGenerator {
    @Override
    public String generate() {
        // A new SecureRandom is made on each call, so no generator state is shared between calls.
        final Random random = new SecureRandom();
        // 16 random bytes, i.e. 128 bits, returned as hex.
        final byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return TextHelper.toHex(bytes);
    }
}
