package com.bellalor.core.util;

/**
 * Background colours for a vacancy logo: each profession label always gets the same colour of a
 * small palette of light tones, so cards of one profession look alike.
 */
public final class ProfessionColors {

    private static final int[] PALETTE = {
            0xFFE3F2FD, 0xFFE8F5E9, 0xFFFFF3E0, 0xFFF3E5F5,
            0xFFE0F7FA, 0xFFFFEBEE, 0xFFF1F8E9, 0xFFEDE7F6
    };

    private ProfessionColors() {
    }

    /**
     * A null or empty label gets the first colour.
     */
    public static int colorForProfession(String professionLabel) {
        if (professionLabel == null || professionLabel.isEmpty()) {
            return PALETTE[0];
        }
        return PALETTE[Math.floorMod(professionLabel.hashCode(), PALETTE.length)];
    }
}
