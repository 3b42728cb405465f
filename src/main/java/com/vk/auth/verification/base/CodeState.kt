/*
 * Models the stages of waiting for a verification code as a chain of states. advance asks the
 * current state for its successor and links the successor back to it through previous. Wait states
 * carry a start time and a timeout, while NotReceive chooses between another SMS attempt and a
 * voice call. The whole chain is parceled: writeState emits a tag, the state's fields and then its
 * previous state, and CREATOR reads them back in that order, recursing through previous.
 */
package com.vk.auth.verification.base

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

sealed class CodeState private constructor() : Parcelable {

    protected abstract fun nextState(): CodeState

    /**
     * The successor comes from nextState and is then given this state as previous, so repeated
     * calls build a back-linked history.
     */
    fun advance() = nextState().also { it.previous = this }

    /**
     * Set only by advance and by CREATOR, and null for the first state of a chain.
     */
    var previous: CodeState? = null
        private set

    /**
     * The check-access, app and email waits pass a timeout of 0 here.
     */
    abstract class WithTime(val startTime: Long, val timeoutMillis: Long) : CodeState()

    class CheckAccess(startTime: Long = System.currentTimeMillis()) : WithTime(startTime, 0L) {
        /**
         * Goes to NotReceive with a zero timeout, so the SmsWait that follows it also gets a
         * timeout of 0.
         */
        override fun nextState() = NotReceive(0, 0L)
    }

    class AppWait(startTime: Long) : WithTime(startTime, 0L) {
        override fun nextState() = NotReceive(0, 0L)
    }

    class SmsWait @JvmOverloads constructor(
        startTime: Long,
        timeoutMillis: Long = defaultTimeoutMillis,
        val attempts: Int = 0
    ) : WithTime(startTime, timeoutMillis) {
        /**
         * Keeps the attempt count and takes NotReceive's default one-minute timeout.
         */
        override fun nextState() = NotReceive(attempts)
    }

    class EmailWait(startTime: Long = System.currentTimeMillis()) : WithTime(startTime, 0L) {
        override fun nextState() = NotReceive(0, 0L)
    }

    class VoiceCallWait(startTime: Long, timeoutMillis: Long) : WithTime(startTime, timeoutMillis) {
        /**
         * Passes 2 attempts, so the following NotReceive always leads to another VoiceCallWait.
         */
        override fun nextState() = NotReceive(2)
    }

    open class CallResetWait(
        startTime: Long,
        timeoutMillis: Long = defaultTimeoutMillis,
        val maxCalls: Int = 4,
        val attempts: Int = 3
    ) : WithTime(startTime, timeoutMillis) {
        /**
         * Passes on the attempt count, 3 by default, so the NotReceive that follows goes straight
         * to a voice call.
         */
        override fun nextState(): CodeState =
            NotReceive(attempts)
    }

    class CallResetWithPhoneWait(
        startTime: Long,
        timeoutMillis: Long = defaultTimeoutMillis,
        maxCalls: Int = 4,
        attempts: Int = 3,
        val callerPhoneMask: String = ""
    ) : CallResetWait(startTime, timeoutMillis, maxCalls, attempts) {
        override fun nextState(): CodeState =
            NotReceive(attempts)
    }

    class NotReceive(
        val attempts: Int = 0,
        val timeoutMillis: Long = defaultTimeoutMillis
    ) : CodeState() {
        /**
         * Example: SmsWait(attempts 0) advances to NotReceive(0), then to SmsWait(attempts 1),
         * then to NotReceive(1), and at last to VoiceCallWait, because 1 is not below 1.
         */
        override fun nextState(): CodeState =
            if (attempts < 1) {
                SmsWait(System.currentTimeMillis(), timeoutMillis, attempts + 1)
            } else {
                VoiceCallWait(System.currentTimeMillis(), timeoutMillis)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeState(this, dest, flags)
    }

    companion object {
        /**
         * 60000 ms, the default timeout for SmsWait, the call-reset waits and NotReceive.
         */
        val defaultTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeState?> {
            override fun newArray(size: Int): Array<CodeState?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): CodeState? {
                // Tags must match those written in writeState, from 0 for AppWait to 7 for
                // CheckAccess.
                val typeInt = source.readInt()
                // An unknown tag yields null, and then nothing further is read from the parcel.
                val state = when (typeInt) {
                    0 -> AppWait(
                        startTime = source.readLong(),
                    )

                    1 -> SmsWait(
                        startTime = source.readLong(),
                        timeoutMillis = source.readLong(),
                        attempts = source.readInt()
                    )

                    // NotReceive is written attempts first and timeout second, unlike the
                    // time-based states, so its reads follow that order.
                    2 -> NotReceive(
                        attempts = source.readInt(),
                        timeoutMillis = source.readLong()
                    )

                    3 -> VoiceCallWait(
                        startTime = source.readLong(),
                        timeoutMillis = source.readLong(),
                    )

                    4 -> CallResetWait(
                        startTime = source.readLong(),
                        timeoutMillis = source.readLong(),
                        maxCalls = source.readInt(),
                        attempts = source.readInt()
                    )

                    5 -> EmailWait(
                        startTime = source.readLong()
                    )

                    // A null mask read from the parcel becomes an empty string.
                    6 -> CallResetWithPhoneWait(
                        startTime = source.readLong(),
                        timeoutMillis = source.readLong(),
                        maxCalls = source.readInt(),
                        attempts = source.readInt(),
                        callerPhoneMask = source.readString().orEmpty(),
                    )

                    7 -> CheckAccess(
                        startTime = source.readLong()
                    )

                    else -> null
                }
                state?.apply {
                    // Reads the previous state, which writeState wrote last, through this same
                    // CREATOR. A null previous ends the chain.
                    previous = source.readParcelable(CodeState::class.java.classLoader)
                }
                return state
            }
        }

        // Writes a type tag, the state's own fields and then the previous state; unknown states write nothing.
        fun writeState(state: CodeState, dest: Parcel, flags: Int) {
            when (state) {
                is AppWait -> {
                    dest.writeInt(0)
                    dest.writeLong(state.startTime)
                }
                is SmsWait -> {
                    dest.writeInt(1)
                    dest.writeLong(state.startTime)
                    dest.writeLong(state.timeoutMillis)
                    dest.writeInt(state.attempts)
                }
                is NotReceive -> {
                    dest.writeInt(2)
                    dest.writeInt(state.attempts)
                    dest.writeLong(state.timeoutMillis)
                }
                is VoiceCallWait -> {
                    dest.writeInt(3)
                    dest.writeLong(state.startTime)
                    dest.writeLong(state.timeoutMillis)
                }
                is CallResetWithPhoneWait -> {
                    // This branch must come before the CallResetWait one, because the subclass
                    // also matches is CallResetWait. In the wrong order it would be written with
                    // tag 4 and lose its callerPhoneMask.
                    dest.writeInt(6)
                    dest.writeLong(state.startTime)
                    dest.writeLong(state.timeoutMillis)
                    dest.writeInt(state.maxCalls)
                    dest.writeInt(state.attempts)
                    dest.writeString(state.callerPhoneMask)
                }
                is CallResetWait -> {
                    dest.writeInt(4)
                    dest.writeLong(state.startTime)
                    dest.writeLong(state.timeoutMillis)
                    dest.writeInt(state.maxCalls)
                    dest.writeInt(state.attempts)
                }
                is EmailWait -> {
                    dest.writeInt(5)
                    dest.writeLong(state.startTime)
                }
                is CheckAccess -> {
                    dest.writeInt(7)
                    dest.writeLong(state.startTime)
                }
                else -> return
            }
            // writeParcelable calls writeToParcel on the previous state, which comes back into
            // writeState. The history is therefore written newest first, down to a null previous.
            dest.writeParcelable(state.previous, flags)
        }
    }
}
