package app.identity;

import c20.l_2;

import d20.g_2;

import s10.s_2;

/**
 * Function object bound to one fragment that calls openCityChooser with its region argument.
 */
final class OpenCityChooserRef extends g_2 implements l_2 {
    OpenCityChooserRef(Object ref) {
        super(1, ref, IdentityCardFragment.class, "openCityChooser", "openCityChooser(I)V", 0);
    }

    @Override
    public Object a(Object param) {
        // The argument must be a Number, otherwise this throws ClassCastException.
        int region = ((Number) param).intValue();
        IdentityCardFragment.openCityChooser((IdentityCardFragment) this.b, region);
        return s_2.a;
    }
}
