/*
 * Landing screen with an image, a title, content text, up to three action buttons and a close
 * button. onCreate inflates the layout and finds the views, then calls loadLandingFromIntent,
 * which can call renderLanding right away; the views must therefore exist before that call.
 * renderLanding looks up the landing for activityId, chooses the dark or light image and colors
 * from the current night mode, fills in the texts and buttons, and applies the color scheme, using
 * resource colors as fallbacks. A button tap marks the landing closed, posts BUTTON_ACTION with
 * the button's index and finishes.
 */
package ru.pelraro.libnotify.ui.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.core.content.res.ResourcesCompat;

import logging.Logger2;

import app.event.AppEventType;
import app.event.EventMessages;

import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.ui.views.NotifyImageView;
import ru.pelraro.notify.core.utils.BundleUtils;

import notify.internal.NotifyFactory;

public class NewImageAndTextActivity extends BaseLandingActivity {

    public FrameLayout contentFrame;

    public NotifyImageView imageView;

    public TextView titleText;

    public TextView contentText;

    public Button[] actionButtons;

    public AppCompatImageButton closeButton;

    /**
     * NOTIFICATION messages use the findLanding helper and INAPP messages read the landing map
     * directly. Any other type throws, and handleMessage then reports a render failure. A missing
     * landing only finishes the screen, with no failure event.
     */
    @Override
    public void renderLanding(final NotifyGcmMessage message) throws Throwable {
        final NotifyGcmMessage.Notification.Landing landing;
        switch (message.getType()) {
            case NOTIFICATION: {
                landing = NotifyGcmMessage.Notification.findLanding(activityId, message.getNotification().getLandingMap());
                break;
            }
            case INAPP: {
                landing = (NotifyGcmMessage.Notification.Landing) message.getInApp().getLandingMap().get(activityId);
                break;
            }
            default:
                throw new IllegalArgumentException("Not support type " + message.getType());
        }
        if (landing == null) {
            Logger2.warn("NewImageAndTextActivity", "No landing for message: %s", message);
            finish();
            return;
        }

        // Keeps only the night-mode bits of uiMode so they can be compared with UI_MODE_NIGHT_YES.
        final int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;

        final NotifyGcmMessage.Notification.Landing.Activity activity = landing.getActivity();
        final NotifyGcmMessage.Notification.Landing.Template current = activity.getTemplate();
        final String messageId = message.getMessageId();
        final String imageUrl;
        // The dark-mode image is used only when it is non-empty; otherwise the light image URL
        // serves both modes.
        if (isDarkMode && !TextUtils.isEmpty(current.dm_image_url)) {
            imageUrl = current.dm_image_url;
        } else {
            imageUrl = current.image_url;
        }
        // With no image URL the image view is hidden entirely.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.loadImage(imageUrl, messageId);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Font names come from string resources and are used as asset paths. An empty name keeps
        // the view's default typeface.
        String contentFont = getString(StringIds.contentFont);
        String titleFont = getString(StringIds.titleFont);
        if (!TextUtils.isEmpty(titleFont)) {
            Typeface font = Typeface.createFromAsset(getAssets(), titleFont);
            titleText.setTypeface(font);
        }
        // The title is set only when it is non-empty; the content text is always set.
        if (!TextUtils.isEmpty(NotifyGcmMessage.requireString(current.title, "Title"))) {
            setHtmlText(titleText, NotifyGcmMessage.requireString(current.title, "Title"));
        }
        setHtmlText(contentText, NotifyGcmMessage.requireString(current.content, "Content"));
        if (!TextUtils.isEmpty(contentFont)) {
            Typeface font = Typeface.createFromAsset(getAssets(), contentFont);
            contentText.setTypeface(font);
        }

        final NotifyGcmMessage.Notification.Button[] buttons = activity.getButtons();
        // The count is the smaller of views and payload buttons. With 3 views and 2 buttons, only
        // the first two are filled and shown; the third keeps its layout state.
        final int btnCount = Math.min(actionButtons.length, buttons.length);
        final String buttonFont = getString(StringIds.buttonFont);
        for (int i = 0; i < btnCount; ++i) {
            final Button button = actionButtons[i];
            // The loop variable keeps changing, so each listener captures its own index copy.
            final int buttonIndex = i;
            button.setText(NotifyGcmMessage.requireString(buttons[buttonIndex].text, "Text"));
            button.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(buttonFont)) {
                Typeface font = Typeface.createFromAsset(getAssets(), buttonFont);
                button.setTypeface(font);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markClosedByUser();
                    final Bundle bundle = createResultBundle();
                    bundle.putInt("button_index", buttonIndex);
                    final Message event = EventMessages.create(
                            AppEventType.NOTIFY_MANAGER_BUTTON_ACTION,
                            bundle
                    );
                    NotifyFactory.getApi(NewImageAndTextActivity.this).post(event);
                    finish();
                }
            });
        }
        // Picks dm_colors or colors. A null scheme makes every color fall back to its resource.
        applyColorScheme(isDarkMode ? activity.getTemplate().dm_colors : activity.getTemplate().colors, isDarkMode);
    }

    /**
     * Each of the five colors is resolved from the payload or, failing that, from its light or
     * dark resource. A null result leaves that part of the UI unchanged. The text color is applied
     * to both title and content, and the accent color tints links and button backgrounds.
     */
    public final void applyColorScheme(NotifyGcmMessage.Notification.Landing.ColorScheme colorScheme, boolean isDarkMode) throws Exception {
        Integer accent = resolveColor(
                this,
                colorScheme == null ? null : NotifyGcmMessage.parseColor(colorScheme.accent),
                StringIds.accentColor,
                StringIds.accentColorDark,
                isDarkMode
        );
        Integer close = resolveColor(
                this,
                colorScheme == null ? null : NotifyGcmMessage.parseColor(colorScheme.close_btn),
                StringIds.closeColor,
                StringIds.closeColorDark,
                isDarkMode
        );
        Integer bg = resolveColor(
                this,
                colorScheme == null ? null : NotifyGcmMessage.parseColor(colorScheme.bg),
                StringIds.backgroundColor,
                StringIds.backgroundColorDark,
                isDarkMode
        );
        Integer title = resolveColor(
                this,
                colorScheme == null ? null : NotifyGcmMessage.parseColor(colorScheme.text),
                StringIds.textColor,
                StringIds.textColorDark,
                isDarkMode
        );
        Integer btnText = resolveColor(
                this,
                colorScheme == null ? null : NotifyGcmMessage.parseColor(colorScheme.btn_text),
                StringIds.buttonTextColor,
                StringIds.buttonTextColorDark,
                isDarkMode
        );

        if (close != null) {
            Drawable drawable = ResourcesCompat.getDrawable(
                    getResources(),
                    DrawableIds.closeIcon,
                    getTheme()
            );
            // SRC_ATOP tints the icon's opaque pixels and leaves its transparent areas alone.
            drawable.setColorFilter(close, PorterDuff.Mode.SRC_ATOP);
            closeButton.setImageDrawable(drawable);
        }

        if (accent != null) {
            titleText.setLinkTextColor(accent);
            contentText.setLinkTextColor(accent);
        }

        if (bg != null) {
            contentFrame.setBackgroundColor(bg);
        }

        if (title != null) {
            titleText.setTextColor(title);
            contentText.setTextColor(title);
        }

        // All three button views are styled, including any left hidden.
        for (int i = 0; i < actionButtons.length; ++i) {
            Button button = actionButtons[i];
            if (accent != null) {
                // The cast requires each button background in the layout to be a shape
                // (GradientDrawable).
                GradientDrawable ico = (GradientDrawable) button.getBackground();
                ico.setColor(accent);
            }
            if (btnText != null) {
                button.setTextColor(btnText);
            }
        }
    }

    /**
     * Hands the payload color and the resource id for the current mode to
     * BundleUtils.resolveColor.
     */
    public static Integer resolveColor(Context context, Integer color, int resId, int resIdDM, boolean isDarkMode) {
        if (isDarkMode) {
            return BundleUtils.resolveColor(context, color, resIdDM);
        }

        return BundleUtils.resolveColor(context, color, resId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.imageAndTextActivity);

        // On KitKat and above the content draws under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On P and above the window may extend into the short-edge display cutout.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        closeButton = findViewById(ViewIds.closeButton);
        imageView = findViewById(ViewIds.image);
        contentFrame = findViewById(ViewIds.contentFrame);

        contentText = findViewById(ViewIds.content);
        // This order sets button_index: index 0 is the first button, index 2 the third.
        actionButtons = new Button[] {
                findViewById(ViewIds.firstButton),
                findViewById(ViewIds.secondButton),
                findViewById(ViewIds.thirdButton)
        };
        titleText = findViewById(ViewIds.title);
        contentText = findViewById(ViewIds.content);

        // On false the activity is already finishing, so no further setup is done.
        if (!loadLandingFromIntent()) {
            return;
        }

        // Set after loadLandingFromIntent, because createCloseListener reports an error when the
        // ids are still empty.
        closeButton.setOnClickListener(createCloseListener());

        // On M and above the close button gets the theme's borderless ripple as its background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
            closeButton.setBackgroundResource(outValue.resourceId);
        }
    }
}
