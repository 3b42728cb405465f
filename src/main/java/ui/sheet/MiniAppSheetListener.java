/*
 * Lists the calls a mini-app sheet can make on its listener, covering lifecycle, loading and retry
 * states, the menu, messages, opening an app or URL, and balance updates.
 */
package ui.sheet;

import com.vk.superapp.api.dto.app.WebApiApplication;

public interface MiniAppSheetListener {
    void close();
    void hideLoading();
    void hideMenu();
    void onCancel();
    void onClose();
    void onCollapse();
    void onConfirm();
    void onExpand();
    void onHidden();
    void onReset();
    void onRetry();
    void onShown();
    void openApp(WebApiApplication webApiApplication);
    void openUrl(String url);
    void showHint(String text);
    void showLoading();
    void showMenu();
    void showMessage(String text);
    void showRetry();
    void showSuccess();
    void updateBalance(long value, boolean flag);
}
