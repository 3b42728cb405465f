/*
 * Reads an InputStream fully into a String through Okio, defaulting to UTF-8. The $default form
 * follows the Kotlin default-argument convention, where a set bit 0 in the mask means charset was
 * omitted. readText nests two close-on-exit blocks so the buffered source is closed before the
 * stream itself. closeFinally attaches a close failure as suppressed to any earlier error.
 */
package utils;

import okio.Okio;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;

public final class StreamsKt {
    public static String readText$default(InputStream inputStream, Charset charset, int i, Object obj) {
        // Mask 1 replaces charset with UTF-8; mask 0 keeps the charset passed in.
        if ((i & 1) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        return readText(inputStream, charset);
    }

    // Reads the whole stream as text and closes both the buffered source and the stream
    public static final String readText(InputStream $this$readText, Charset charset) {
        try {
            Intrinsics.checkNotNullParameter($this$readText, "<this>");
            Intrinsics.checkNotNullParameter(charset, "charset");
            Throwable streamError = null;
            try {
                // The whole stream is buffered in memory, so very large inputs produce equally
                // large strings.
                okio.BufferedSource source = Okio.buffer(Okio.source($this$readText));
                Throwable sourceError = null;
                try {
                    return source.readString(charset);
                } catch (Throwable th) {
                    sourceError = th;
                    throw th;
                } finally {
                    CloseableKt.closeFinally(source, sourceError);
                }
            } catch (Throwable th) {
                streamError = th;
                throw th;
            } finally {
                CloseableKt.closeFinally($this$readText, streamError);
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, including an IOException from reading
            // or closing. The throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never raises ClassCastException at runtime.
        throw (T) thrown;
    }
}
