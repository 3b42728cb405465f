/*
 * Reports text edits in one field to an InteractionTracker, passing the field and the optional
 * event type on each counted change.
 */
package auth.funnel

import android.text.Editable
import android.text.TextWatcher
import com.vk.registration.funnels.TrackingElement
import com.vk.stat.sak.scheme.TypeRegistrationItem

class TrackingTextWatcher(
    private val trackingElement: TrackingElement.Field,
    private val elementsTracker: InteractionTracker,
    private val eventSchemeStat: TypeRegistrationItem.EventType? = null
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Only changes that remove characters (before > 0) or insert them (count > 0) are counted.
        // A change with both at zero is ignored.
        if (before > 0 || count > 0) elementsTracker.registerInteraction(trackingElement, eventSchemeStat)
    }
}
