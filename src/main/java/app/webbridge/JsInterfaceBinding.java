/*
 * Immutable pairing of a name with an auth bridge, compared by value. Two bindings are equal only
 * when both the name and the bridge are equal, and the hash combines the same two fields so that
 * equal bindings hash alike.
 */
package app.webbridge;

import kotlin.jvm.internal.Intrinsics;

public final class JsInterfaceBinding {
    private final String name;
    private final AuthBridgeBase bridge;

    public JsInterfaceBinding(String name, AuthBridgeBase bridge) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.name = name;
        this.bridge = bridge;
    }

    public final AuthBridgeBase getBridge() {
        return bridge;
    }

    public final String getName() {
        return this.name;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsInterfaceBinding)) {
            return false;
        }
        JsInterfaceBinding otherBinding = (JsInterfaceBinding) other;
        // Names are compared first, and the bridges are compared only when the names match.
        return !Intrinsics.areEqual(this.name, otherBinding.name) ? false : Intrinsics.areEqual(this.bridge, otherBinding.bridge);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Bridge equality and hashing come from the bridge's own equals and hashCode.
        return (this.name.hashCode() * 31) + this.bridge.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        // The label in the text form is JavascriptInterface, not the class name.
        return "JavascriptInterface(name=" + this.name + ", bridge=" + this.bridge + ")";
    }
}
