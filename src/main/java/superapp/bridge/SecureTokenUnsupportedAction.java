/*
 * Sends UNSUPPORTED_PLATFORM as the SECURE_TOKEN_GET error through the WalletBridge's bridge and
 * returns Unit; it takes no arguments and holds only the WalletBridge.
 */
package superapp.bridge;

import app.webview.BridgeMethod;
import errors.ApiErrors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecureTokenUnsupportedAction
extends Lambda<Unit>
implements Function0<Unit> {
    final WalletBridge handler;

    SecureTokenUnsupportedAction(WalletBridge walletBridge) {
        super(0);
        this.handler = walletBridge;
    }

    @Override
    public Unit invoke() {
        this.handler.getBridge().sendError(BridgeMethod.SECURE_TOKEN_GET, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
        return Unit.INSTANCE;
    }
}
