/*
 * Builds the utils.checkUserName request from either a first and last name or a single full name,
 * and adds only the name parameters that are given. Its parse returns true for any response body.
 */
package api.requests;

import kotlin.jvm.internal.Intrinsics;
import app.auth.api.BaseAuthRequest;

import org.json.JSONObject;

public final class CheckUserNameRequest extends BaseAuthRequest<Boolean> {

    public CheckUserNameRequest(final String firstName, final String lastName) {
        // The null checks run after delegation, so the parameters are added first, but a null
        // still ends in an exception and no instance is returned.
        this(firstName, lastName, null);
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
    }

    /**
     * This constructor has no null check, so a null fullName gives a request with no name
     * parameters at all.
     */
    public CheckUserNameRequest(final String fullName) {
        this(null, null, fullName);
    }

    private CheckUserNameRequest(final String firstName, final String lastName, final String fullName) {
        super("utils.checkUserName");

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
    public Boolean parse(final JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // The response content is never read: reaching parse always yields true.
        return Boolean.TRUE;
    }
}
