/*
 * Turns the JSON stream of a reply into a value of type T.
 */
package app.api.request;

import com.google.gson.stream.JsonReader;

import org.jetbrains.annotations.NotNull;

public interface ResponseParser<T> {

    T parse(@NotNull JsonReader jsonReader);
}
