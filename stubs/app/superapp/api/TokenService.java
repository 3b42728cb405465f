// Stand-in for the wallet's card tokenization service: no wallet is connected here, so no card is
// tokenized (no screen starts) and its server calls fail as offline.
package app.superapp.api;

import android.app.Activity;
import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;

import welleza.tokenization.CardNetwork;
import welleza.tokenization.TokenizationData;

public class TokenService {

    public void attach(Context context) {
    }

    public void startTokenization(Activity activity, TokenizationData data, int requestCode) {
    }

    public Single<Boolean> checkTokens(String[] tokens, CardNetwork network) {
        return Single.error(offline());
    }

    public Single<String> getWalletId() {
        return Single.error(offline());
    }

    public Single<String> getClientId() {
        return Single.error(offline());
    }

    private static IOException offline() {
        return new IOException("The wallet service is offline");
    }
}
