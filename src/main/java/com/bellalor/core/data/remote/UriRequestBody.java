/*
 * Streams the content behind an Android Uri as an OkHttp request body, with the media type guessed
 * from the Uri.
 */
package com.bellalor.core.data.remote;

import android.content.Context;
import android.net.Uri;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

import com.bellalor.core.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UriRequestBody extends RequestBody {
    private final Context context;
    private final Uri uri;

    public UriRequestBody(final Context context, final Uri uri) {
        super();
        this.context = context;
        this.uri = uri;
    }

    @Override
    public MediaType contentType() {
        MediaType type = MediaType.parse(FileUtils.getMimeType(uri));
        // Falls back to application/octet-stream when FileUtils gives no type that parses.
        if (type == null) {
            type = MediaType.get("application/octet-stream");
        }
        return type;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Opens a new stream on each write, so the body can be written more than once, and the
        // stream is closed even if copying fails.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            sink.writeAll(Okio.buffer(Okio.source(inputStream)));
        }
    }

}
