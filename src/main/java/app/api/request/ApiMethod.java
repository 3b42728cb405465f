/*
 * Describes a callable API method: its name, string parameters, version and the parser that turns
 * its JSON reply into T.
 */
package app.api.request;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ApiMethod<T> {

    @NotNull
    String getMethodName();

    @NotNull
    Map<String, String> getParams();

    @NotNull
    String getVersion();

    @NotNull
    ResponseParser<T> getParser();
}
