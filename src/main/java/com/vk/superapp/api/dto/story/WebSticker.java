/*
 * Abstract base for stream-parcelable story stickers. Its constructor rejects a null transform.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebSticker extends Serializer.StreamParcelableAdapter {
    public WebSticker(WebTransform transform, boolean flag) {
        super();
        Intrinsics.checkNotNullParameter(transform, "transform");
    }
}
