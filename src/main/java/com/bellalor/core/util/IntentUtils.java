/*
 * Builds and launches Android intents for dialing, sharing, browsing, store rating, image picking,
 * restarting and phone-number hints. Most methods start an activity at once with the given
 * Context, while createPendingIntent and requestHintPicker hand back an object for later use.
 * rateApp and requestHintPicker branch on the cached service checks in DeviceUtils2, so their
 * behaviour depends on which mobile services the device has. Failures in openInBrowser and
 * requestHintPicker are caught and logged, and sendPendingIntent catches a cancelled send; the
 * other methods have no handler of their own.
 */
package com.bellalor.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;

import ids.theme.ThemeDimenIds;
import app.callback.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    @SuppressLint("MissingPermission")
    public static void dial(Context context, String phone, boolean justDialerLaunch) {
        phone = PhoneUtils.addPlusPrefix(phone);
        Intent intent = new Intent(justDialerLaunch ? Intent.ACTION_DIAL : Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * At least one intent is required. Flags go only on the first intent, which becomes the root
     * of the new task, and the rest stack above it.
     */
    public static PendingIntent createPendingIntent(Context context, Intent... intent) {
        intent[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Masking keeps the low 28 bits of the clock, so the request code is a non-negative int
        // below 268435456. Calls made in different milliseconds within one wrap of about 3.1 days
        // get different codes and do not replace each other.
        int id = (int) (System.currentTimeMillis() & 0xFFFFFFFL);
        // FLAG_IMMUTABLE is added from API 31, where a mutability flag must be given;
        // FLAG_ONE_SHOT lets the intent be sent only once.
        int flag = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
        return PendingIntent.getActivities(context, id, intent, flag);
    }

    public static Intent createImagePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The returned intent is the chooser wrapping the open-document request, titled from a
        // string resource.
        intent = Intent.createChooser(intent, App.getInstance().getString(ThemeDimenIds.themeCaption));
        return intent;
    }

    public static boolean openInBrowser(Context context, String url) {
        if (TextHelper.isEmpty2(url))
            return false;

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Uri uri = Uri.parse(url);

        Intent genericWebIntent = new Intent(Intent.ACTION_VIEW, uri);

        // Collect intents for the other apps that can open the link, leaving out our own app
        List<Intent> otherWebFriendlyApps = new ArrayList<>();
        List<ResolveInfo> webFriendlyapps = context.getPackageManager().queryIntentActivities(genericWebIntent, 0);

        /** Iterate resolve list, discarding activities local to our app */
        for (ResolveInfo temp : webFriendlyapps) {
            String packageName = temp.activityInfo.packageName;
            if (packageName != null) {
                // remove my package from any matches -- no interest
                if (packageName.contains(context.getPackageName())) {
                    continue;
                }
                // OK, not me, so add this item (Intent) to our modifiable "otherWebFriendlyApps" list
                Intent otherWebIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Each intent is pinned to one activity, so the chooser lists that app directly.
                otherWebIntent.setComponent(new ComponentName(packageName, temp.activityInfo.name));
                otherWebIntent.setPackage(packageName);
                otherWebFriendlyApps.add(otherWebIntent);
            }
        }

        // With no other app found, the plain VIEW intent is started
        Intent chooserIntent = genericWebIntent;
        try {
            if (!otherWebFriendlyApps.isEmpty()) {
                // The first other app becomes the chooser's main target; removing it from the list
                // keeps it out of the extra choices added below.
                chooserIntent = Intent.createChooser(otherWebFriendlyApps.remove(0), "Choose app to browser");
            }

            // The remaining apps are offered as additional choices
            if (!otherWebFriendlyApps.isEmpty()) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherWebFriendlyApps.toArray(new Parcelable[]{}));
            }

            // Returns true once the activity is started. An exception here, such as no activity
            // for the plain intent, is logged and gives false.
            context.startActivity(chooserIntent);
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    /**
     * Opens the store page for this package, trying the GMS store before the HMS one and doing
     * nothing when neither is available. In each branch a store-scheme link is tried first, and a
     * web link is used when no activity handles it. The HMS web link is fixed and does not carry
     * the package name.
     */
    public static void rateApp(Activity activity) {
        if (DeviceUtils2.isGmsAvailable()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        } else if (DeviceUtils2.isHmsAvailable()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("appmarket://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/C000000000"));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Takes the component of the app's launch intent and asks ProcessPhoenix to restart the
     * process into a fresh task at that activity. The app must have a launch intent, or
     * getComponent is called on null.
     */
    public static void restartApp(Context context) {
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        ComponentName mainActivityName = i.getComponent();
        ProcessPhoenix.triggerRebirth(context, Intent.makeRestartActivityTask(mainActivityName)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Sends plain text through the system chooser, with the subject, text and title as extras.
     */
    public static void shareText(Context context, String text, String subject, String title, String chooseTitle) {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        myIntent.putExtra(Intent.EXTRA_TEXT, text);
        myIntent.putExtra(Intent.EXTRA_TITLE, title);
        context.startActivity(Intent.createChooser(myIntent, chooseTitle));
    }

    /**
     * Works only when GMS is present. It builds a phone-number hint request with a cancel button
     * and passes its IntentSender to the consumer, which must start it. Returns true only when the
     * consumer ran without throwing; an error is logged and gives false, and missing GMS also
     * gives false.
     */
    public static boolean requestHintPicker(BaseActivity baseActivity, final Consumer<IntentSender> intentSenderRunnable) {
        if (DeviceUtils2.isGmsAvailable()) {
            try {
                HintRequest hintRequest = new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .setHintPickerConfig(new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                        .build();
                intentSenderRunnable.accept(com.google.android.gms.auth.api.credentials.Credentials.getClient(baseActivity).getHintPickerIntent(hintRequest).getIntentSender());
                return true;
            } catch (Exception e) {
                Logger2.logException(e);
                return false;
            }
        }
        return false;
    }

    /**
     * Creates a one-shot PendingIntent and sends it at once. A cancelled send is printed and the
     * intent is still returned; after a successful send, the one-shot intent cannot be sent again.
     */
    public static PendingIntent sendPendingIntent(Context context, Intent... intent) {
        PendingIntent pendingIntent = IntentUtils.createPendingIntent(context, intent);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        return pendingIntent;
    }
}
