/*
 * Opens the system contact picker (an ACTION_PICK intent on the Contacts content URI) from the
 * owner's activity, with request code 21. The result comes back through onActivityResult, where a
 * handler must match code 21.
 */
package app.bridge3;

import android.content.Intent;
import android.provider.ContactsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactsPickAction extends Lambda implements Function0 {
    final ContactsFeature owner;

    ContactsPickAction(ContactsFeature contactsFeature) {
        super(0);
        this.owner = contactsFeature;
    }

    @Override
    public final Object invoke() {
        ContactsFeature.getActivity(this.owner).startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 21);
        return Unit.INSTANCE;
    }
}
