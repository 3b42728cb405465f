package ru.pelraro.auth.sdk;

/** Part of the stand-in for the Mail.ru ID sign-in SDK: the answer of a call, or its error. */
public interface ResultListener<R, E> {
    void onResult(R result);

    void onError(E error);
}
