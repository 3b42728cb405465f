package app.util;

final class ServiceDomainRegexHolder extends kotlin.jvm.internal.Lambda<kotlin.text.Regex> implements c20.a_2<kotlin.text.Regex> {
    public static final ServiceDomainRegexHolder instance = new ServiceDomainRegexHolder();

    ServiceDomainRegexHolder() {
        super(0);
    }

    @Override
    public final kotlin.text.Regex y() {
        // vk or vkontakte under com, ru or me, bare or with subdomains, e.g. m.vk.com or VK.RU.
        return new kotlin.text.Regex("(^|[a-z0-9.\\-]*\\.)(vk|vkontakte)\\.(com|ru|me)", kotlin.text.RegexOption.IGNORE_CASE);
    }
}
