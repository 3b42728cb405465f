package com.bellalor.core.data.remote;

import b70.a0_2;
import b70.f_2;
import b70.g_2;
import b70.k_2;
import b70.q_2;

import java.io.IOException;

import m60.d0_2;
import m60.y_2;

public class ProgressRequestBody extends d0_2 {

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalSize);
    }

    private final d0_2 delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(d0_2 delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long a() {
        // When the delegate's a() throws IOException, -1 is returned, and listeners then receive
        // -1 as totalSize.
        try {
            return delegate.a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public y_2 b() {
        return delegate.b();
    }

    @Override
    public void k(g_2 sink) throws IOException {
        // Each k() call builds a new CountingSink, so the byte count restarts at zero whenever the
        // body is written again.
        g_2 bufferedSink = q_2.c(new CountingSink(sink));
        delegate.k(bufferedSink);
        // Flushed after delegate.k returns so bytes still held by the wrapper reach sink.
        bufferedSink.flush();
    }

    protected final class CountingSink extends k_2 {

        private long bytesWritten = 0;

        CountingSink(a0_2 delegate) {
            super(delegate);
        }

        @Override
        public void G0(f_2 source, long byteCount) throws IOException {
            super.G0(source, byteCount);
            // Counted only after super.G0 returns, so the reported total covers bytes passed on
            // without an exception.
            bytesWritten += byteCount;
            // a() is called again for every chunk, including the delegate call and its IOException
            // handling.
            listener.onProgress(bytesWritten, ProgressRequestBody.this.a());
        }
    }
}
