/*
 * On invoke, builds a case-insensitive host regex: an optional prefix ending in a dot, then vk or
 * vkontakte, then com, ru or me. With a full match, m.vk.com and vk.com pass but myvk.com does
 * not.
 */
package app.util;

final class ServiceDomainRegexHolder extends kotlin.jvm.internal.Lambda<kotlin.text.Regex> implements kotlin.jvm.functions.Function0<kotlin.text.Regex> {
    public static final ServiceDomainRegexHolder instance = new ServiceDomainRegexHolder();

    ServiceDomainRegexHolder() {
        super(0);
    }

    @Override
    public final kotlin.text.Regex invoke() {
        return new kotlin.text.Regex("(^|[a-z0-9.\\-]*\\.)(vk|vkontakte)\\.(com|ru|me)", kotlin.text.RegexOption.IGNORE_CASE);
    }
}
