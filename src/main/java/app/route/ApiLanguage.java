package app.route;

import eb.c_2;

/**
 * Each language carries a locale tag; EN, for example, is tagged "en-EN".
 */
public enum ApiLanguage {
    @c_2("ru-RU")
    RU,
    @c_2("en-EN")
    EN
}
