package app.friends;

import eb.c_2;

public enum SearchHintType {
    /**
     * Annotation and value hold the same string; keep them equal when adding constants.
     */
    @c_2("hints") HINTS("hints"),
    @c_2("random") RANDOM("random"),
    @c_2("mobile") MOBILE("mobile"),
    @c_2("name") NAME("name"),
    @c_2("smart") SMART("smart");
    
    private final String value;

    private SearchHintType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
