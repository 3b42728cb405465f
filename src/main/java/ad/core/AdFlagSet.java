/*
 * Unpacks an int bit mask into one boolean per bit for bits 0 through 12 and keeps the raw mask
 * alongside.
 */
package ad.core;

public class AdFlagSet {

    /**
     * SMALL sets only bit6 and LARGE sets only bit12.
     */
    public static final AdFlagSet SMALL = new AdFlagSet(0x40);
    public static final AdFlagSet LARGE = new AdFlagSet(0x1000);

    public final int flags;

    public final boolean bit0;
    public final boolean bit1;
    public final boolean bit2;
    public final boolean bit3;
    public final boolean bit4;
    public final boolean bit5;
    public final boolean bit6;
    public final boolean bit7;
    public final boolean bit8;
    public final boolean bit9;
    public final boolean bit10;
    public final boolean bit11;
    public final boolean bit12;

    /**
     * Each bitN is true when bit N of flags is set, so 0x41 gives bit0 and bit6; bits above 12
     * stay in flags but get no boolean.
     */
    public AdFlagSet(int flags) {
        this.flags = flags;
        bit0 = (flags & 0x01) == 0x01;
        bit1 = (flags & 0x02) == 0x02;
        bit2 = (flags & 0x04) == 0x04;
        bit3 = (flags & 0x08) == 0x08;
        bit4 = (flags & 0x10) == 0x10;
        bit5 = (flags & 0x20) == 0x20;
        bit6 = (flags & 0x40) == 0x40;
        bit7 = (flags & 0x80) == 0x80;
        bit8 = (flags & 0x100) == 0x100;
        bit9 = (flags & 0x200) == 0x200;
        bit10 = (flags & 0x400) == 0x400;
        bit11 = (flags & 0x800) == 0x800;
        bit12 = (flags & 0x1000) == 0x1000;
    }

    public static AdFlagSet create(int flags) {
        return new AdFlagSet(flags);
    }

    public int getFlags() {
        return flags;
    }
}
