/*
 * Kotlin one-argument function that turns a scope name into a ScopeItem, using a name-to-value map
 * captured at construction.
 */
package superapp.browser.scopes;

import app.webapp.ScopeItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import java.util.Map;

final class ScopeResolver extends Lambda implements Function1 {
    final Map<String, String> valuesByScope;

    @Override
    public Object invoke(Object object) {
        String string = (String) object;

        Intrinsics.checkNotNullParameter(string, "scope");
        // Missing or blank values give null: with the map {"email"="Email"}, "email" yields
        // ScopeItem("email", "Email"), while an absent key, or one mapped to "  ", yields null.
        String scopeItem = this.valuesByScope.get(string);

        return scopeItem != null && !StringsKt.isBlank(scopeItem) ? new ScopeItem(string, scopeItem) : null;
    }

    ScopeResolver(Map<String, String> map) {
        super(1);
        this.valuesByScope = map;
    }
}
