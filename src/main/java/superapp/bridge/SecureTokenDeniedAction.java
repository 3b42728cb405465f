package superapp.bridge;

import app.webview.BridgeMethod;
import base.VoidResult;
import callbacks.Action0;
import errors.ApiErrors;
import util.BaseLambda;

/**
 * Answers SECURE_TOKEN_GET with USER_DENIED as an API error on the wallet's bridge.
 */
final class SecureTokenDeniedAction
extends BaseLambda
implements Action0 {
    final WalletBridge handler;

    SecureTokenDeniedAction(WalletBridge walletBridge) {
        super(0);
        this.handler = walletBridge;
    }

    @Override
    public Object invoke() {
        WalletBridge.getBridge(this.handler).sendApiError(BridgeMethod.SECURE_TOKEN_GET, ApiErrors.ApiErrorCode.toApiError(ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 7, null));
        return VoidResult.INSTANCE;
    }
}
