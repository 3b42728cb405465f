package com.vk.superapp.api.dto.story;

/**
 * The story box a mini app asks to show (VKWebAppShowStoryBox), carried in app.webapp.WebStoryBoxData.
 */
public final class WebStoryBox {
}
