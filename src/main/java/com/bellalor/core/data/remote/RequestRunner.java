/*
 * Runs Retrofit calls synchronously on a shared background pool and turns each outcome into a
 * Response2 or an ErrorResult for a ResponseListener. enqueue and enqueueWithTasks wrap the
 * caller's listener so that results are delivered directly, posted to the main thread, or queued
 * on a LifecycleTaskQueue. scheduleRequest hands the call to executeCall, which waits out an
 * optional delay, executes the call, classifies the reply and then calls onSuccess or onFailure.
 * reportError filters failures and listener crashes before they are recorded through Logger2, and
 * buildErrorContext adds request and session details.
 */
package com.bellalor.core.data.remote;

import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.ApiError;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.CrossThreadException;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okhttp3.internal.http2.StreamResetException;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;

public class RequestRunner {
    /**
     * Threads are created on demand and reused while idle; createThread gives each one a fixed
     * name and makes it non-daemon.
     */
    private static final Executor requestExecutor = Executors.newCachedThreadPool(RequestRunner::createThread);

    /**
     * Wraps all the pairs in one listener, so the call runs only once. new Exception() is created
     * here, on the caller's thread, so that its stack trace can later be attached to listener
     * crashes. Only onSuccess and onFailure forward to the pairs; the other hooks keep the
     * RequestCallbacks defaults.
     */
    private <T> void dispatchToListeners(final long timer, final Object type, final Call<T> call, final boolean inMain, final Pair<ResponseListener<T>, LifecycleTaskQueue>... callbacks) {
        scheduleRequest(timer, type, call, new Exception(), new ResponseListener<T>() {
            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onFailure(ErrorResult error, Call<T> call) {
                for (Pair<ResponseListener<T>, LifecycleTaskQueue> pair : callbacks) {
                    ResponseListener<T> listener = pair.first;
                    LifecycleTaskQueue tasksRecord = pair.second;
                    Runnable task = () -> listener.onFailure(error, call);
                    // Each pair is delivered in this order of precedence: a LifecycleTaskQueue
                    // first, then, when inMain is set, a post to the main handler, and otherwise a
                    // direct call on the pool thread. A direct listener that throws ends the loop,
                    // so the later pairs are not called.
                    if (tasksRecord != null) {
                        tasksRecord.executeWhenAttached(task);
                    } else if (inMain) {
                        App.mainHandler.post(task);
                    } else {
                        task.run();
                    }
                }
            }

            @Override
            public void onSuccess(final RequestRunner.Response2<T> resp) {
                for (Pair<ResponseListener<T>, LifecycleTaskQueue> pair : callbacks) {
                    ResponseListener<T> listener = pair.first;
                    LifecycleTaskQueue tasksRecord = pair.second;
                    Runnable task = () -> listener.onSuccess(resp);
                    if (tasksRecord != null) {
                        tasksRecord.executeWhenAttached(task);
                    } else if (inMain) {
                        App.mainHandler.post(task);
                    } else {
                        task.run();
                    }
                }
            }
        });
    }

    /**
     * SocketTimeoutException is tested on its own because it extends InterruptedIOException, not
     * SocketException; ConnectException and other SocketException subclasses match the second
     * test.
     */
    public static boolean isNetworkError(Throwable t) {
        return t instanceof UnknownHostException
                || t instanceof SocketException
                || t instanceof SocketTimeoutException;
    }

    /**
     * Compares the bodies by writing both into Okio buffers and comparing the bytes. A null body
     * writes nothing, so a null body and an empty body count as equal.
     */
    private static boolean isSameRequestBody(RequestBody body1, RequestBody body2) throws IOException {
        if (body1 == body2)
            return true;
        Buffer buffer1 = new Buffer();
        Buffer buffer2 = new Buffer();
        if (body1 != null)
            body1.writeTo(buffer1);
        if (body2 != null)
            body2.writeTo(buffer2);
        Logger2.debug("RequestRunner", "isSameRequestBody: " + buffer1 + " " + buffer2);
        return buffer1.equals(buffer2);
    }

    /**
     * Two calls count as duplicates only when their URL strings match and their bodies serialise
     * to the same bytes. The HTTP method and the headers are not compared, and a body that fails
     * to serialise gives false.
     */
    public static boolean isDuplicateCall(Call oldCall, Call currentCall) {
        if (oldCall == null || currentCall == null || !oldCall.request().url().toString().equals(currentCall.request().url().toString())) {
            return false;
        }
        try {
            return isSameRequestBody(oldCall.request().body(), currentCall.request().body());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs on a pool thread in this order: optional delay, cancellation check, blocking execute,
     * building either a Response2 or an ErrorResult, then one listener callback. A cancelled call
     * returns before any listener is called.
     */
    private static void executeCall(long timer, Call call, Object type, ResponseListener listeners, Exception callerStack) {
        boolean interrupted = false;
        // Sleeps until timer milliseconds have passed on the uptime clock, working out the
        // remainder again after each wake. Example: with timer 1000, an interrupt at 300 ms leaves
        // i = 700, so the thread sleeps again. The interrupt flag is restored only after the wait,
        // because setting it earlier would make each later sleep throw at once.
        if (timer > 0) {
            final long now = SystemClock.uptimeMillis();
            long i = timer;
            do {
                try {
                    Thread.sleep(i);
                } catch (InterruptedException iex) {
                    interrupted = true;
                }
                i = now + timer - SystemClock.uptimeMillis();
            } while (i > 0 && !call.isCanceled());
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        if (call.isCanceled()) {
            Logger2.info("RequestRunner", "execute isCanceled = true");
            return;
        }
        Response resp = null;
        Response2 response = null;
        Throwable throwable = null;
        ErrorResult error = null;

        // Any Throwable from execute becomes an ErrorResult whose httpCode stays 0 and whose
        // errorType comes from ApiErrorResolver.
        try {
            resp = call.execute();
        } catch (Throwable t) {
            throwable = t;
            Log.e("RequestRunner", throwable.toString());
        }
        if (throwable != null) {
            error = new ErrorResult();
            error.tag = type;
            error.throwable = throwable;
            error.errorType = ApiErrorResolver.INSTANCE.getExceptionMessage(throwable);
        }

        if (resp != null) {
            if (resp.isSuccessful()) {
                Object data = resp.body();
                response = new Response2();
                response.call = call;
                response.tag = type;
                response.body = data;
                response.statusCode = resp.code();
                response.timestamp = System.currentTimeMillis();
                // A successful reply with no body is still delivered as a success with body null;
                // the DataNullException only passes through reportError's filters.
                if (data == null) {
                    RequestRunner.reportError(call, resp, new ApiExceptions$DataNullException("response.body()==null"));
                }
            } else {
                error = new ErrorResult();
                error.tag = type;
                error.httpCode = resp.code();
                String errorBody = null;
                ResponseBody responseBody = resp.errorBody();
                // string() reads and closes the error body, so this is its only read. A read
                // failure leaves errorBody null.
                if (responseBody != null) {
                    try {
                        errorBody = responseBody.string();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                error.errorBody = errorBody;
                // Example: a 410 makes retryable false, while a 404 or a 500 leaves it true.
                error.retryable = error.httpCode != 409 && error.httpCode != 410 && error.httpCode != 401 && error.httpCode != 422;

                // throwable now carries the error body as its message, so reportError and
                // buildErrorContext log that body.
                throwable = new Exception(errorBody);
                error.errorType = ApiErrorResolver.INSTANCE.getErrorMessage(error.httpCode, errorBody);
            }
        }


        // response is set only for a reply with a 2xx code. A thrown call or a non-2xx reply
        // reaches onFailure with the error built above.
        if (response != null) {
            if (listeners != null) {
                try {
                    listeners.onSuccess(response);
                } catch (Exception ex) {
                    // Exceptions from a listener are reported with the caller's stack from callerStack when
                    // one was given.
                    RequestRunner.reportError(call, null, new ApiExceptions$LogicErrorException(callerStack != null ? new CrossThreadException(ex, callerStack.getStackTrace()) : ex));
                }
            }
        } else {
            if (listeners != null) {
                try {
                    // reportable is read after onFailure, so a listener can clear it to stop the
                    // report.
                    listeners.onFailure(error, call);

                    if (error.reportable) {
                        RequestRunner.reportError(call, resp, throwable);
                    }
                } catch (Exception ex) {
                    RequestRunner.reportError(call, null, new ApiExceptions$LogicErrorException(callerStack != null ? new CrossThreadException(ex, callerStack.getStackTrace()) : ex));
                }
            }
        }
    }

    private static Thread createThread(Runnable r) {
        // The fixed name marks pool threads in thread dumps and logs.
        Thread t = new Thread(r, "BELLALOR RequestRunner executor service");
        t.setDaemon(false);
        return t;
    }

    /**
     * The order of the checks decides the outcome. Network-style errors and cancel or
     * closed-socket messages are dropped first, logic errors are then recorded unchanged, and
     * known status codes get their own exception class. Example: a 410 reply carries
     * Exception(errorBody), matches none of the codes or transport types, and is recorded as
     * ExpWTF with the prefix api_error. Anything thrown while classifying goes to
     * Logger2.logException instead.
     */
    private static void reportError(Call call, Response resp, Throwable t) {
        try {
            if (RequestRunner.isNetworkError(t) || "Socket is closed".equals(t.getMessage()) || "Socket closed".equals(t.getMessage()) || "Canceled".equals(t.getMessage())
                    || (t.getMessage() != null && t.getMessage().contains("end of stream"))) {// network errors are not reported
            } else if (call == null) {// without a call there is nothing to report
            } else if (t instanceof ApiExceptions$LogicErrorException) {
                Logger2.recordException(t, true);
            } else if (resp != null && resp.code() == 401) {
                Logger2.recordException(new ApiExceptions$Exp401("api_error401 " + buildErrorContext(call, t)), true);
            } else if (resp != null && resp.code() == 403) {
                Logger2.recordException(new ApiExceptions$Exp403("api_error403 " + buildErrorContext(call, t)), true);
            } else if (resp != null && resp.code() == 404) {
                Logger2.recordException(new ApiExceptions$Exp404("api_error404 " + buildErrorContext(call, t)), true);
            } else if (resp != null && resp.code() == 409) {
                Logger2.recordException(new ApiExceptions$Exp409("api_error409 " + buildErrorContext(call, t)), true);
            } else if (resp != null && resp.code() == 422) {
                Logger2.recordException(new ApiExceptions$Exp422("api_error422 " + buildErrorContext(call, t)), true);
            } else if (resp != null && resp.code() >= 500 && resp.code() < 600) {
                Logger2.recordException(new ApiExceptions$Exp500("api_error500-599 " + buildErrorContext(call, t)), true);
            } else if (t instanceof CertificateException || t instanceof SSLException || t instanceof ApiExceptions$DataNullException || t instanceof StreamResetException || t instanceof EOFException) {
                // transport and empty-body errors are not reported
            } else {
                Logger2.recordException(new ApiExceptions$ExpWTF("api_error " + buildErrorContext(call, t)), true);
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * Builds one line of context: the HTTP method, the role and login flags, the two
     * service-availability flags, the push token, the full URL and the throwable's toString.
     */
    private static String buildErrorContext(Call call, Throwable t) {
        return call.request().method() + " roleIsSelected=" + UserRole.hasRole() + " isRecr=" + UserRole.isRecruiter() + " isLoggedIn=" + UserSession.isLoggedIn() + " gps=" + DeviceUtils2.isGmsAvailable() + " hps=" + DeviceUtils2.isHmsAvailable() + " pt=" + PushManager.getInstance().getPushToken() + " " + call.request().url() + " " + t;
    }

    /**
     * callerStack should hold the caller's stack. When it is null, listener crashes are reported without it.
     */
    public <T> void scheduleRequest(final long timer, final Object type, final Call<T> call, final Exception callerStack, final ResponseListener<T> listeners) {
        // Returns at once, and executeCall runs later on a pool thread. Of the listener's hooks,
        // only onSuccess and onFailure are called on this path.
        requestExecutor.execute(() -> executeCall(timer, call, type, listeners, callerStack));
    }

    /**
     * inMain is passed as true, so when tasksRecord is null the result is posted to the main
     * thread.
     */
    public <T> void enqueueWithTasks(final LifecycleTaskQueue tasksRecord, final long timer, final Object type, final Call<T> call, final ResponseListener<T> listeners) {
        dispatchToListeners(timer, type, call, true, new Pair<>(listeners, tasksRecord));
    }

    /**
     * With no task queue, inMain alone decides between posting to the main thread and running on
     * the pool thread.
     */
    public <T> void enqueue(final long timer, final Object type, final Call<T> call, final boolean inMain, final ResponseListener<T> listeners) {
        dispatchToListeners(timer, type, call, inMain, new Pair<>(listeners, null));
    }

    /**
     * Only onSuccess must be implemented; the other hooks default to the RequestCallbacks ones.
     */
    public interface ResponseListener<T> {
        default boolean isCanceled() {
            return RequestCallbacks.shouldIgnore(this);
        }

        default void showProgress(Object type, boolean def) {
            RequestCallbacks.showProgressDefault(this, type, def);
        }

        default void hideProgress(Object type, boolean def) {
            RequestCallbacks.hideProgressDefault(this, type, def);
        }

        /**
         * The only hook without a default. For a successful reply with an empty body,
         * response.body is null.
         */
        void onSuccess(Response2<T> response);

        default void onFailure(ErrorResult error, Call<T> call) {
            RequestCallbacks.onError(this, error, call);
        }
    }

    public interface Finisher {
        void run();
    }

    /**
     * httpCode stays 0 when no HTTP response arrived because the call threw.
     */
    public static class ErrorResult {
        /**
         * Set by ApiErrorResolver: from the exception for thrown calls, and from the code and body
         * for HTTP errors.
         */
        public String errorType;
        /**
         * Raw error body text; null for thrown calls or when reading the body failed.
         */
        public String errorBody;
        public int httpCode;
        public Throwable throwable;
        // false for the 401, 409, 410 and 422 responses
        public boolean retryable = true;
        public boolean visible = true;
        public boolean cacheable = true;
        public Finisher onDone;
        public boolean handled;
        // when set, the failure is passed on to the crash log
        public boolean reportable = true;
        public boolean reported;
        // tag of the request the error belongs to
        public Object tag;

        public ApiError getApiError() {
            // Parses errorBody as JSON into ApiError again on every call; the result is not
            // cached.
            return JsonUtils.parseObject(errorBody, ApiError.class);
        }

        public boolean hasNoHttpResponse() {
            return httpCode == 0;
        }
    }

    /**
     * Success result: body is the converted body and may be null, statusCode is the 2xx code,
     * timestamp is the wall-clock time in ms when the reply was handled, and tag is the type
     * passed with the request.
     */
    public static class Response2<T> {
        public Call<T> call;
        public Object tag;
        public T body;
        public int statusCode;
        public long timestamp;
    }
}
