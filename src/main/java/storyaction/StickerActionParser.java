/*
 * Turns one story-action JSON object into a StickerAction model. The "action_type" string picks
 * the kind. A situational theme is built with no data, and each other supported kind passes the
 * nested "action" object to the factory of its DTO. A missing key, a null type or an unsupported
 * type each ends in a JSONException.
 */
package storyaction;

import com.vk.superapp.api.dto.story.StoryActionType;
import com.vk.superapp.api.dto.story.actions.StickerAction;
import com.vk.superapp.api.dto.story.actions.WebActionApp;
import com.vk.superapp.api.dto.story.actions.WebActionEmoji;
import com.vk.superapp.api.dto.story.actions.WebActionHashtag;
import com.vk.superapp.api.dto.story.actions.WebActionLink;
import com.vk.superapp.api.dto.story.actions.WebActionMarketItem;
import com.vk.superapp.api.dto.story.actions.WebActionMention;
import com.vk.superapp.api.dto.story.actions.WebActionPlace;
import com.vk.superapp.api.dto.story.actions.WebActionQuestion;
import com.vk.superapp.api.dto.story.actions.WebActionSituationalTheme;
import com.vk.superapp.api.dto.story.actions.WebActionSticker;
import com.vk.superapp.api.dto.story.actions.WebActionText;
import com.vk.superapp.api.dto.story.actions.WebActionTime;

import org.json.JSONException;
import org.json.JSONObject;

public final class StickerActionParser {
    /**
     * Shared instance; the private constructor keeps it the only one, and parseAction keeps no
     * state between calls.
     */
    public static final StickerActionParser INSTANCE = new StickerActionParser();

    private StickerActionParser() {
    }

    public final StickerAction parseAction(JSONObject json) throws JSONException {
        StoryActionType.Companion companion = StoryActionType.Companion;
        // org.json throws JSONException when "action_type" is absent, so a missing type never
        // reaches the lookup.
        String string = json.getString("action_type");
        StoryActionType fromString = companion.fromString(string);
        // This check runs before "action" is read, so a situational theme entry parses even
        // without an "action" object.
        if (fromString == StoryActionType.SITUATIONAL_THEME) {
            return new WebActionSituationalTheme();
        }
        // getJSONObject throws JSONException if "action" is missing or is not an object, for every
        // type below.
        JSONObject jsonObject = json.getJSONObject("action");
        // an unknown action type is reported like an unsupported one
        if (fromString == null) {
            // The message reads "not supported action type null", the same wording used for a
            // known but unsupported type.
            throw new JSONException("not supported action type " + fromString);
        }
        // Each case passes only the nested "action" object to its factory, not the outer JSON that
        // holds "action_type".
        switch (fromString) {
            case TEXT:
                WebActionText.Factory textFactory = WebActionText.factory;
                return textFactory.fromJson(jsonObject);
            case HASHTAG:
                WebActionHashtag.Factory hashtagFactory = WebActionHashtag.factory;
                return hashtagFactory.fromJson(jsonObject);
            case MENTION:
                WebActionMention.Factory mentionFactory = WebActionMention.factory;
                return mentionFactory.fromJson(jsonObject);
            case GEO:
                WebActionPlace.Factory placeFactory = WebActionPlace.factory;
                return placeFactory.fromJson(jsonObject);
            case LINK:
                WebActionLink.Factory linkFactory = WebActionLink.factory;
                return linkFactory.fromJson(jsonObject);
            case TIME:
                WebActionTime.Factory timeFactory = WebActionTime.factory;
                return timeFactory.fromJson(jsonObject);
            case QUESTION:
                WebActionQuestion.Factory questionFactory = WebActionQuestion.factory;
                return questionFactory.fromJson(jsonObject);
            case EMOJI:
                WebActionEmoji.Factory emojiFactory = WebActionEmoji.factory;
                return emojiFactory.fromJson(jsonObject);
            case STICKER:
                WebActionSticker.Factory stickerFactory = WebActionSticker.factory;
                return stickerFactory.fromJson(jsonObject);
            case MARKET_ITEM:
                WebActionMarketItem.Factory marketItemFactory = WebActionMarketItem.factory;
                return marketItemFactory.fromJson(jsonObject);
            case APP:
                WebActionApp.Factory appFactory = WebActionApp.factory;
                return appFactory.fromJson(jsonObject);
            // Any enum value not listed above ends here, including SITUATIONAL_THEME in principle,
            // though that one already returned earlier.
            default:
                throw new JSONException("not supported action type " + fromString);
        }
    }
}
