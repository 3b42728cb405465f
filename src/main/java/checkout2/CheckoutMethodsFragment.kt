/*
 * Shows the checkout payment methods and passes taps on them to a CheckoutMethodsPresenter created
 * in onAttach. onViewCreated hides the list behind a fully visible progress bar, wires up the
 * adapter, and asks the presenter to load methods and subscribe to refresh events. The presenter
 * then calls back showMethods, removeCard or showMessage through the PhoneValidationView
 * interface. The first showMethods cross-fades from the progress bar to the list.
 */
package checkout2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.perf.PerfTracker
import app.provider.ProviderHolder
import auth.base.CheckoutSdk
import auth.base.IdRes
import auth.base.LayoutRes
import flow.DataFlow
import selection.PaymentSelectionAdapter
import selection.PaymentSelectionContract
import ui.lifecycle.BaseFragment
import payment.card.OrderedPaymentItem
import java.lang.ref.WeakReference

class CheckoutMethodsFragment : BaseFragment<CheckoutMethodsPresenter>(), PhoneValidationView {
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Lazy so that adapterListener, declared below, is already set when the adapter is first
     * built; an eager initializer would run before it and pass null.
     */
    private val adapter by lazy { PaymentSelectionAdapter(adapterListener) }
    private val viewHolders = ArrayList<WeakReference<RecyclerView.ViewHolder>>()

    /**
     * Each tap is passed to the presenter; calls are skipped while presenter is null.
     */
    private val adapterListener = object : PaymentSelectionContract.ItemSelectedListener {
        override fun onCardClick(cardData: OrderedPaymentItem) {
            forwardCardSelected(cardData)
        }

        override fun onCreateWalletClick() {
            presenter?.onCreateWalletClicked()
        }

        override fun onAddNewClick() {
            presenter?.onAddNewClicked()
        }

        override fun onDeleteClick(card: OrderedPaymentItem, position: Int) {
            presenter?.deleteCard(card, position)
        }
    }

    private fun forwardCardSelected(card: OrderedPaymentItem) {
        presenter?.onPaymentMethodSelected(card)
    }

    // Fades the progress bar out and the list in, only while the progress bar is still fully visible
    private fun animateProgressToList() {
        // With a destroyed view the progress bar is null, its alpha is null, and the method
        // returns. After the first fade the alpha is 0, so later showMethods calls do not replay
        // the animation.
        if (progressBar?.alpha != 1f) return

        AnimatorSet().apply {
            val animProgress = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f, 0f)
            val animList = ObjectAnimator.ofFloat(recyclerView, View.ALPHA, 0f, 1f)
            play(animProgress).with(animList)
            duration = 800
            start()
        }
    }

    override fun showMessage(stringId: Int) {
        Toast.makeText(requireContext(), stringId, Toast.LENGTH_SHORT).show()
    }

    override fun showMethods(methods: List<DataFlow<out OrderedPaymentItem>>) {
        adapter.setItems(methods)
        PerfTracker.instance.screenTracker().onContentShown(context)
        animateProgressToList()
    }

    /**
     * Removes the row at position from the adapter's current list in place and installs the list
     * again. position must be a valid index, and getItems must return a list that the cast to
     * MutableList accepts.
     */
    override fun removeCard(cardId: String, position: Int) {
        (adapter.getItems() as MutableList<DataFlow<out OrderedPaymentItem>>).apply {
            removeAt(position)
            adapter.setItems(this)
        }

        adapter.notifyItemRemoved(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach so that it exists before onViewCreated calls loadPaymentMethods and
        // subscribeToEvents.
        presenter = CheckoutPresenter(
            this,
            ProviderHolder.getProvider(),
            CheckoutSdk.instance.getRouter()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragment_checkout_methods, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references lets the destroyed views be collected and makes
        // animateProgressToList return early.
        progressBar = null
        recyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(IdRes.checkout_methods_list)
        progressBar = view.findViewById(IdRes.checkout_methods_progress)
        // These starting alphas are what animateProgressToList expects: the progress bar at 1
        // passes its guard, and the list at 0 is faded in.
        progressBar?.alpha = 1f

        recyclerView?.run {
            alpha = 0f
            layoutManager = LinearLayoutManager(context)
            adapter = this@CheckoutMethodsFragment.adapter
            this@CheckoutMethodsFragment.adapter.setLoadListener(AdLoadListener(this@CheckoutMethodsFragment, this))
        }

        presenter?.loadPaymentMethods()
        presenter?.subscribeToEvents()
    }

    companion object {
        val TAG = "CheckoutMethodsFragment"

        fun newInstance() = CheckoutMethodsFragment()
    }
}
