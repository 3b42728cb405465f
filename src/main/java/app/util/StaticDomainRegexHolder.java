/*
 * On invoke, builds a case-insensitive host regex from concatenated pieces: the same optional
 * dotted prefix as the service regex, then the static group, then mvk, vk or vkontakte, and then
 * com, ru or me.
 */
package app.util;

final class StaticDomainRegexHolder extends kotlin.jvm.internal.Lambda<kotlin.text.Regex> implements kotlin.jvm.functions.Function0<kotlin.text.Regex> {
    public static final StaticDomainRegexHolder instance = new StaticDomainRegexHolder();

    StaticDomainRegexHolder() {
        super(0);
    }

    @Override
    public final kotlin.text.Regex invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("(^|[a-z0-9.\\-]*\\.)(static");
        sb.append("");
        sb.append(")\\.(mvk|vk|vkontakte)\\.(com|ru|me)");
        return new kotlin.text.Regex(sb.toString(), kotlin.text.RegexOption.IGNORE_CASE);
    }
}
