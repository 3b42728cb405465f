package logcat.settings;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The header written at the top of each log file: fixed lines ("key value") and the lines that
 * the dynamic provider returns, read again each time the header is built.
 */
public final class LogSettings {
    private final Function0<?> dynamicHeaders;
    private final Map<String, String> headers;

    private LogSettings(Builder builder) {
        this.dynamicHeaders = builder.dynamicHeaders;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    public StringBuilder getContent() {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            content.append(header.getKey()).append(' ').append(header.getValue()).append('\n');
        }
        Object dynamic = dynamicHeaders.invoke();
        if (dynamic instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) dynamic).entrySet()) {
                content.append(header.getKey()).append(' ').append(header.getValue()).append('\n');
            }
        }
        return content;
    }

    public static final class Builder {
        private final Function0<?> dynamicHeaders;
        private final Function0<Context> contextProvider;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder(Function0<?> dynamicHeaders, Function0<Context> contextProvider) {
            this.dynamicHeaders = dynamicHeaders;
            this.contextProvider = contextProvider;
        }

        /**
         * Adds a fixed header line and returns the settings built so far.
         */
        public LogSettings addHeader(String key, String value) {
            headers.put(key, value);
            return new LogSettings(this);
        }
    }
}
