/*
 * Holds one user property: a name, a value and a map of attributes, each exposed through a getter.
 */
package app.notify;

import java.util.Map;

public class UserProperty {
    public Map<String, String> attributes;
    public String name;
    public String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public Map<String, String> getAttributes() {
        return this.attributes;
    }
}
