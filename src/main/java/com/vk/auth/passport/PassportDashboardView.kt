/*
 * Binds a NewPassport dashboard to a passport widget and prepares its loading skeleton. render
 * fills the profile, title, subtitle, amount icon, combo and pay sections, binds the security
 * block and ends with view.showContent. applyCustomization lays out the loading stubs using the
 * same option checks and applies the text, margin and end-icon settings. Each call checks
 * visibility again through dashboardOptionsController.hasOption. Clicks on the combo and pay
 * containers go to the presenter given to setPresenter, carrying the status captured by the latest
 * render.
 */
package com.vk.auth.passport

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import avatar.AvatarController
import com.vk.core.extensions.getColorFromAttr
import com.vk.core.extensions.getTintedDrawable
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setMarginStart
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setSize
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.util.DensityUtils
import com.vk.superapp.ui.shimmer.ShimmerConfig
import themes.ThemeHelper
import vkauth.R

class PassportDashboardView(
    private val view: VkBasePassportView,
    avatarController: AvatarController<out View>,
    private val dashboardOptionsController: DashboardOptionsController,
) : ShimmerDelegate<PassportData.NewPassport> {

    companion object {
        private val CORNER_RADIUS = DensityUtils.dpFloat(12f)
    }

    /**
     * The cast lets render hide or show the controller's view. In init, PassportProfileView
     * receives the constructor parameter, not this field.
     */
    @Suppress("UNCHECKED_CAST")
    private val avatarController = avatarController as AvatarController<View>
    private val tvTitle: TextView = view.findViewById(R.id.title)
    private val tvSubtitle: TextView = view.findViewById(R.id.subtitle)

    private val tvAmount: TextView = view.findViewById(R.id.amount)

    private val ivIcon: ImageView = view.findViewById(R.id.action_icon)

    private val tvVkComboLabel: TextView = view.findViewById(R.id.vk_combo_label)
    private val vkComboText: TextView = view.findViewById(R.id.vk_combo_text)
    private val tvWelleZaLabel: TextView = view.findViewById(R.id.vk_pay_label)
    private val welleZaText: TextView = view.findViewById(R.id.vk_pay_text)

    /**
     * The pay and combo icon boxes share one outline provider, set in init. render switches which
     * of the two boxes clips to it.
     */
    private val welleZaIconBox = view.findViewById<View>(R.id.vk_pay_icon_box)
    private val wellezaComboContainer = view.findViewById<View>(R.id.welleza_combo_container)
    private val vkContainerSeparator = view.findViewById<View>(R.id.vk_container_separator)
    private val wellezaContainer = view.findViewById<View>(R.id.welleza_container)
    private val vkComboContainer = view.findViewById<View>(R.id.vk_combo_container)
    private val vkComboIconBox = view.findViewById<View>(R.id.vk_combo_icon_box)
    private val wellezaComboSeparator = view.findViewById<View>(R.id.welleza_combo_separator)

    //loading stubs
    private val loadingTitle = view.findViewById<View>(R.id.loading_title)
    private val loadingSubtitle = view.findViewById<View>(R.id.loading_subtitle)
    private val loadingAvatar = view.findViewById<View>(R.id.loading_avatar)
    private val loadingAction = view.findViewById<View>(R.id.loading_action)
    private val loadingActionIcon = view.findViewById<ImageView>(R.id.loading_action_icon)
    private val loadingWelleZaCombo = view.findViewById<View>(R.id.loading_vk_pay_combo)
    private val loadingWelleZaComboSeparator = view.findViewById<View>(R.id.loading_vk_pay_combo_separator)

    private val avatarHelper: PassportProfileView
    /**
     * Created on the first render that reaches the security step, from the same root view and
     * options controller.
     */
    private val securityBinder: PassportSecurityBinder by lazy {
        PassportSecurityBinder(
            view,
            dashboardOptionsController
        )
    }

    private val outlineProviderDelegate: ViewOutlineProvider by lazy {
        IconOutlineProvider()
    }

    /**
     * Null until setPresenter is called. Clicks before then do nothing, because the listeners
     * reach the presenter through a safe call.
     */
    private var presenter: PassportPresenter? = null

    init {
        vkComboIconBox.outlineProvider = outlineProviderDelegate
        welleZaIconBox.outlineProvider = outlineProviderDelegate
        avatarHelper = PassportProfileView(view, avatarController)
    }

    override fun render(data: PassportData.NewPassport) {
        val profile = data.dashboard.profile
        // Other profile statuses skip the bind call.
        if (profile is PassportProfileStatus.WithProfile) {
            avatarHelper.bind(profile.profileData)
        }
        // Option 1 hides the avatar, 2 the title, 4 the subtitle, and 8 the combo container with
        // both icon boxes. When an option is absent, its check makes the part visible again, so a
        // repeated render follows the current options.
        if (dashboardOptionsController.hasOption(1))
            this.avatarController.view.setGone()
        else
            this.avatarController.view.setVisible()

        if (dashboardOptionsController.hasOption(2))
            tvTitle.setGone()
        else
            tvTitle.setVisible()

        if (dashboardOptionsController.hasOption(4))
            tvSubtitle.setGone()
        else
            tvSubtitle.setVisible()

        // For the combo icon box this is not the final state, because the isComboVisible step
        // below sets it again from the combo status.
        if (dashboardOptionsController.hasOption(8)) {
            wellezaComboContainer.setGone()
            welleZaIconBox.setGone()
            vkComboIconBox.setGone()
        } else {
            wellezaComboContainer.setVisible()
            welleZaIconBox.setVisible()
            vkComboIconBox.setVisible()
        }

        // Both branches set the amount text to 14. They differ in icon tint, primary here against
        // secondary below, and in amount margins: 2, 3, 0 and 2.5 dp here against only a bottom
        // margin of -2 dp below.
        if (dashboardOptionsController.hasOption(63)) {
            ivIcon.imageTintList =
                ColorStateList.valueOf(view.context.getColorFromAttr(R.attr.content_primary))
            tvAmount.textSize = 14f
            tvAmount.setMargins(
                DensityUtils.dp(2),
                DensityUtils.dp(3),
                0,
                DensityUtils.dpRounded(2.5f)
            )
        } else {
            ivIcon.imageTintList =
                ColorStateList.valueOf(view.context.getColorFromAttr(R.attr.content_secondary))
            tvAmount.textSize = 14f
            tvAmount.setMargins(0, 0, 0, DensityUtils.dpRounded(-2f))
        }

        val combo = data.dashboard.vkCombo
        // For example, an EmptySubscription hides the combo container, its icon box and the
        // separator. It also stops the combo box clipping, makes the pay box clip instead and
        // switches the pay container to the single background.
        val isComboVisible = combo !is SubscriptionStatus.EmptySubscription

        val iconBackground =
            if (isComboVisible) R.drawable.welleza_container_bg else R.drawable.welleza_container_bg_single
        vkComboIconBox.clipToOutline = isComboVisible
        welleZaIconBox.clipToOutline = !isComboVisible
        wellezaContainer.setBackgroundResource(iconBackground)

        vkComboContainer.setVisibleOrGone(isComboVisible)
        vkComboIconBox.setVisibleOrGone(isComboVisible)
        wellezaComboSeparator.setVisibleOrGone(isComboVisible)
        tvVkComboLabel.text = view.context.getString(R.string.vk_combo_title)
        vkComboText.text = combo.text

        // The listener is replaced on each render, so a click sends the status from this render
        // rather than an older one.
        vkComboContainer.setOnClickListenerWithLock(800L) {
            presenter?.onVkComboClick(combo)
        }

        if (combo is SubscriptionStatus.HasSubscription) {
            ThemeHelper.setTextColorAttr(vkComboText, R.attr.content_accent)
        }

        val payStatus = data.dashboard.welleZa
        tvWelleZaLabel.text = view.context.getString(R.string.vk_pay_title)
        welleZaText.text = payStatus.text

        // The three cases differ in the start drawable and its padding. Here there is no drawable
        // and zero padding. For BindCard there is no drawable and the padding stays as it was. For
        // HasCard there is a 4 dp tinted card icon with accent text.
        if (payStatus is PassportPayStatus.NoWelleZa || payStatus is PassportPayStatus.Open) {
            welleZaText.compoundDrawablePadding = 0
            welleZaText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            ThemeHelper.setTextColorAttr(welleZaText, R.attr.content_primary)
        } else if (payStatus is PassportPayStatus.BindCard) {
            welleZaText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            ThemeHelper.setTextColorAttr(welleZaText, R.attr.content_primary)
        } else if (payStatus is PassportPayStatus.HasCard) {
            welleZaText.compoundDrawablePadding = DensityUtils.dp(4)
            val img = welleZaText.context.getTintedDrawable(R.drawable.ic_welleza_card, R.attr.content_secondary)
            welleZaText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            ThemeHelper.setTextColorAttr(welleZaText, R.attr.content_accent)
        }

        wellezaContainer.setOnClickListenerWithLock(800L) {
            presenter?.onWelleZaClick(payStatus)
        }

        // Runs just before showContent, so the content appears only after every section is bound.
        securityBinder.bind(data.dashboard.security)
        view.showContent()
    }

    override fun setPresenter(presenter: PassportPresenter) {
        this.presenter = presenter
    }

    override fun applyCustomization(passportCustomization: VkBasePassportView.CustomizationData) {
        if (dashboardOptionsController.hasOption(1))
            loadingAvatar.setGone()
        else
            loadingAvatar.setVisible()
        if (dashboardOptionsController.hasOption(2))
            loadingTitle.setGone()
        else
            loadingTitle.setVisible()
        if (dashboardOptionsController.hasOption(4))
            loadingSubtitle.setGone()
        else
            loadingSubtitle.setVisible()

        // The real combo container is hidden while the skeleton is set up. render shows it again
        // unless option 8 is set.
        wellezaComboContainer.setGone()
        if (dashboardOptionsController.hasOption(8)) {
            vkContainerSeparator.setGone()
            loadingWelleZaCombo.setGone()
            loadingWelleZaComboSeparator.setGone()
        } else {
            vkContainerSeparator.setVisible()
            loadingWelleZaCombo.setVisible()
            loadingWelleZaComboSeparator.setVisible()
        }

        // Option 63 gives an 18 dp loading action with primary tint and a 4 dp start margin.
        // Otherwise it is 12 dp with secondary tint and no margin, matching the icon tint that
        // render picks.
        if (dashboardOptionsController.hasOption(63)) {
            loadingAction.setSize(DensityUtils.dpSize(18))
            loadingActionIcon.imageTintList =
                ColorStateList.valueOf(view.context.getColorFromAttr(R.attr.content_primary))
            loadingAction.setMarginStart(DensityUtils.dp(4))
        } else {
            loadingAction.setSize(DensityUtils.dpSize(12))
            loadingActionIcon.imageTintList =
                ColorStateList.valueOf(view.context.getColorFromAttr(R.attr.content_secondary))
            loadingAction.setMarginStart(DensityUtils.dp(0))
        }

        view.setTextAppearances(
            passportCustomization.titleTextAppearance,
            passportCustomization.subtitleTextAppearance
        )
        view.setContainerMarginSide(passportCustomization.containerMarginSide)
        view.setEndIcon(passportCustomization.endIcon)
        // A color of 0 leaves the end icon color as it was.
        if (passportCustomization.endIconColor != 0)
            view.setEndIconColor(passportCustomization.endIconColor)
    }

    /**
     * Starts from the delegate's default builder and overrides only the base color, taken from the
     * shimmer_base attribute, and the base alpha, set to 0.08.
     */
    override fun buildShimmerStyle(context: Context): ShimmerConfig.Builder =
        super.buildShimmerStyle(context)
            .setBaseColor(context.getColorFromAttr(R.attr.shimmer_base))
            .setBaseAlpha(0.08f)
}
