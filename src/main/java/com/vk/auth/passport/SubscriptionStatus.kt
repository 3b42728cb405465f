/*
 * Subscription state that carries display text. EmptySubscription is a singleton with empty text;
 * the other two hold the text they are given.
 */
package com.vk.auth.passport

internal sealed class SubscriptionStatus(open val text: String) {

    object EmptySubscription : SubscriptionStatus("")

    data class HasSubscription(override val text: String) : SubscriptionStatus(text)

    data class NoSubscription(override val text: String) : SubscriptionStatus(text)
}
