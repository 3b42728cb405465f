/*
 * A one-argument callback bound to a ContactsFeature. It ignores its argument and, if a bridge is
 * attached, sends USER_DENIED for OPEN_CONTACTS.
 */
package app.bridge3;

import errors.ApiErrors;
import app.webbridge.WebAppBridge;
import app.webview.BridgeMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactsDenyCallback extends Lambda implements Function1 {
    final ContactsFeature owner;

    ContactsDenyCallback(ContactsFeature contactsFeature) {
        super(1);
        this.owner = contactsFeature;
    }

    @Override
    public final Object invoke(Object obj) {
        WebAppBridge bridge = this.owner.getBridge();
        if (bridge != null) {
            bridge.sendError(BridgeMethod.OPEN_CONTACTS, ApiErrors.ApiErrorCode.USER_DENIED);
        }
        return Unit.INSTANCE;
    }
}
