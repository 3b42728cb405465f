/*
 * Records, per ad kind, the wall-clock millisecond at which a slot timeout ends; isExpired is true
 * from that moment on.
 */
package ads2

import com.google.gson.annotations.SerializedName

sealed class SlotTimeout(
    @SerializedName("timeout_end_ms")
    private val timeoutEndMs: Long,
) {
    val isExpired
        get() = System.currentTimeMillis() >= timeoutEndMs

    class RewardedTimeout(timeoutEndMs: Long) : SlotTimeout(timeoutEndMs)

    class InterstitialTimeout(timeoutEndMs: Long) : SlotTimeout(timeoutEndMs)
}
