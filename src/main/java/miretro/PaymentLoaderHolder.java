package miretro;

import android.content.Context;

import dialog2.BottomSheetFragment;

import app.divider.DividerDecoration;

import app.divider.IntMapper;

import ui.extensions.ActivityThemeKt;

/**
 * Builds a bottom sheet with an item decoration.
 *
 * Creates a new builder on every call.
 */
public final class PaymentLoaderHolder {

    public static final PaymentLoaderHolder instance = new PaymentLoaderHolder();

    private PaymentLoaderHolder() {}

    /**
     * Every call returns a new themed builder with its own divider decoration, so builders are
     * never shared between sheets.
     */
    public final BottomSheetFragment.DefaultBuilder create(Context context) {
        return ActivityThemeKt.applyActivityTheme(new BottomSheetFragment.DefaultBuilder(context, null))
                .setItemDecoration(
                        new DividerDecoration(context).setProvider(new LoaderCallbacks())
                );
    }

    /**
     * Maps view types and ordered positions to the integer codes that the divider decoration asks
     * for.
     */
    static final class LoaderCallbacks implements IntMapper {

        @Override
        public int mapCode(int viewType) {
            // Every view type maps to code 0, whatever its value.
            return 0;
        }

        @Override
        public int mapIndex(int orderedCode) {
            // only the first position is mapped to a non-zero value
            switch (orderedCode) {
                case 0:
                    return 4;
                default:
                    return 0;
            }
        }
    }
}
