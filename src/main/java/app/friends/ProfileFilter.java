package app.friends;

import eb.c_2;

public enum ProfileFilter {
    /**
     * Each constant's value matches its annotation string, as returned by getValue.
     */
    @c_2("adult") ADULT("adult"),
    @c_2("no_access") NO_ACCESS("no_access"),
    @c_2("blacklists") BLACKLISTS("blacklists");
    
    private final String value;

    private ProfileFilter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
