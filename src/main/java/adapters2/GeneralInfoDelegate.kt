/*
 * Binds a ListItem.EditGeneralInfo row to a six-field form and keeps the item in step with what
 * the user types. In the first, second and sixth edit texts a watcher copies each change into the
 * bound item and reports it to listener.editModeListener, along with a callback that sets an error
 * on the matching input layout. The third, fourth and fifth edit texts act as buttons whose clicks
 * report a value to the same listener. bind must give each watcher its info before calling
 * setText, because setText fires the watcher.
 */
package adapters2

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextFieldsBinding
import app.editor.EditModeListener
import app.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class GeneralInfoDelegate(private val listener: EditModeListener) : AdapterDelegate<List<ListItem>>() {

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        return items[position] is ListItem.EditGeneralInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TextFieldsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GeneralInfoViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        (holder as GeneralInfoViewHolder).bind(item as ListItem.EditGeneralInfo)
    }

    inner class GeneralInfoViewHolder(val binding: TextFieldsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The first three setters go to the typing watchers and the last three go to
         * onLocationChanged in bind.
         */
        private val mErrorSetter: (String?) -> Unit = { binding.firstInputLayout.setError(it) }
        private val iErrorSetter: (String?) -> Unit = { binding.secondInputLayout.setError(it) }
        private val gErrorSetter: (String?) -> Unit = { binding.sixthInputLayout.setError(it) }
        private val eErrorSetter: (String?) -> Unit = { binding.thirdInputLayout.setError(it) }
        private val cErrorSetter: (String?) -> Unit = { binding.fourthInputLayout.setError(it) }
        private val kErrorSetter: (String?) -> Unit = { binding.fifthInputLayout.setError(it) }

        // Each watcher writes edits back into the bound item
        private val titleWatcher = TitleWatcher()
        private val subtitleWatcher = SubtitleWatcher()
        private val descriptionWatcher = DescriptionWatcher()

        /**
         * Listeners are attached once per holder, so a recycled holder keeps the same watchers and
         * bind only switches their info to the new item.
         */
        init {
            binding.firstEditText.addTextChangedListener(titleWatcher)
            binding.secondEditText.addTextChangedListener(subtitleWatcher)
            binding.sixthEditText.addTextChangedListener(descriptionWatcher)
            binding.thirdEditText.setOnClickListener { onFirstEditClick(this@GeneralInfoDelegate, this, it) }
            binding.fourthEditText.setOnClickListener { onSecondEditClick(this@GeneralInfoDelegate, this, it) }
            binding.fifthEditText.setOnClickListener { onThirdEditClick(this@GeneralInfoDelegate, this, it) }
        }

        inner class TitleWatcher : InfoTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                info.firstName = editable.toString()
                // The item is updated even when editModeListener is null; only the report and its
                // error callback are skipped.
                listener.editModeListener?.onPhoneChanged(editable.toString()) { mErrorSetter(it) }
            }
        }

        inner class SubtitleWatcher : InfoTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                info.lastName = editable.toString()
                listener.editModeListener?.onLinkChanged(editable.toString()) { iErrorSetter(it) }
            }
        }

        inner class DescriptionWatcher : InfoTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                info.email = editable.toString()
                listener.editModeListener?.onEmailChanged(editable.toString()) { gErrorSetter(it) }
            }
        }

        inner abstract class InfoTextWatcher : TextWatcher {
            /**
             * This is lateinit, so a text change that comes before bind has assigned it throws
             * UninitializedPropertyAccessException.
             */
            lateinit var info: ListItem.EditGeneralInfo

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        private fun onFirstEditClick(gd: GeneralInfoDelegate, gi: GeneralInfoViewHolder, it: View) {
            // Sends the text now in thirdEditText, which bind filled from item.birthday.
            gd.listener.editModeListener?.onNameChanged(gi.binding.thirdEditText.text.toString())
        }

        private fun onSecondEditClick(gd: GeneralInfoDelegate, gi: GeneralInfoViewHolder, it: View) {
            // Sends the citizenship object from the item stored in the tag, not the name shown in
            // the field.
            gd.listener.editModeListener?.onAddressChanged((gi.binding.fourthEditText.tag as ListItem.EditGeneralInfo).citizenship)
        }

        private fun onThirdEditClick(gd: GeneralInfoDelegate, gi: GeneralInfoViewHolder, it: View) {
            gd.listener.editModeListener?.onDateChanged((gi.binding.fifthEditText.tag as ListItem.EditGeneralInfo).location)
        }

        fun bind(item: ListItem.EditGeneralInfo) {

            // Runs on every bind and hands the listener fresh setters for the third, fourth and
            // fifth input layouts each time this holder shows a row.
            listener.editModeListener?.onLocationChanged({eErrorSetter(it)}, {cErrorSetter(it)}, {kErrorSetter(it)})

            // Assigning info before setText matters because setText fires afterTextChanged; on a
            // recycled holder the reverse order would write the new text into the previous row's
            // item. Each bind also makes the three watchers report the item's current values once.
            titleWatcher.info = item
            binding.firstEditText.setText(item.firstName)
            subtitleWatcher.info = item
            binding.secondEditText.setText(item.lastName)
            binding.thirdEditText.tag = item
            binding.thirdEditText.setText(item.birthday)
            binding.fourthEditText.tag = item
            binding.fourthEditText.setText(item.citizenship?.name)
            binding.fifthEditText.tag = item
            binding.fifthEditText.setText(item.location?.address)
            descriptionWatcher.info = item
            binding.sixthEditText.setText(item.email)
        }

    }
}
