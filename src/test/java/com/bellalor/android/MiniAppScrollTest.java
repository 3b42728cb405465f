package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page asks the SDK's JS bridge to scroll; the bridge answers that scrolling failed. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppScrollTest {

    @Test
    public void scrollCallIsAnsweredScrollFailed() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppScroll", "{\"top\": 100}");
        assertEquals("VKWebAppScrollFailed", event.getString("type"));
        assertEquals(0, event.getJSONObject("data").getJSONObject("data").getJSONObject("data").getInt("top"));
    }
}
