/*
 * A fixed set of seven constants, with no fields or behaviour of their own.
 */
package com.bellalor.core.data.local;

public enum VacancyActionContext {
    COMMON, REFILLING_PROFILE, BEFORE_APPLICATION, AFTER_APPLICATIONS, FAVORITE_VACANCIES, SAVE_SEARCH, SUBSCRIBE_TO_COMPANY
}
