/*
 * Sends a list of user properties and reports the result to a callback.
 */
package app.notify;

import java.util.List;

public interface UserPropertyManager {
    void setUserProperties(List<UserProperty> list, UserPropertyCallback userPropertyCallback);
}
