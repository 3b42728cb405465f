/*
 * Supplies the OAuth service connection hooks for listing accounts. The request sends the SDK
 * client id, and the reply Bundle carries a result code plus a list of account JSON strings, which
 * are parsed into OAuthAccountInfo objects.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import callback.ResultCallback;

import ru.pelraro.auth.sdk.AuthSdk;

public class AccountListFetcher extends OAuthServiceConnection<OAuthInfoService, Bundle, List<OAuthAccountInfo>> {

    public AccountListFetcher(ResultCallback<List<OAuthAccountInfo>> callback, Executor callbackExecutor) {
        super(callback, callbackExecutor);
    }

    @Override
    int parseResponseCode(Bundle response) {
        // A reply without a RESPONSE_CODE entry is treated as OAuthResultCode.REMOTE_ERROR.
        return response.getInt("RESPONSE_CODE", OAuthResultCode.REMOTE_ERROR.getCode());
    }

    @Override
    OAuthInfoService toServiceInterface(IBinder iBinder) {
        return OAuthInfoService.OAuthInfoServiceStub.asInterface(iBinder);
    }

    @Override
    List<OAuthAccountInfo> parseResult(Bundle response) {
        ArrayList<String> rawJsons = response.getStringArrayList("ACCOUNT_LIST");
        List<OAuthAccountInfo> accounts = new ArrayList<>();
        // A missing list yields an empty list, never null, and entries that fromJson rejects are
        // skipped; three strings with one malformed give two accounts.
        if (rawJsons != null) {
            for (String rawJson : rawJsons) {
                OAuthAccountInfo account = OAuthAccountInfo.fromJson(rawJson);
                if (account != null) {
                    accounts.add(account);
                }
            }
        }

        return accounts;
    }

    @Override
    Bundle sendRequest(OAuthInfoService service) throws RemoteException {
        return service.getAccountList(AuthSdk.getInstance().getOAuthParams().getClientId());
    }
}
