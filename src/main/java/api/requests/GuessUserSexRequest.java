/*
 * Builds the utils.guessUserSex request from either a first and last name or a full name. It turns
 * the response's sex field into a Gender through Gender.Companion.fromValue.
 */
package api.requests;

import kotlin.jvm.internal.Intrinsics;
import app.auth.api.BaseAuthRequest;

import org.json.JSONException;
import org.json.JSONObject;

import user.Gender;

public final class GuessUserSexRequest extends BaseAuthRequest<Gender> {

    public GuessUserSexRequest(final String firstName, final String lastName) {
        // Nulls are rejected only after the private constructor has run, because Java requires
        // this(...) to come first.
        this(firstName, lastName, null);
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
    }

    public GuessUserSexRequest(final String fullName) {
        this(null, null, fullName);
        Intrinsics.checkNotNullParameter(fullName, "fullName");
    }

    /**
     * Each name parameter is added only when it is non-null, so the two public forms send
     * different parameter sets.
     */
    private GuessUserSexRequest(final String firstName, final String lastName, final String fullName) {
        super("utils.guessUserSex");

        if (firstName != null) {
            addParam("first_name", firstName);
        }
        if (lastName != null) {
            addParam("last_name", lastName);
        }
        if (fullName != null) {
            addParam("full_name", fullName);
        }
    }

    @Override
    public Gender parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        // getJSONObject throws JSONException when "response" is absent. optString gives an empty
        // string when "sex" is missing, so fromValue is never passed null.
        final String strValue = responseJson.getJSONObject("response").optString("sex");

        Intrinsics.checkNotNullExpressionValue(strValue, "strValue");
        return Gender.Companion.fromValue(strValue);
    }

}
