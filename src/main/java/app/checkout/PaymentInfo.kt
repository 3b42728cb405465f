package app.checkout

/**
 * Abstract rather than sealed, because its subclasses (VkBindAuth, VkCardAuth) are Java. source may be null.
 */
abstract class PaymentInfo(val source: PaymentSource?, val code: Int){

}
