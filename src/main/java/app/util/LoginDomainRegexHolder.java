/*
 * On invoke, builds a case-insensitive regex for login hosts. Used with matches, the whole host
 * must fit, so LOGIN.VK.COM passes and m.login.vk.com fails.
 */
package app.util;

final class LoginDomainRegexHolder extends kotlin.jvm.internal.Lambda<kotlin.text.Regex> implements kotlin.jvm.functions.Function0<kotlin.text.Regex> {
    public static final LoginDomainRegexHolder instance = new LoginDomainRegexHolder();

    LoginDomainRegexHolder() {
        super(0);
    }

    @Override
    public final kotlin.text.Regex invoke() {
        return new kotlin.text.Regex("login\\.(vk|vkontakte)\\.(com|ru|me)", kotlin.text.RegexOption.IGNORE_CASE);
    }
}
