package app.auth.flow;

import androidx.fragment.app.FragmentActivity;

import app.auth.errors.ErrorMessageMapper;

import u00.m_2;
import u00.t_2;

/**
 * UI surface the auth presenters drive: progress, toasts and error dialogs.
 */
public interface AuthView {

    FragmentActivity getActivity();

    void setProgressVisible(boolean visible);

    <T> m_2<T> wrapProgressObservable(m_2<T> observable);

    <T> t_2<T> wrapProgressSingle(t_2<T> single);

    void showToast(String message);

    /**
     * ActivityAuthView routes this through AuthViewHelper, so the error's toast flag picks toast
     * or dialog.
     */
    void showError(ErrorMessageMapper.VkErrorMessage errorMessage);

    void showErrorDialog(String message);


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
