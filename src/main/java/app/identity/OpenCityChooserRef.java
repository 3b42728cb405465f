/*
 * Function reference bound to an IdentityCardFragment that passes an integer region to the static
 * openCityChooser.
 */
package app.identity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class OpenCityChooserRef extends FunctionReferenceImpl implements Function1 {
    OpenCityChooserRef(Object ref) {
        super(1, ref, IdentityCardFragment.class, "openCityChooser", "openCityChooser(I)V", 0);
    }

    @Override
    public Object invoke(Object param) {
        // Any Number is accepted and narrowed to int, so 12L becomes region 12.
        int region = ((Number) param).intValue();
        IdentityCardFragment.openCityChooser((IdentityCardFragment) this.receiver, region);
        return Unit.INSTANCE;
    }
}
