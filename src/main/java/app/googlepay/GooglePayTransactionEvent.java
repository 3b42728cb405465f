/*
 * Value holder that pairs an Intent, which may be null, with an int result code, both set once in
 * the constructor. Equality, hashing and the string form all use both fields, so two events with
 * equal intents and the same code are interchangeable as map keys.
 */
package app.googlepay;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayTransactionEvent {
    private final Intent data;
    private final int resultCode;

    public GooglePayTransactionEvent(Intent intent, int resultCode) {
        this.data = intent;
        this.resultCode = resultCode;
    }

    public final Intent getData() {
        return this.data;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayTransactionEvent)) {
            return false;
        }
        GooglePayTransactionEvent other = (GooglePayTransactionEvent) obj;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return this.resultCode == other.resultCode;
    }

    @Override
    public int hashCode() {
        Intent intent = this.data;
        // A null intent counts as hash 0, so a null intent with code -1 hashes to 0*31 + -1 = -1.
        return ((intent == null ? 0 : intent.hashCode()) * 31) + this.resultCode;
    }

    @Override
    public String toString() {
        Intent intent = this.data;
        int code = this.resultCode;
        return "GooglePayTransactionEvent(data=" + intent + ", resultCode=" + code + ")";
    }
}
