/*
 * Binds to the mail app's OAuth service and reports the outcome of one call to a client callback.
 * Subclasses supply the four hooks: converting the binder to a service interface, making the call,
 * converting the reply and reading its status code. When the connection comes up, the call runs on
 * a shared background thread. The reply is then posted to the client's executor, which maps its
 * code and invokes the callback.
 */
package ru.pelraro.mailapp.service.oauth;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oauth.Callback;

public abstract class OAuthServiceConnection<S, ServiceResult, ClientResult> implements ServiceConnection {

    /**
     * Static, so all connections share one thread and their service calls run one at a time in
     * submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Callback<ClientResult> callback;
    private final Executor clientExecutor;

    public OAuthServiceConnection(Callback<ClientResult> callback, Executor clientExecutor) {
        this.callback = callback;
        this.clientExecutor = clientExecutor;
    }

    /**
     * Only RESULT_OK passes a converted result. NO_ACCOUNTS and ACCESS_DENIED pass null with their
     * own code. Any other code, including MAIL_APP_ABSENT (-4), is reported as REMOTE_ERROR, as is
     * a null reply.
     */
    private void deliverResult(ServiceResult result, Callback<ClientResult> callback) {
        if (result != null) {
            switch (OAuthResultCode.fromCode(getResultCode(result))) {
                case RESULT_OK:
                    callback.onResult(toClientResult(result), OAuthResultCode.RESULT_OK);
                    break;
                case NO_ACCOUNTS:
                    callback.onResult(null, OAuthResultCode.NO_ACCOUNTS);
                    break;
                case ACCESS_DENIED:
                    callback.onResult(null, OAuthResultCode.ACCESS_DENIED);
                    break;
                default:
                    callback.onResult(null, OAuthResultCode.REMOTE_ERROR);
            }
        } else {
            callback.onResult(null, OAuthResultCode.REMOTE_ERROR);
        }
    }

    /**
     * Hops from the background thread to the client's executor, so the callback runs wherever the
     * client asked.
     */
    private void postResult(final ServiceResult result) {
        clientExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deliverResult(result, callback);
            }
        });
    }

    abstract S toServiceInterface(IBinder service);

    abstract ServiceResult callService(S service) throws RemoteException;

    abstract ClientResult toClientResult(ServiceResult res);

    abstract int getResultCode(ServiceResult result);

    protected String getServiceClassName() {
        return "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV2";
    }

    /**
     * The service name from getServiceClassName becomes the intent action, and the fixed package
     * pins the intent to that single app.
     */
    public Intent createIntent() {
        Intent intent = new Intent(getServiceClassName());
        intent.setPackage("ru.pelraro.mailapp");
        return intent;
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Log.d("OAuthServiceConnection", "onBindingDied");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("OAuthServiceConnection", "onServiceConnected");
        // Runs on the thread delivering onServiceConnected, outside the try below, so an exception
        // here never reaches the callback.
        final S serviceInterface = toServiceInterface(service);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    postResult(callService(serviceInterface));
                } catch (Exception e) {
                    postResult(null);
                }
            }
        });

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("OAuthServiceConnection", "onServiceDisconnected");
    }
}
