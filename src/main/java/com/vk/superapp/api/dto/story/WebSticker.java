package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import util.Intrinsics;

public abstract class WebSticker extends Serializer.StreamParcelableAdapter {
    public WebSticker(WebTransform transform, boolean flag) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        super();
    }
}
