/*
 * Turns a pushed content message into an Android notification configuration for the base
 * NotificationConfig flow. Pinning, sound, vibration, lights, channel and toast text come from the
 * message's notification block, and app string resources supply fallback channel ids, icon, color
 * and sound. On Android O and later, createChannel builds and caches a channel from message
 * fields, and getChannelId and getChannelGroup draw on the same fields. configureBuilder fills the
 * private toast through fillToast and, when the message supplies public text, a separate
 * lock-screen version. Content errors from the message become null where a value is optional, or
 * are rethrown as IllegalArgumentException.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.event.AppEventType;
import app.notify.image.ImageDownloadManager;

import logging.Logger2;
import common.NotifyIntents;
import util.PendingIntentFlags;

import res.DrawableIds;
import res.StringIds;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.notify.core.ui.notifications.NotificationConfig;
import ru.pelraro.notify.core.ui.notifications.NotificationType;

public class ContentNotification extends NotificationConfig {
    public final NotifyGcmMessage message;
    /**
     * Holds the constructor's pinned flag; isPinned returns it, and it selects the silent channel
     * id in getChannelId and configureBuilder.
     */
    public final boolean silent;
    /**
     * Supplies bitmaps for image_url and big_image_url in fillToast.
     */
    public final ImageDownloadManager params;
    /**
     * Cache for createChannel; it stays null below O or when the message names no channel, so the
     * build is tried again on each call.
     */
    public NotificationChannel channel;

    public ContentNotification(Context context, ImageDownloadManager params, NotifyGcmMessage message, boolean pinned) {
        super(context);
        this.params = params;
        this.message = message;
        this.silent = pinned;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.CONTENT;
    }

    @Override
    public boolean isSilent() {
        // False for every message; the pinned flag is reported through isPinned instead.
        return false;
    }

    @Override
    public boolean isPinned() {
        return this.silent;
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public String getChannelId() {
        String channelId;
        // Pinned notifications use the silent channel id from resources. Otherwise a channel built
        // from the message wins on O and later if its id is non-empty, and every other case falls
        // back to the default channel id.
        if (this.silent) {
            channelId = this.context.getString(StringIds.silentChannelId);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // May build and cache the channel as a side effect of asking for the id.
                NotificationChannel channel = this.createChannel();
                if (channel != null && !TextUtils.isEmpty(channel.getId())) {
                    channelId = channel.getId();
                    return channelId;
                }
            }

            channelId = this.context.getString(StringIds.defaultChannelId);
        }

        return channelId;
    }

    @Override
    public NotificationChannelGroup getChannelGroup() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        } else {
            try {
                NotifyGcmMessage.Notification notification = this.message.getNotification();
                // A group is returned only when both group_id and group_name are non-empty; either
                // missing gives null rather than an error.
                if (!TextUtils.isEmpty(notification.group_id) && !TextUtils.isEmpty(notification.group_name)) {
                    return new NotificationChannelGroup(notification.group_id, notification.group_name);
                }

                return null;
            } catch (NotifyGcmMessage.IllegalContentException e) {
                Logger2.error("ContentNotification", "Failed to build notification channel group", e);
                return null;
            }
        }
    }

    @Override
    public NotificationChannel createChannel() {
        // Starts at the DEFAULT mapping so the variable is set before the switch; below O the
        // method returns before it is used.
        int importance = 3;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        } else {
            // Built once and cached; a non-null channel is returned unchanged on later calls.
            if (this.channel == null) {
                try {
                    NotifyGcmMessage.Notification notification = this.message.getNotification();
                    // Both channel_id and channel_name must be non-empty; otherwise the cache is
                    // set to null and callers fall back to resource channel ids.
                    if (!TextUtils.isEmpty(notification.channel_id) && !TextUtils.isEmpty(notification.channel_name)) {
                        String id = notification.channel_id;
                        String name = notification.channel_name;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // A named channel without importance counts as bad content: the
                            // exception is caught below, logged, and the channel left null.
                            if (notification.channel_importance == null) {
                                throw new NotifyGcmMessage.IllegalContentException("channel_importance (ChannelImpotrance) cannot be null!");
                            }

                            // Maps LOW, DEFAULT and HIGH to 2, 3 and 4; any other value throws
                            // IllegalArgumentException, which the catch below does not handle.
                            switch (notification.channel_importance) {
                                case LOW:
                                    importance = 2;
                                    break;
                                case DEFAULT:
                                    importance = 3;
                                    break;
                                case HIGH:
                                    importance = 4;
                                    break;
                                default:
                                    throw new IllegalArgumentException();
                            }
                        } else {
                            importance = 0;
                        }

                        NotificationChannel channel = new NotificationChannel(id, name, importance);
                        channel.setDescription(notification.channel_description);
                        // Lights stay off unless enabled with an led_color.
                        Integer ledColor = this.isLightEnabled() ? NotifyGcmMessage.parseColor(notification.led_color) : null;
                        if (ledColor != null) {
                            channel.enableLights(true);
                            channel.setLightColor(ledColor);
                        } else {
                            channel.enableLights(false);
                        }

                        if (this.isVibrateEnabled()) {
                            channel.enableVibration(true);
                            // Vibration is on only when use_vibration equals 1; the pattern waits
                            // 500 ms and then vibrates for 500 ms.
                            channel.setVibrationPattern(new long[]{500L, 500L});
                        } else {
                            channel.enableVibration(false);
                        }

                        // Runs after construction, so a message without sound always ends at
                        // IMPORTANCE_LOW, even when it asked for HIGH.
                        if (!this.hasSound()) {
                            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                        }

                        // Joins the group under the same condition getChannelGroup uses to create
                        // it, so a channel never names a group that was not built.
                        if (!TextUtils.isEmpty(notification.group_id) && !TextUtils.isEmpty(notification.group_name)) {
                            channel.setGroup(notification.group_id);
                        }

                        this.channel = channel;
                    } else {
                        this.channel = null;
                    }
                } catch (NotifyGcmMessage.IllegalContentException e) {
                    Logger2.error("ContentNotification", "Failed to build notification channel", e);
                    this.channel = null;
                }
            }

            return this.channel;
        }
    }

    @Override
    public void configureBuilder(NotificationCompat.Builder builder) throws IllegalArgumentException {
        // Base settings come first, so where the toast code below sets the same builder field, the
        // toast value wins.
        super.configureBuilder(builder);

        try {
            NotifyGcmMessage.Notification.Toast toast = this.message.getNotification().getToast();
            // The lock-screen version is built only when both public_title and public_content are
            // non-empty.
            boolean needBuildPublic = !TextUtils.isEmpty(toast.public_content) && !TextUtils.isEmpty(toast.public_title);
            this.fillToast(builder, toast, false);
            if (needBuildPublic) {
                // The public copy always uses the silent or default channel id from resources,
                // never a channel named by the message.
                String publicChannelId = this.context.getString(this.silent ? StringIds.silentChannelId : StringIds.defaultChannelId);
                NotificationCompat.Builder publicBuilder = new NotificationCompat.Builder(this.context, publicChannelId);
                this.fillToast(publicBuilder, toast, true);
                builder.setPublicVersion(publicBuilder.build());
            }

        } catch (NotifyGcmMessage.IllegalContentException e) {
            // Content errors reach the caller as the declared IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Fills one builder from the toast. forLockScreen picks public_title and public_content over
     * title and content, while ticker, icon, color, intents, images and buttons are the same for
     * both copies.
     */
    public final void fillToast(NotificationCompat.Builder builder, NotifyGcmMessage.Notification.Toast toast, boolean forLockScreen) throws NotifyGcmMessage.IllegalContentException {
        builder.setContentTitle(forLockScreen ? toast.public_title : toast.title);
        builder.setContentText(forLockScreen ? toast.public_content : toast.content);
        builder.setTicker(toast.content);
        builder.setWhen(this.message.timestamp);
        Intent startIntent = new Intent();

        PendingIntent launchIntent = PendingIntent.getActivity(this.context, 0, startIntent, PendingIntentFlags.of(0));
        builder.setContentIntent(launchIntent);
        // Icon order is toast icon_name, then the icon name from string resources, then
        // defaultIcon. A toast icon_name that fails to resolve goes straight to defaultIcon
        // without trying the resource name.
        int iconResId = DrawableIds.defaultIcon;
        if (!TextUtils.isEmpty(toast.icon_name)) {
            // With a null type, the name must carry its own type prefix to resolve; getIdentifier
            // returns 0 when nothing matches, which is logged below.
            int iconResIdFromName = this.context.getResources().getIdentifier(toast.icon_name, null, this.context.getPackageName());
            if (iconResIdFromName > 0) {
                iconResId = iconResIdFromName;
            } else {
                Logger2.warnFormat("ContentNotification", "Resource id %d not found for icon name %s", iconResIdFromName, toast.icon_name);
            }
        } else {
            String resIconName = this.context.getString(StringIds.notificationIconName);
            if (!TextUtils.isEmpty(resIconName)) {
                int iconResIdFromRes = this.context.getResources().getIdentifier(resIconName, null, this.context.getPackageName());
                if (iconResIdFromRes > 0) {
                    iconResId = iconResIdFromRes;
                } else {
                    Logger2.warnFormat("ContentNotification", "Resource id %d not found for icon name (from resources) %s", iconResIdFromRes, resIconName);
                }
            }
        }

        builder.setSmallIcon(iconResId);
        // Accent color comes from accent_color; if parseColor gives null, a color resource named
        // in strings is used, and with neither no color is set.
        Integer color = NotifyGcmMessage.parseColor(toast.accent_color);
        if (color == null) {
            String colorName = this.context.getString(StringIds.notificationColorName);
            if (!TextUtils.isEmpty(colorName)) {
                int colorId = this.context.getResources().getIdentifier(colorName, null, this.context.getPackageName());
                if (colorId > 0) {
                    color = androidx.core.content.ContextCompat.getColor(this.context, colorId);
                } else {
                    Logger2.warnFormat("ContentNotification", "Color id %d not found for color name (from resources) %s", colorId, colorName);
                }
            }
        }

        if (color != null) {
            builder.setColor(color);
        }

        // dismiss action
        String dismissActionOld = AppEventType.NOTIFY_MANAGER_DISMISS_ACTION.toString();
        // Delete and open intents both carry the message id under notification_id.
        Intent dismissIntent = NotifyIntents.createIntent(this.context, dismissActionOld)
                .putExtra("notification_id", this.message.getMessageId());
        PendingIntent dismissLaunchIntent = NotifyIntents.createPendingIntent(this.context, dismissIntent);
        builder.setDeleteIntent(dismissLaunchIntent);

        // open action
        String openActionOld = AppEventType.NOTIFY_MANAGER_OPEN_ACTION.toString();
        Intent openIntent = NotifyIntents.createIntent(this.context, openActionOld)
                .putExtra("notification_id", this.message.getMessageId());
        PendingIntent openLaunchIntent = NotifyIntents.createPendingIntent(this.context, openIntent);
        builder.setContentIntent(openLaunchIntent);

        // image_url becomes the large icon; a null bitmap or any load error is logged and the
        // notification is shown without it.
        if (!TextUtils.isEmpty(toast.getImageUrl())) {
            Bitmap bitmap;
            try {
                bitmap = this.params.loadBitmap(toast.getImageUrl(), "ContentNotification");
                if(bitmap != null) {
                    builder.setLargeIcon(bitmap);
                } else {
                    Logger2.warn("ContentNotification", "Not found bitmap to show small image notification");
                }
            } catch (Exception e) {
                Logger2.error("ContentNotification", "Failed to show image small image.", e);
            }
        }
        // Without big_image_url the expanded view is a BigTextStyle over toast.getText().
        if (TextUtils.isEmpty(toast.big_image_url)) {
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(toast.getText());
            builder.setStyle(textStyle);
        } else {
            Bitmap bitmap;
            // Labeled block: break bigPicture leaves the try once the text style is set, skipping
            // the big picture load.
            bigPicture:
            try {
                final NotificationCompat.BigPictureStyle imageStyle = new NotificationCompat.BigPictureStyle();
                // image_url is loaded again here for the expanded large icon; if that load gives
                // null, the whole expanded view falls back to text even when big_image_url would
                // load.
                if (!TextUtils.isEmpty(toast.getImageUrl())) {
                    bitmap = this.params.loadBitmap(toast.getImageUrl(), "ContentNotification");
                    if(bitmap == null) {
                        Logger2.warn("ContentNotification", "Not found bitmap for show big large icon image notification. Fallback to text");
                        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                        textStyle.bigText(toast.getText());
                        builder.setStyle(textStyle);
                        break bigPicture;
                    }

                    Resources resources = this.context.getResources();
                    int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                    // Scaled only when larger in either dimension: a 512x256 bitmap against a
                    // 128x128 icon size is center-cropped and scaled by extractThumbnail to
                    // 128x128, while a 100x100 one is kept as is.
                    if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
                        Logger2.infoFormat("ContentNotification", "Downscale image to %s %d x %d", toast.getImageUrl(), width, height);
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                    }
                    imageStyle.bigLargeIcon(bitmap);
                }

                // Loaded even when image_url is empty; the picture is then shown without a
                // separate expanded large icon.
                bitmap = this.params.loadBitmap(toast.big_image_url, "ContentNotification");
                if (bitmap != null) {
                    imageStyle.bigPicture(bitmap);
                    // The summary follows forLockScreen, so the lock-screen copy shows
                    // public_content under the picture.
                    imageStyle.setSummaryText(forLockScreen ? toast.public_content : toast.content);
                    builder.setStyle(imageStyle);
                } else {
                    Logger2.warn("ContentNotification", "Not found bitmap for show big image notification. Fallback to text");
                    NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                    textStyle.bigText(toast.getText());
                    builder.setStyle(textStyle);
                }
            } catch (Exception e) {
                // Any exception, including ones from loadBitmap, ends in the text style, so this
                // branch always leaves the builder with some style.
                Logger2.error("ContentNotification", "Failed to show image notification. Fallback to text.", e);
                NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                textStyle.bigText(toast.getText());
                builder.setStyle(textStyle);
            }
        }

        // One action per button; button_index is the array position, so the first button sends 0.
        // An icon name that does not resolve falls back to defaultIcon without a log.
        for (int i = 0; i < toast.getButtons().length; ++i) {
            String actionOld = AppEventType.NOTIFY_MANAGER_BUTTON_ACTION.toString();
            Intent buttonIntent = NotifyIntents.createIntent(this.context, actionOld)
                    .putExtra("notification_id", this.message.getMessageId())
                    .putExtra("button_index", i);
            PendingIntent buttonLaunchIntent = NotifyIntents.createPendingIntent(this.context, buttonIntent);
            NotifyGcmMessage.Notification.Button button = toast.getButtons()[i];
            int iconId = DrawableIds.defaultIcon;
            if (!TextUtils.isEmpty(button.icon_name)) {
                int iconIdFromName = this.context.getResources().getIdentifier(button.icon_name, null, this.context.getPackageName());
                if (iconIdFromName > 0) {
                    iconId = iconIdFromName;
                }
            }

            builder.addAction(iconId, NotifyGcmMessage.requireString(button.text, "Text"), buttonLaunchIntent);
        }

    }

    @Override
    public Long getWhen() {
        // Null here; the message timestamp is set on the builder directly in fillToast.
        return null;
    }

    @Override
    public String getText() {
        // Returns the message id, not the toast text.
        return this.message.getMessageId();
    }

    @Override
    public int getLightColor() {
        // Gives -1 when parseColor returns null for led_color; content errors are rethrown as
        // IllegalArgumentException.
        try {
            Integer color = NotifyGcmMessage.parseColor(this.message.getNotification().led_color);
            return color == null ? -1 : color;
        } catch (NotifyGcmMessage.IllegalContentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Uri getSoundUri() {
        // Starts from the system default and replaces it with an android.resource URI built from
        // the package, type and entry names of a sound named in string resources, when that name
        // resolves; an unresolved name is logged and the default kept.
        String customSoundName = this.context.getString(StringIds.notificationSoundName);
        Uri notifySound = RingtoneManager.getDefaultUri(2);
        if (!TextUtils.isEmpty(customSoundName)) {
            int soundId = this.context.getResources().getIdentifier(customSoundName, null, this.context.getPackageName());
            if (soundId > 0) {
                notifySound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.context.getResources().getResourcePackageName(soundId) + '/' + this.context.getResources().getResourceTypeName(soundId) + '/' + this.context.getResources().getResourceEntryName(soundId));
            } else {
                Logger2.warnFormat("ContentNotification", "Sound id %d not found for sound name (from resources) %s", soundId, customSoundName);
            }
        }

        return notifySound;
    }

    @Override
    public boolean isVibrateEnabled() {
        try {
            Integer use_vibration = this.message.getNotification().use_vibration;
            // Only the value 1 turns the feature on; null, 0 or any other number means off.
            // use_led and use_sound below follow the same rule.
            return use_vibration != null && use_vibration == 1;
        } catch (NotifyGcmMessage.IllegalContentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean isLightEnabled() {
        try {
            Integer use_led = this.message.getNotification().use_led;
            return use_led != null && use_led == 1;
        } catch (NotifyGcmMessage.IllegalContentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean hasSound() {
        try {
            Integer use_sound = this.message.getNotification().use_sound;
            return use_sound != null && use_sound == 1;
        } catch (NotifyGcmMessage.IllegalContentException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
