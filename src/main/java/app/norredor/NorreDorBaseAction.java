/*
 * Describes an action parsed by Gson: an a_2 type, app launch parameters and a URL, with equals,
 * hashCode and toString over those three fields.
 */
package app.norredor;

import com.vk.superapp.api.generated.apps.dto.a_2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NorreDorBaseAction {
    @SerializedName("type")
    private a_2 type;

    @SerializedName("app_launch_params")
    private NorreDorBaseAppLaunchParams appLaunchParams;

    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NorreDorBaseAction)) {
            return false;
        }
        NorreDorBaseAction norreDorBaseAction = (NorreDorBaseAction) o;
        // The type is compared by reference with !=, while the other two fields use
        // Intrinsics.areEqual.
        if (type != norreDorBaseAction.type) {
            return false;
        }
        if (!Intrinsics.areEqual(appLaunchParams, norreDorBaseAction.appLaunchParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, norreDorBaseAction.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds type times 961 plus launch params times 31 plus URL, with params and URL each
        // contributing 0 when null. It reads the same three fields as equals, so equal actions
        // hash alike.
        int hashCode = type.hashCode() * 31;
        NorreDorBaseAppLaunchParams norreDorBaseAppLaunchParams = appLaunchParams;
        int i = 0;
        int hashCode2 = (hashCode + (norreDorBaseAppLaunchParams == null ? 0 : norreDorBaseAppLaunchParams.hashCode())) * 31;
        String str = url;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        a_2 actionType = type;
        NorreDorBaseAppLaunchParams norreDorBaseAppLaunchParams = appLaunchParams;
        String str = url;
        return "NorreDorBaseAction(type=" + actionType + ", appLaunchParams=" + norreDorBaseAppLaunchParams + ", url=" + str + ")";
    }
}
