/*
 * Fluent builder that holds one int value and packs it into a new Bundle under the key
 * "capabilities".
 */
package ads.mediation;

import android.os.Bundle;

public final class CapabilitiesBuilder {
    private int capabilities;

    // Always stores 1, whatever capability is passed.
    public final CapabilitiesBuilder enableCapability(int capability) {
        this.capabilities = 1;
        return this;
    }

    /**
     * Each call makes a fresh Bundle; if enableCapability was never called, the stored value is 0.
     */
    public final Bundle toBundle() {
        Bundle capabilities = new Bundle();
        capabilities.putInt("capabilities", this.capabilities);
        return capabilities;
    }
}
