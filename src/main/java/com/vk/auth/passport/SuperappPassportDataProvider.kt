/*
 * Loads the superapp account profile and maps its AccountStatus into an AccountPassportInfo,
 * filling in button text, subscription status and warning level from string resources. Each read
 * of state starts a fresh request through loadDataInternal, maps it with mapAccountStatus, then
 * wraps it as a NewPassport.
 */
package com.vk.auth.passport

import account.signing.AccountStatus
import app.auth.resources.StringIds
import app.config.AppConfig
import app.superapp.api.AppServices
import io.reactivex.rxjava3.core.Single

internal open class SuperappPassportDataProvider : PassportProfileHost {

    init {
        // the created instance is not kept
        SuperappPassportMapper()
    }

    /**
     * A getter, so each access builds a new Single rather than reusing an earlier result.
     */
    override val state: Single<out PassportData>
        get() = loadDataInternal().map(::wrapResult)

    /**
     * The provider is ignored because data comes from AppServices instead.
     */
    override fun setProvider(provider: ProfileProvider) {
        // no op
    }

    private fun mapAccountStatus(e: AccountStatus): AccountPassportInfo {
        val profileStatus =  PassportProfileStatus.WithProfile(profile = e.profile)

        // Branches are checked in order, so an OPEN card wins even if unbound, and a DIGITS card
        // with empty digits falls through to BindCard.
        val buttonText = when {
            e.cardInfo.type == AccountStatus.CardType.OPEN -> PassportButtonText.Open(
                AppConfig.instance.context.getString(openTextRes)
            )
            // An unbound card gets the same text as BindCard, but the NoWelleZa type.
            !e.cardInfo.isBound -> PassportButtonText.NoWelleZa(
                AppConfig.instance.context.getString(bindCardDefaultTextRes)
            )
            e.cardInfo.type == AccountStatus.CardType.DIGITS && e.cardInfo.digits.isNotEmpty() -> {
                val cardDigits = CardDigits(e.cardInfo.digits)

                PassportButtonText.HasCard(
                    AppConfig.instance.context.getString(StringIds.cardLastDigitsText, cardDigits.cardMask.takeLast(4))
                )
            }
            else -> PassportButtonText.BindCard(
                AppConfig.instance.context.getString(bindCardDefaultTextRes)
            )
        }

        // No subscription at all gives EmptySubscription; an active combo takes priority over the
        // proceed text.
        val subscriptionStatus = when {
            !e.subscription.hasSubscription -> SubscriptionStatus.EmptySubscription
            e.subscription.isComboActive -> SubscriptionStatus.HasSubscription(
                AppConfig.instance.context.getString(comboActiveTextRes)
            )
            else -> SubscriptionStatus.NoSubscription(
                AppConfig.instance.context.getString(proceedDefaultTextRes)
            )
        }

        // NO_STATUS and ALL_GOOD both map to NO_WARNING; only NO_PHONE is critical.
        val warningLevel = when(e.warning) {
            AccountStatus.WarningLevel.NO_STATUS -> TypeGamesCatalogClick.NO_WARNING
            AccountStatus.WarningLevel.NO_PHONE -> TypeGamesCatalogClick.CRITICAL_WARNING
            AccountStatus.WarningLevel.HAS_WARNINGS -> TypeGamesCatalogClick.NORMAL_WARNING
            AccountStatus.WarningLevel.ALL_GOOD -> TypeGamesCatalogClick.NO_WARNING
        }

        return AccountPassportInfo(
            profileStatus = profileStatus,
            buttonText = buttonText,
            subscriptionStatus = subscriptionStatus,
            warningLevel = warningLevel
        )
    }

    /**
     * The second NewPassport argument is always null here.
     */
    private fun wrapResult(r: AccountPassportInfo) = PassportData.NewPassport(r, null)

    private fun loadDataInternal(): Single<AccountPassportInfo> {
        return AppServices.superappApi.account.profile.map { mapAccountStatus(it) }
    }

    /**
     * Wraps the raw digits so the label is built from its cardMask.
     */
    data class CardDigits(
        val cardMask: String
    )

    /**
     * Resource ids read from StringIds once, when the companion is first used.
     */
    private companion object {
        val openTextRes = StringIds.openText
        val bindCardDefaultTextRes = StringIds.bindCardDefaultText

        val proceedDefaultTextRes = StringIds.proceedDefaultText
        val comboActiveTextRes = StringIds.comboActiveText
    }
}
