/*
 * Wraps the list of bound cards, taken either as a ready list or parsed from a JSON array with one
 * VkCardBind per object. Equality, hash code and text form all derive from the wrapped list alone,
 * so two wrappers holding equal lists are equal.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vk.superapp.api.dto.checkout.model.VkCardBind;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class VkCardBindList {

    private final List<VkCardBind> cards;

    public VkCardBindList(List<VkCardBind> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.cards = list;
    }

    public final List<VkCardBind> getCards() {
        return this.cards;
    }

    public VkCardBindList(JSONArray array) throws JSONException {
        // Parsing runs in a static helper because the this(...) call has to be the first statement
        // of the constructor.
        this(parseCards(array));
    }

    // A null array yields an empty list
    private static List<VkCardBind> parseCards(JSONArray array) throws JSONException {
        List<VkCardBind> result;
        if (array != null) {
            // Capacity matches the array length, so adding every element needs no regrowth.
            ArrayList<VkCardBind> parsed = new ArrayList<>(array.length());
            result = parsed;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // A non-object element makes getJSONObject throw JSONException, which aborts the
                // whole list rather than skipping that entry.
                JSONObject jsonObject = array.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "this.getJSONObject(i)");
                parsed.add(new VkCardBind(jsonObject));
            }
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkCardBindList)) {
            return false;
        }
        VkCardBindList otherList = (VkCardBindList) other;
        if (!Intrinsics.areEqual(this.cards, otherList.cards)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.cards.hashCode();
    }

    public String toString() {
        return "VkCardBindList(list=" + this.cards + ")";
    }
}
