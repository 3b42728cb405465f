/*
 * Describes a bottom sheet's content as an immutable value: icon, title, subtitle, body, up to
 * three buttons and a cancel listener. The constructor is private, so instances come only from
 * Builder; each setter stores into a field and returns the builder, and build copies all fields as
 * they stand into a new sheet. Any field never set stays null. Callbacks is a separate interface
 * that the sheet itself does not reference.
 */
package app.webapp

import android.graphics.drawable.Drawable

class WebAppBottomSheet private constructor(
    val tag: String?,
    val icon: Drawable?,
    val height: Int?,
    val subtitle: String?,
    val subtitleEnabled: Boolean?,
    val title: CharSequence?,
    val body: CharSequence?,
    val tertiaryButton: ButtonInfo?,
    val secondaryButton: ButtonInfo?,
    val primaryButton: ButtonInfo?,
    val cancelListener: CancelListener?,
    val iconUrl: String?,
    val iconRounded: Boolean?
) {

    /**
     * Pairs a button label with its click handler; toString prints it under a longer name.
     */
    data class ButtonInfo(
        val title: CharSequence,
        val clickListener: ClickListener
    ) {
        override fun toString(): String =
            "WebAppBottomSheetButtonInfo(title=$title, clickListener=$clickListener)"
    }

    fun interface ClickListener {
        fun onClick()
    }

    fun interface CancelListener {
        fun onCancel()
    }

    interface Callbacks {
        fun onPrimary()
        fun onSecondary()
        fun onCancel()
    }

    /**
     * build does not reset fields, so a builder reused for a second build carries over earlier
     * settings unless overwritten.
     */
    class Builder {
        private var tag: String? = null
        private var height: Int? = null
        private var icon: Drawable? = null
        private var subtitle: String? = null
        private var subtitleEnabled: Boolean? = null
        private var title: CharSequence? = null
        private var body: CharSequence? = null
        private var tertiaryButton: ButtonInfo? = null
        private var secondaryButton: ButtonInfo? = null
        private var primaryButton: ButtonInfo? = null
        private var cancelListener: CancelListener? = null
        private var iconUrl: String? = null
        private var iconRounded: Boolean? = null

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setPrimaryButton(title: CharSequence, listener: ClickListener): Builder {
            this.primaryButton = ButtonInfo(title, listener)
            return this
        }

        /**
         * The Drawable and url icon fields are independent; setting one does not clear the other,
         * so both can end up set.
         */
        fun setIcon(icon: Drawable?): Builder {
            this.icon = icon
            return this
        }

        /** The icon as an image url; rounded asks for it cut to a circle. */
        fun setIcon(url: String?, rounded: Boolean?): Builder {
            this.iconUrl = url
            this.iconRounded = rounded
            return this
        }

        /**
         * Stored as given with no range check; since this setter takes a non-null Int, height is
         * null only if never set.
         */
        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * Passing null for either argument stores null, the same as never calling this setter.
         */
        fun setSubtitle(subtitle: String?, subtitleEnabled: Boolean?): Builder {
            this.subtitle = subtitle
            this.subtitleEnabled = subtitleEnabled
            return this
        }

        fun setBody(body: CharSequence?): Builder {
            this.body = body
            return this
        }

        fun setSecondaryButton(title: CharSequence, listener: ClickListener): Builder {
            this.secondaryButton = ButtonInfo(title, listener)
            return this
        }

        fun setCancelListener(cancelListener: CancelListener?): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun setTertiaryButton(title: CharSequence, listener: ClickListener): Builder {
            this.tertiaryButton = ButtonInfo(title, listener)
            return this
        }

        /**
         * Takes a non-null String, so once set the tag can be replaced but not cleared.
         */
        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        /**
         * Arguments are positional and several share a type, such as the three ButtonInfo values,
         * so this order must match the constructor exactly; a swap would still compile.
         */
        fun build(): WebAppBottomSheet {
            return WebAppBottomSheet(
                tag,
                icon,
                height,
                subtitle,
                subtitleEnabled,
                title,
                body,
                tertiaryButton,
                secondaryButton,
                primaryButton,
                cancelListener,
                iconUrl,
                iconRounded
            )
        }
    }
}
