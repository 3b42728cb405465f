/*
 * When invoked, this does not open the picker itself. It queues a ContactsPickAction for the same
 * owner on the main thread through TaskDispatcher.
 */
package app.bridge3;

import app.logging.TaskDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactsPermissionAction extends Lambda implements Function0 {
    final ContactsFeature owner;

    ContactsPermissionAction(ContactsFeature contactsFeature) {
        super(0);
        this.owner = contactsFeature;
    }

    @Override
    public final Object invoke() {
        TaskDispatcher.runOnMainThread$default(null, new ContactsPickAction(this.owner), 1, null);
        return Unit.INSTANCE;
    }
}
