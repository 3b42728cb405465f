/*
 * Supplies a call's parameters as an insertion-ordered string map.
 */
package app.apiparams;

import java.util.LinkedHashMap;

public interface ParamsProvider {

    LinkedHashMap<String, String> getParams();
}
