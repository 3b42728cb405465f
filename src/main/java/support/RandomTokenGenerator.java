package support;

import java.security.SecureRandom;
import java.util.Random;

public class RandomTokenGenerator implements TokenGenerator {
    @Override
    public String generate() {
        ru.pelraro.verify.core.utils.h_2.b();
        final Random random = new SecureRandom();
        // 16 random bytes, i.e. 128 bits, passed to i_2.d to form the returned string.
        final byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return ru.pelraro.verify.core.utils.i_2.d(bytes);
    }
}
