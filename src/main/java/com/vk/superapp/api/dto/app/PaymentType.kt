package com.vk.superapp.api.dto.app

/** How an order is paid: the auto-buy choice sent with its confirmation, or NULL for an order already paid. */
enum class PaymentType {
    CHECKED,
    UNCHECKED,
    DISABLED,
    NULL
}
