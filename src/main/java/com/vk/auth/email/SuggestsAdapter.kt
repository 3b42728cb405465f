/*
 * Shows the presenter's domain suggestions, one plain TextView per slot. The count and the binding
 * both come from the presenter, so the list follows its domains and cursor. Holder turns a
 * SlotStateUtils into text, selected state and a click.
 */
package com.vk.auth.email

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The e-mail screen's strip of domain suggestions; the presenter binds each slot. */
internal class SuggestsAdapter(private val presenter: EmailPresenter) : RecyclerView.Adapter<SuggestsAdapter.Holder>() {

    /**
     * Here the number of domains the presenter offers.
     */
    override fun getItemCount(): Int = presenter.suggestsCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        presenter.bindAction(holder, position)
    }

    class Holder(private val view: TextView) : RecyclerView.ViewHolder(view), EmailCallbackHolder {
        override fun setCallback(callback: SlotStateUtils) {
            view.text = callback.domain
            view.isSelected = callback.isChosen
            // Replaces any earlier listener, so a recycled holder acts only for the slot it was
            // last bound to.
            view.setOnClickListener { callback.click() }
        }
    }
}
