package app.superapp.api;

import android.app.Activity;

import com.vk.superapp.bridges.dto.PurchaseType;

import io.reactivex.rxjava3.core.Single;

/**
 * Used when the host gives no purchase bridge: purchases are not available, and a request is
 * answered UNAVAILABLE (nothing is bought).
 */
public class DefaultPurchaseProvider implements PurchaseProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public Single<PurchaseResultData> requestPurchase(String productId, PurchaseType params, Activity activity) {
        return Single.just(new PurchaseResultData(PurchaseResult.UNAVAILABLE, null));
    }
}
