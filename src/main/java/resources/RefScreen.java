/*
 * Gives this package names for ids in the generated R class: most are view ids under R.id, and
 * three are layout ids under R.layout. Several names differ from the R field they copy, so the
 * right-hand side, not the name, tells which view or layout a constant reaches.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class RefScreen {
    public static final int bottomButton = R.id.bottomButton;
    public static final int continue_button = R.id.confirmButton; // the verification screen's button (VerificationBinding.button)
    public static final int createJobButton = R.id.createJobButton;
    /**
     * A layout id, not a view id, so it belongs where a layout is inflated rather than in a view
     * lookup; the same holds for oauthContainerLayout and vk_loading_button.
     */
    public static final int external_service_login_button = R.layout.external_service_login_button;
    public static final int extraSocialButton = R.id.lastImageButton; // LoginActivity's ImageButtonsBinding.lastButton
    public static final int findJobButton = R.id.findJobButton;
    public static final int oauthContainerLayout = R.layout.oauth_container_layout;
    public static final int phoneButton = R.id.actionButton; // ImageButtonsBinding.button
    public static final int primarySocialButton = R.id.firstImageButton; // ImageButtonsBinding.firstButton
    public static final int resend_text = R.id.resendText; // VerificationBinding.resendText
    public static final int secondarySocialButton = R.id.secondImageButton; // ImageButtonsBinding.secondButton
    public static final int switchRoleButton = R.id.heading; // ImageButtonsBinding.title
    public static final int vkButton = R.id.thirdImageButton; // ImageButtonsBinding.thirdButton
    public static final int vk_loading_button = R.layout.vk_loading_button;
}
