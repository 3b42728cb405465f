/*
 * Request data wrapping a list of user properties, with an id built from every property's name and
 * value.
 */
package ru.pelraro.libnotify.requests;

import java.util.Collections;
import java.util.List;

import app.notify.UserProperty;

import ru.pelraro.notify.core.utils.Gsonable;

import ru.pelraro.notify.core.requests.RequestData;

public class NotifyUserPropertiesRequestData implements Gsonable, RequestData {
    public List<UserProperty> properties;

    @SuppressWarnings("unused")
    private NotifyUserPropertiesRequestData() {
        properties = Collections.emptyList();
    }

    public NotifyUserPropertiesRequestData(final List<UserProperty> properties) {
        this.properties = properties;
    }

    /**
     * Each property adds "_name_value_", so [(a,1),(b,2)] gives "user_properties_a_1__b_2_" and an
     * empty list gives "user_properties". The list must be non-null, or the loop throws.
     */
    @Override
    public String getId() {
        final StringBuilder builder = new StringBuilder("user_properties");
        for (UserProperty property : properties) {
            builder.append("_").append(property.getName())
                    .append("_").append(property.getValue())
                    .append("_");
        }
        return builder.toString();
    }
}
