// Stand-in of the payment service's bonus programme: the payer holds no bonuses, none can be spent, and nothing is promoted.
package provider

import app.provider.ProviderHolder

class BonusesRepository {
    class BonusInfo(val amount: Int, val spendAmount: Int, val availableAmount: Int, val isSpendingAvailable: Boolean, val additionalInfo: String, val earnAmount: Int)
    class TermsInfo(val termsTitle: String, val termsDescription: String)
    class ReceiptInfo(val orderAmount: Int, val totalAmount: Int)
    class PromoInfo(val iconUrl: String, val text: String)
    class BonusesData(val bonusInfo: BonusInfo, val termsInfo: TermsInfo, val receiptInfo: ReceiptInfo, val promos: List<PromoInfo>)

    /** The receipt is the transaction's amount, paid in full since no bonus is spent. */
    fun getBonusesData(): BonusesData {
        val amount = ProviderHolder.getProvider().transactionAmount
        return BonusesData(BonusInfo(0, 0, 0, false, "", 0), TermsInfo("", ""), ReceiptInfo(amount, amount), emptyList())
    }
}
