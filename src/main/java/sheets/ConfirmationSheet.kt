/*
 * Holds what a confirmation sheet shows and the callbacks for its buttons and its cancel, and is
 * only made through Builder. Each button is a pair of label and OnClick; an unset part stays null,
 * or 0 for the icon.
 */
package sheets

/** A sheet that asks the user to confirm: title, subtitle, an icon or image and up to two buttons. */
class ConfirmationSheet private constructor(
    val tag: String?,
    val iconRes: Int,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val positive: Pair<String, OnClick>?,
    val negative: Pair<String, OnClick>?,
    val onCancel: OnCancel?
) {
    interface OnClick {
        fun onClick()
    }

    interface OnCancel {
        fun onCancel()
    }

    /**
     * Setters return the builder itself, so calls chain; a later call to the same setter replaces
     * the earlier value.
     */
    class Builder {
        private var tag: String? = null
        private var iconRes = 0
        private var imageUrl: String? = null
        private var title: String? = null
        private var subtitle: String? = null
        private var positive: Pair<String, OnClick>? = null
        private var negative: Pair<String, OnClick>? = null
        private var onCancel: OnCancel? = null

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setIcon(iconRes: Int) = apply { this.iconRes = iconRes }

        /** The image's address; rounded images are shown the same way here. */
        fun setImage(url: String?, rounded: Boolean) = apply { this.imageUrl = url }

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun setPositiveButton(text: String, onClick: OnClick) = apply { positive = text to onClick }

        fun setNegativeButton(text: String, onClick: OnClick) = apply { negative = text to onClick }

        fun setOnCancelListener(onCancel: OnCancel) = apply { this.onCancel = onCancel }

        /**
         * Copies the current values, so the builder can be changed and built again without
         * touching sheets already built.
         */
        fun build() = ConfirmationSheet(tag, iconRes, imageUrl, title, subtitle, positive, negative, onCancel)
    }
}
