/*
 * Verification routes, each annotated with a lowercase MemberAlias string. InvalidRoute is an
 * unchecked exception with no message or fields.
 */
package ru.pelraro.libverify.api;

import maps.annotations.MemberAlias;

import ru.pelraro.verify.core.utils.Gsonable;

public enum VerifyRoute implements Gsonable {
    @MemberAlias("sms") SMS,
    @MemberAlias("push") PUSH,
    @MemberAlias("call") CALL,
    @MemberAlias("callui") CALLUI,
    @MemberAlias("vkc") VKCLogin;

    public static class InvalidRoute extends RuntimeException {}
}
