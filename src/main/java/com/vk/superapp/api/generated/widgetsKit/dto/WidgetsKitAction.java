/*
 * Models the closed set of actions a widget can carry and turns JSON into the matching Java class.
 * The nested Deserializer reads the type discriminator and hands the same JSON element back to the
 * Gson context, which binds fields to the chosen concrete class through SerializedName. Seven
 * concrete classes cover eight discriminators, because open_mini_app and open_game both map to
 * WidgetsKitActionOpenApp, whose OpenAppType enum keeps which one was sent. Each concrete class is
 * a value holder whose equals, hashCode and toString cover all its fields. A type string with no
 * mapping ends in IllegalStateException.
 */
package com.vk.superapp.api.generated.widgetsKit.dto;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.l_2;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import widgets.params.OpenAppLaunchParams;
import widgets.params.SendMessageParams;

import java.lang.reflect.Type;
import java.util.List;

public abstract class WidgetsKitAction {
    /**
     * The private constructor means only the nested classes can extend the base, so the
     * Deserializer's switch lists every variant there is.
     */
    private WidgetsKitAction() {
    }

    // Picks the concrete action class from the "type" field of the JSON object.
    public final static class Deserializer implements JsonDeserializer<WidgetsKitAction> {
        /**
         * Binds the whole element, type field included, as the chosen class, so each subclass's
         * own type enum receives the same string that picked it.
         */
        @Override
        public WidgetsKitAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.f(json, "json");
            Intrinsics.f(context, "context");

            // Matching below is exact and case-sensitive, so for example "Call" does not match the
            // "call" case and ends in the throw.
            String type = json.g().w("type").j();
            // A null type skips the switch entirely and reaches the throw, whose message then ends
            // in "null".
            if (type != null) {
                switch (type) {
                    case "share_me": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionShareMe.class);
                        Intrinsics.e(_val, "context.deserialize(json…ctionShareMe::class.java)");
                        return _val;
                    }
                    case "send_message": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionSendMessage.class);
                        Intrinsics.e(_val, "context.deserialize(json…nSendMessage::class.java)");
                        return _val;
                    }
                    case "open_url": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionOpenUrl.class);
                        Intrinsics.e(_val, "context.deserialize(json…ctionOpenUrl::class.java)");
                        return _val;
                    }
                    case "callback": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionCallback.class);
                        Intrinsics.e(_val, "context.deserialize(json…tionCallback::class.java)");
                        return _val;
                    }
                    case "call": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionCall.class);
                        Intrinsics.e(_val, "context.deserialize(json…itActionCall::class.java)");
                        return _val;
                    }
                    case "grant_access": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionGrantAccess.class);
                        Intrinsics.e(_val, "context.deserialize(json…nGrantAccess::class.java)");
                        return _val;
                    }
                    case "open_mini_app": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionOpenApp.class);
                        Intrinsics.e(_val, "context.deserialize(json…ctionOpenApp::class.java)");
                        return _val;
                    }
                    // Shares a target class with open_mini_app; the bound OpenAppType constant is
                    // what tells the two apart afterwards.
                    case "open_game": {
                        WidgetsKitAction _val = context.deserialize(json, WidgetsKitActionOpenApp.class);
                        Intrinsics.e(_val, "context.deserialize(json…ctionOpenApp::class.java)");
                        return _val;
                    }
                }
            }
            // There is no fallback variant: for example, a type of "foo" fails with the message
            // "no mapping for the type:foo".
            throw new IllegalStateException("no mapping for the type:" + type);
        }
    }

    public final static class WidgetsKitActionCall extends WidgetsKitAction {
        /**
         * Repeats the discriminator as a one-constant enum; Gson maps the JSON string to the
         * constant through the constant's SerializedName.
         */
        @SerializedName("type")
        private CallType type;

        @SerializedName("peer_id")
        private int peerId;

        /**
         * The no-argument constructor lets Gson create the instance before setting fields
         * reflectively; no setters appear, so field values come only from deserialization. The
         * other concrete classes follow the same pattern.
         */
        protected WidgetsKitActionCall() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionCall)) {
                return false;
            }
            WidgetsKitActionCall other = (WidgetsKitActionCall) o;
            // Enum constants are singletons, so reference comparison is enough here and also
            // handles null on either side.
            if (type != other.type) {
                return false;
            }
            return peerId == other.peerId;
        }

        @Override
        public int hashCode() {
            // Example: with h as CALL's hash and peerId 5, the result is 31*h + 5. Enum hash codes
            // are identity-based, so these values differ between JVM runs and should not be
            // stored.
            return type.hashCode() * 31 + peerId;
        }

        @Override
        public String toString() {
            return "WidgetsKitActionCall(type=" + type + ", peerId=" + peerId + ")";
        }

        public enum CallType {
            /**
             * The constructor argument mirrors the SerializedName string; deserialization matches
             * on the annotation, not on the constant's Java name.
             */
            @SerializedName("call") CALL("call");
            CallType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    public final static class WidgetsKitActionCallback extends WidgetsKitAction {
        @SerializedName("type")
        private CallbackType type;

        @SerializedName("payload")
        private l_2 payload;

        protected WidgetsKitActionCallback() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionCallback)) {
                return false;
            }
            WidgetsKitActionCallback other = (WidgetsKitActionCallback) o;
            if (type != other.type) {
                return false;
            }
            // Kotlin's areEqual is a null-safe equals, so two callbacks with null payloads compare
            // equal.
            if (!Intrinsics.areEqual(payload, other.payload)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + payload.hashCode();
        }

        @Override
        public String toString() {
            return "WidgetsKitActionCallback(type=" + type + ", payload=" + payload + ")";
        }

        public enum CallbackType {
            @SerializedName("callback") CALLBACK("callback");
            CallbackType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    public final static class WidgetsKitActionGrantAccess extends WidgetsKitAction {
        @SerializedName("type")
        private GrantAccessType type;

        @SerializedName("needed_permissions")
        private List<Object> neededPermissions;

        protected WidgetsKitActionGrantAccess() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionGrantAccess)) {
                return false;
            }
            WidgetsKitActionGrantAccess other = (WidgetsKitActionGrantAccess) o;
            if (type != other.type) {
                return false;
            }
            // List equality is element-wise and order-sensitive, so the same permissions in a
            // different order make two actions unequal.
            if (!Intrinsics.areEqual(neededPermissions, other.neededPermissions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + neededPermissions.hashCode();
        }

        @Override
        public String toString() {
            return "WidgetsKitActionGrantAccess(type=" + type + ", neededPermissions=" + neededPermissions + ")";
        }

        public enum GrantAccessType {
            @SerializedName("grant_access") GRANT_ACCESS("grant_access");
            GrantAccessType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    public final static class WidgetsKitActionOpenApp extends WidgetsKitAction {
        @SerializedName("type")
        private OpenAppType type;

        @SerializedName("app_launch_params")
        private OpenAppLaunchParams appLaunchParams;

        @SerializedName("url")
        private String url;

        /**
         * A boxed Integer, so an absent item_id stays null, which is distinct from 0 in equals and
         * toString.
         */
        @SerializedName("item_id")
        private Integer itemId;

        protected WidgetsKitActionOpenApp() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionOpenApp)) {
                return false;
            }
            WidgetsKitActionOpenApp other = (WidgetsKitActionOpenApp) o;
            if (type != other.type) {
                return false;
            }
            if (!Intrinsics.areEqual(appLaunchParams, other.appLaunchParams)) {
                return false;
            }
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(itemId, other.itemId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each field is folded in with a multiplier of 31. Example: with url null and itemId
            // 7, the result is ((t*31 + a)*31 + 0)*31 + 7, where t and a are the type and
            // launch-params hashes.
            int result = (type.hashCode() * 31 + appLaunchParams.hashCode()) * 31;
            // A null url contributes 0, so an action without a url still hashes.
            result = (result + (url == null ? 0 : url.hashCode())) * 31;
            return result + (itemId != null ? itemId.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "WidgetsKitActionOpenApp(type=" + type + ", appLaunchParams=" + appLaunchParams + ", url=" + url
                    + ", itemId=" + itemId + ")";
        }

        /**
         * These two constants match the two switch cases in the Deserializer that route to this
         * class.
         */
        public enum OpenAppType {
            @SerializedName("open_mini_app") OPEN_MINI_APP("open_mini_app"),
            @SerializedName("open_game") OPEN_GAME("open_game");
            OpenAppType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    public final static class WidgetsKitActionOpenUrl extends WidgetsKitAction {
        @SerializedName("type")
        private OpenUrlType type;

        @SerializedName("url")
        private String url;

        /**
         * Boxed like the field in WidgetsKitActionOpenApp, so an item_id missing from the JSON
         * stays null.
         */
        @SerializedName("item_id")
        private Integer itemId;

        protected WidgetsKitActionOpenUrl() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionOpenUrl)) {
                return false;
            }
            WidgetsKitActionOpenUrl other = (WidgetsKitActionOpenUrl) o;
            if (type != other.type) {
                return false;
            }
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(itemId, other.itemId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (type.hashCode() * 31 + url.hashCode()) * 31;
            // A null itemId adds 0. Example: (t*31 + u)*31 + 0 for an action that has no item.
            return result + (itemId == null ? 0 : itemId.hashCode());
        }

        @Override
        public String toString() {
            return "WidgetsKitActionOpenUrl(type=" + type + ", url=" + url + ", itemId=" + itemId + ")";
        }

        public enum OpenUrlType {
            @SerializedName("open_url") OPEN_URL("open_url");
            OpenUrlType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    public final static class WidgetsKitActionSendMessage extends WidgetsKitAction {
        @SerializedName("type")
        private SendMessageType type;

        @SerializedName("peer_id")
        private int peerId;

        @SerializedName("message")
        private SendMessageParams message;

        protected WidgetsKitActionSendMessage() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionSendMessage)) {
                return false;
            }
            WidgetsKitActionSendMessage other = (WidgetsKitActionSendMessage) o;
            if (type != other.type) {
                return false;
            }
            // Compared before the message so that a cheap int mismatch returns early.
            if (peerId != other.peerId) {
                return false;
            }
            if (!Intrinsics.areEqual(message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: with type hash t, peerId 2 and message hash m, the result is (t*31 + 2)*31
            // + m.
            return (type.hashCode() * 31 + peerId) * 31 + message.hashCode();
        }

        @Override
        public String toString() {
            return "WidgetsKitActionSendMessage(type=" + type + ", peerId=" + peerId + ", message=" + message + ")";
        }

        public enum SendMessageType {
            @SerializedName("send_message") SEND_MESSAGE("send_message");
            SendMessageType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }

    /**
     * Carries nothing beyond its type, so any two deserialized instances compare equal.
     */
    public final static class WidgetsKitActionShareMe extends WidgetsKitAction {
        @SerializedName("type")
        private ShareMeType type;

        protected WidgetsKitActionShareMe() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WidgetsKitActionShareMe)) {
                return false;
            }
            WidgetsKitActionShareMe other = (WidgetsKitActionShareMe) o;
            return type == other.type;
        }

        @Override
        public int hashCode() {
            // Has the same run-to-run variation as the other classes, since only the enum's
            // identity hash is used.
            return type.hashCode();
        }

        @Override
        public String toString() {
            return "WidgetsKitActionShareMe(type=" + type + ")";
        }

        public enum ShareMeType {
            @SerializedName("share_me") SHARE_ME("share_me");
            ShareMeType(String value) {
                this.value = value;
            }

            private final String value;
        }
    }
}
