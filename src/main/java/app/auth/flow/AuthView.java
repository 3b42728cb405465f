/*
 * Screen contract for the auth flow: the activity, a progress indicator, progress wrapping for Rx
 * streams, and toast or dialog messages.
 */
package app.auth.flow;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import androidx.fragment.app.FragmentActivity;

import app.auth.errors.ErrorMessageMapper;


public interface AuthView {

    FragmentActivity getActivity();

    void setProgressVisible(boolean visible);

    <T> Observable<T> wrapProgressObservable(Observable<T> observable);

    <T> Single<T> wrapProgressSingle(Single<T> single);

    void showToast(String message);

    void showError(ErrorMessageMapper.VkErrorMessage errorMessage);

    void showErrorDialog(String message);


    /**
     * Holds the shared error routing; it goes only through the view's own showToast and
     * showErrorDialog, so any implementation can call it from showError.
     */
    final class AuthViewHelper {
        // Shows the error text as a toast or as a dialog, as the error asks for.
        public static void showResultError(AuthView view, ErrorMessageMapper.VkErrorMessage error) {
            if (error.isToastFlag()) {
                view.showToast(error.getText());
            } else {
                view.showErrorDialog(error.getText());
            }
        }
    }

}
