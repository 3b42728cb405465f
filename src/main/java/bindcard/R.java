package bindcard;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class id {
        public static final int vk_pay_card_form = com.bellalor.android.R.id.cardForm;
    }
}
