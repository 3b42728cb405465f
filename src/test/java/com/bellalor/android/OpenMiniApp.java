package com.bellalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.browser.SuperAppBrowserFragment;

import browser.VkBrowser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's mini-app start: a host app's part in opening a mini app, the page -Dminiapp.url of the
 * app -Dminiapp.id in the SDK's browser screen (AppDriver.openMiniApp); prints the page the browser
 * loaded and the bridge it gave the page, then the screen as StartApp does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OpenMiniApp {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void open() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(Long.getLong("miniapp.id", 51L), System.getProperty("miniapp.url", "https://vk.com/app51"));
        WebView page = AppDriver.page(app);
        System.out.println("loaded " + shadowOf(page).getLastLoadedUrl() + "; window." + VkBrowser.BRIDGE_NAME + " is "
                + shadowOf(page).getJavascriptInterface(VkBrowser.BRIDGE_NAME).getClass().getName()
                + " for app " + app.getBrowserView().getBrowser().getAppPresenter().getAppId());
        StartApp.report(app.requireActivity());
    }
}
