/*
 * Turns a JSON object into a WebSticker based on sticker_type. "renderable" and "native" pick the
 * parser for the nested sticker object, and any other type throws JSONException. The class holds
 * no state and is reached through INSTANCE.
 */
package app.stickers;

import com.vk.superapp.api.dto.story.WebNativeSticker;
import com.vk.superapp.api.dto.story.WebRenderableSticker;
import com.vk.superapp.api.dto.story.WebSticker;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class StickerParser {

	public static final StickerParser INSTANCE = new StickerParser();

	private StickerParser() {
	}

	public final WebSticker parseSticker(JSONObject json) throws JSONException {
		WebSticker sticker;
		Intrinsics.checkNotNullParameter(json, "json");

		// getString throws JSONException when sticker_type is missing.
		String stickerType = json.getString("sticker_type");
		// Read before the type is checked, so a missing sticker object throws even when the type
		// is unsupported.
		JSONObject stickerJson = json.getJSONObject("sticker");

		if (Intrinsics.areEqual(stickerType, "renderable")) {
			WebRenderableSticker.Companion companion = WebRenderableSticker.Companion;
			Intrinsics.checkNotNullExpressionValue(stickerJson, "stickerJson");
			sticker = companion.parse(stickerJson);
		} else if (Intrinsics.areEqual(stickerType, "native")) {
			WebNativeSticker.Companion companion = WebNativeSticker.Companion;
			Intrinsics.checkNotNullExpressionValue(stickerJson, "stickerJson");
			sticker = companion.parse(stickerJson);
		} else {
			// A type of "gif", for example, gives the message "sticker type gif not supported".
			throw new JSONException("sticker type " + stickerType + " not supported");
		}
		return sticker;
	}

}
