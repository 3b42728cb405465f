package ru.pelraro.libnotify.requests.response;

import java.io.InputStream;

import ru.pelraro.libnotify.requests.ContentRequest;
import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * Answer to a content request: the downloaded resource as a stream, or null when the server sent
 * none.
 */
public class ContentApiResponse extends ResponseBase<ContentRequest> {
    public transient InputStream content;

    @Override
    public boolean isSuccessful() {
        return content != null;
    }
}
