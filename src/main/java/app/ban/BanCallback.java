/*
 * Callback contract for a ban flow's outcome: a list of codes, a cancellation or a failure.
 */
package app.ban;

import java.util.List;

public interface BanCallback {

    void onSuccess(List<String> codes);

    void onCancel();

    void onFailure(Throwable throwable);

}
