package bindcard

import android.view.ViewGroup
import app.checkout.ui.CardFormHolder
import app.checkout.ui.EmptyHolder
import app.checkout.ui.TermsCheckboxHolder
import checkout.items.AcceptTermsItem
import checkout.items.CardFormItem
import checkout.items.CheckoutAdapter
import checkout.items.EmptyItem

/** The new-card screen's list: the checkout rows plus the card entry, the save-card terms and the closing space. */
class PayMethodInteractorFactory(dependencies: Dependencies) : CheckoutAdapter(dependencies) {

    interface Dependencies : CheckoutAdapter.Callback, CardFormHolder.CardChangeCallback, TermsCheckboxHolder.TermsCallback

    init {
        register(CardFormItem::class.java) { parent: Any? -> CardFormHolder(parent as ViewGroup, dependencies) }
        register(AcceptTermsItem::class.java) { parent: Any? -> TermsCheckboxHolder(parent as ViewGroup, dependencies) }
        register(EmptyItem::class.java) { parent: Any? -> EmptyHolder(parent as ViewGroup) }
    }
}
