package com.vk.superapp.api.dto.clips;

import org.json.JSONObject;

/**
 * The clip box a mini app asks to show (VKWebAppShowClipBox).
 */
public final class WebClipBox {

    public static WebClipBox parse(JSONObject json) {
        return new WebClipBox();
    }
}
