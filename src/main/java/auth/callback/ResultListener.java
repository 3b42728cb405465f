/*
 * Single-method callback that receives a BottomSheetFragment and returns nothing.
 */
package auth.callback;

import dialog2.BottomSheetFragment;

public interface ResultListener {
    void onResult(BottomSheetFragment fragment);
}
