// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): a Retrofit converter
// that reads a JSON:API response into a resource class annotated with @JsonApi, or a List of one.
// The Moshi given must hold a ResourceAdapterFactory that registers the classes.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final boolean list;
        Type resourceType;
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            list = true;
            resourceType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            list = false;
            resourceType = type;
        }
        if (!(resourceType instanceof Class) || !Resource.class.isAssignableFrom((Class<?>) resourceType)
                || ((Class<?>) resourceType).getAnnotation(JsonApi.class) == null) {
            return null;
        }
        final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        return body -> {
            try {
                Document document = adapter.fromJson(body.source());
                if (document == null) {
                    return null;
                }
                if (list) {
                    return document.getData();
                }
                return document.getData().isEmpty() ? null : document.getData().get(0);
            } finally {
                body.close();
            }
        };
    }
}
