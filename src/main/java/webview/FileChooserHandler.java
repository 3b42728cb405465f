package webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import c20.l_2;

import s10.s_2;

/**
 * Handles WebView file chooser requests and routes the matching activity results back.
 */
public interface FileChooserHandler {
    boolean handlesRequestCode(int requestCode);

    void handleActivityResult(int requestCode, boolean success, Intent data);

    void launchFileChooser(Intent intent, boolean allowMultiple, l_2<? super Uri, s_2> onResult);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
