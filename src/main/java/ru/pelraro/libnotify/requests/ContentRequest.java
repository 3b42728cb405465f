package ru.pelraro.libnotify.requests;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Provider;

import content.ContentSource;
import notify.internal.NotifyCore;
import notify.internal.PushService;
import ru.pelraro.libnotify.requests.response.ContentApiResponse;
import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.RequestBody;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpResponse;
import ru.pelraro.notify.core.utils.ServerException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Downloads a resource (a notification image) by its url into the content store; the url is the
 * request data, the tag tells who asked for it. The answer carries the stored copy as a stream.
 */
public class ContentRequest extends ConstantDataRequest<ContentApiResponse> {
    public final Provider<ContentSource> contentProvider;

    public ContentRequest(Context context, PushService pushService, NotifyCore.LibraryState libraryState,
                          Provider<ContentSource> contentProvider, String url, String tag) {
        super(context, pushService, libraryState, new ConstantRequestData(url, tag));
        this.contentProvider = contentProvider;
    }

    /**
     * Rebuilds the request from a stored body whose JSON holds the ConstantRequestData.
     */
    public ContentRequest(Context context, PushService pushService, NotifyCore.LibraryState libraryState,
                          Provider<ContentSource> contentProvider, RequestBody requestBody) throws JsonParseException {
        super(context, pushService, libraryState, JsonParser.fromJson(requestBody.content, ConstantRequestData.class));
        this.contentProvider = contentProvider;
    }

    @Override
    public String getRequestName() {
        return "content";
    }

    @Override
    public HttpResponse.HttpMethod getHttpMethod() {
        return HttpResponse.HttpMethod.GET;
    }

    /** The body is binary, so it goes into the content store instead of through parseResponse. */
    @Override
    public ResponseBase sendRequest() throws NoSuchAlgorithmException, IllegalArgumentException,
            ClientException, ServerException, IOException {
        String url = getRequestUrl();
        ContentSource store = contentProvider.get();
        store.save(url, networkService.downloadFile(url).setMethod(getHttpMethod()).execute());
        ContentApiResponse response = new ContentApiResponse();
        response.content = store.openStream(url);
        response.request = this;
        return response;
    }

    /** A text body gives its bytes as the content. */
    @Override
    public ResponseBase parseResponse(String response) throws JsonParseException {
        ContentApiResponse result = new ContentApiResponse();
        result.content = response == null ? null : new ByteArrayInputStream(response.getBytes());
        return result;
    }
}
