package ru.pelraro.libverify.controls;

import ru.pelraro.libverify.api.VerificationApi;

/**
 * Told what a verification controller's screen should show: loading, the manual-entry state, an
 * error, a received SMS.
 */
public interface ControllerListener {
    void k(VerificationApi.VerificationError error);

    void g();

    void a(boolean loading);

    void h(VerificationController.ManualScreenState state);

    void b(String sms);
}
