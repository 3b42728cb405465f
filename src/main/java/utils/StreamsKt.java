package utils;

import b70.q_2;

import d20.h_2;

import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;

public final class StreamsKt {
    /**
     * Bit 0 of i marks an omitted charset and selects the default. For example, i = 1 ignores the
     * passed charset. obj is never read.
     */
    public static String readText$default(InputStream inputStream, Charset charset, int i, Object obj) {
        if ((i & 1) != 0) {
            charset = t40.a_2.b;
        }
        return readText(inputStream, charset);
    }

    // Reads the whole stream as text and closes both the buffered source and the stream
    public static final String readText(InputStream $this$readText, Charset charset) {
        try {
            h_2.f($this$readText, "<this>");
            h_2.f(charset, "charset");
            Throwable streamError = null;
            try {
                b70.h_2 source = q_2.d(q_2.l($this$readText));
                Throwable sourceError = null;
                try {
                    return source.c1(charset);
                } catch (Throwable th) {
                    sourceError = th;
                    throw th;
                } finally {
                    // The source closes before the stream. If reading failed, a close failure is
                    // added as suppressed, so the first error is the one thrown.
                    CloseableKt.closeFinally(source, sourceError);
                }
            } catch (Throwable th) {
                streamError = th;
                throw th;
            } finally {
                CloseableKt.closeFinally($this$readText, streamError);
            }
        } catch (Throwable thrown) {
            // Any Throwable, including IOException, leaves unwrapped despite the missing throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
