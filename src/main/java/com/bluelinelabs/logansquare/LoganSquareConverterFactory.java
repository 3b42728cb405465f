/*
 * Retrofit asks the factory once per body type. Each method checks a plain class first, then List,
 * then Map, and returns a converter bound to the mapper class it finds, or null to pass the type
 * on. Response converters parse straight from the body's byte stream and close the body in
 * finally, even when parsing throws. Request converters serialize to a JSON string and wrap it
 * with the UTF-8 JSON media type. itemClass does the type-argument checks for both directions.
 */
package com.bluelinelabs.logansquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads and writes bodies with the LoganSquare mappers. Handles a class
 * that has a mapper, and List or Map (with String keys) of such a class; any other type is left
 * to the next factory.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    /**
     * Used as the content type of every request body this factory builds.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            final Class<?> cls = (Class<?>) type;
            // A class without a mapper returns null, so Retrofit tries the next factory.
            if (!LoganSquare.supports(cls)) {
                return null;
            }
            return body -> {
                try {
                    return LoganSquare.mapperFor(cls).parse(body.byteStream());
                } finally {
                    // Closing in finally releases the body even when parse throws.
                    body.close();
                }
            };
        }
        // For example, List<User> where User has a mapper gives User.
        final Class<?> item = itemClass(type, List.class);
        if (item != null) {
            return body -> {
                try {
                    return LoganSquare.mapperFor(item).parseList(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
        final Class<?> value = itemClass(type, Map.class);
        if (value != null) {
            return body -> {
                try {
                    return LoganSquare.mapperFor(value).parseMap(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            final Class<?> cls = (Class<?>) type;
            if (!LoganSquare.supports(cls)) {
                return null;
            }
            // The value is cast to the mapper's type only inside serialize.
            return (Object value) -> toBody(serialize(cls, value));
        }
        final Class<?> item = itemClass(type, List.class);
        if (item != null) {
            return (List<Object> value) -> toBody(serializeList(item, value));
        }
        final Class<?> valueClass = itemClass(type, Map.class);
        if (valueClass != null) {
            return (Map<String, Object> value) -> toBody(serializeMap(valueClass, value));
        }
        return null;
    }

    /**
     * The element class of List&lt;X&gt; (or the value class of Map&lt;String, X&gt;) when the
     * type has that raw type and X has a mapper; null otherwise.
     */
    private static Class<?> itemClass(Type type, Class<?> rawType) {
        if (!(type instanceof java.lang.reflect.ParameterizedType)) {
            return null;
        }
        java.lang.reflect.ParameterizedType parameterized = (java.lang.reflect.ParameterizedType) type;
        if (parameterized.getRawType() != rawType) {
            return null;
        }
        Type[] args = parameterized.getActualTypeArguments();
        // Map keys must be String, since parseMap returns String keys. For example, Map<Integer,
        // User> returns null.
        if (rawType == Map.class && args[0] != String.class) {
            return null;
        }
        // The last type argument is the element for a List and the value for a Map.
        Type arg = args[args.length - 1];
        // A nested generic such as List<List<User>> is not a Class here, so it returns null.
        if (arg instanceof Class && LoganSquare.supports((Class<?>) arg)) {
            return (Class<?>) arg;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> String serialize(Class<T> cls, Object value) throws IOException {
        return LoganSquare.mapperFor(cls).serialize((T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> String serializeList(Class<T> cls, List<Object> value) throws IOException {
        return LoganSquare.mapperFor(cls).serialize((List<T>) (List<?>) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> String serializeMap(Class<T> cls, Map<String, Object> value) throws IOException {
        return LoganSquare.mapperFor(cls).serialize((Map<String, T>) (Map<String, ?>) value);
    }

    private static RequestBody toBody(String json) {
        return RequestBody.create(json, MEDIA_TYPE);
    }
}
