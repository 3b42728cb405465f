package app.friends;

import eb.c_2;

public enum GrammaticalCase {
    /**
     * getValue returns the same code as the annotation, for example GENITIVE gives "gen".
     */
    @c_2("nom") NOMINATIVE("nom"),
    @c_2("gen") GENITIVE("gen"),
    @c_2("dat") DATIVE("dat"),
    @c_2("acc") ACCUSATIVE("acc"),
    @c_2("ins") INSTRUMENTAL("ins"),
    @c_2("abl") PREPOSITIONAL("abl");

    private final String value;

    private GrammaticalCase(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
