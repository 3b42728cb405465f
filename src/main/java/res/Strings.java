/*
 * Holds thirteen string ids copied from R.string, each under its own R name, for alerts, prompts,
 * download messages and auth errors.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Strings {
    public static final int alertConfirmButton = R.string.alertConfirmButton;
    public static final int alertMessage = R.string.alertMessage;
    public static final int auth_load_network_error = R.string.auth_load_network_error;
    /**
     * This is a string id, while ResIds.cancelButton is a view id with the same name; the two are
     * different resource types.
     */
    public static final int cancelButton = R.string.cancelButton;
    public static final int confirmButton = R.string.confirmButton;
    public static final int downloadMessage = R.string.downloadMessage;
    public static final int downloadUseMobileNetwork = R.string.downloadUseMobileNetwork;
    public static final int mailru_subtitle = R.string.mailru_subtitle;
    public static final int mailru_title = R.string.mailru_title;
    public static final int nonWifiDownloadPrompt = R.string.nonWifiDownloadPrompt;
    public static final int promptTitle = R.string.promptTitle;
    public static final int similarCompaniesEmpty = R.string.similarCompaniesEmpty;
    public static final int vk_auth_error = R.string.vk_auth_error;
}
