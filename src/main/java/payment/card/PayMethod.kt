package payment.card

/** The pay method a checkout pay screen is opened for. */
typealias PayMethod = OrderedPaymentItem
