/*
 * Authentication source types. Each constant's MemberAlias and its value field repeat the
 * constant's own name, so value equals name().
 */
package ru.pelraro.libverify.api.model;

import maps.annotations.MemberAlias;

public enum AuthSourceType {
    @MemberAlias("TORVAVIA")
    TORVAVIA("TORVAVIA"),

    @MemberAlias("VKLOGIN")
    VKLOGIN("VKLOGIN"),

    @MemberAlias("MANUAL")
    MANUAL("MANUAL"),

    @MemberAlias("RESEND")
    RESEND("RESEND"),

    @MemberAlias("DEFAULT")
    DEFAULT("DEFAULT");

    public final String value;
    AuthSourceType(String v) {
        value = v;
    }
}
