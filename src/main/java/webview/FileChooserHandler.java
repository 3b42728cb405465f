/*
 * Contract for serving a WebView's file chooser through activity results. An implementation says
 * which request codes it owns, receives those results, and launches chooser intents whose picked
 * Uri goes to a callback.
 */
package webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FileChooserHandler {
    boolean handlesRequestCode(int requestCode);

    void handleActivityResult(int requestCode, boolean success, Intent data);

    void launchFileChooser(Intent intent, boolean allowMultiple, Function1<? super Uri, Unit> onResult);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
