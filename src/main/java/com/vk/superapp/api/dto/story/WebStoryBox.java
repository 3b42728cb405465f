package com.vk.superapp.api.dto.story;

import org.json.JSONObject;

/**
 * The story box a mini app asks to show (VKWebAppShowStoryBox), carried in app.webapp.WebStoryBoxData.
 */
public final class WebStoryBox {

    public static WebStoryBox parse(JSONObject json) {
        return new WebStoryBox();
    }
}
