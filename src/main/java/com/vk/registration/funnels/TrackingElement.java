package com.vk.registration.funnels;

import com.vk.stat.sak.scheme.StatFieldItem;

/**
 * An element of the sign-in screens whose interactions the funnel times; its field name is the
 * name under which the funnel reports it.
 */
public interface TrackingElement {

    StatFieldItem.Name getFieldName();

    /** Input fields. */
    enum Field implements TrackingElement {
        CAPTCHA(StatFieldItem.Name.CAPTCHA);

        private final StatFieldItem.Name fieldName;

        Field(StatFieldItem.Name fieldName) {
            this.fieldName = fieldName;
        }

        @Override
        public StatFieldItem.Name getFieldName() {
            return fieldName;
        }
    }
}
