/*
 * Gives each action the page can call a constant holding the exact string the page sends, and
 * rebuilds both reply event names from that string on every call instead of storing them. The
 * string, not the constant name, is what the page depends on. Changing a string breaks matching
 * for that call and both of its replies at once, while renaming a constant only affects Java
 * callers.
 */
package app.webview;

/**
 * A bridge method the web page can call. Each constant carries the method name the page uses;
 * answers go back as that name plus "Result" or "Failed".
 */
public enum BridgeMethod {
    /**
     * Declaration order sets each constant's ordinal and the order values() returns, so inserting
     * or moving a constant changes any stored or compared ordinal; the list is not sorted by name
     * or by string.
     */
    JOIN_GROUP("VKWebAppJoinGroup"),
    SHARE("VKWebAppShare"),
    GET_GEODATA("VKWebAppGetGeodata"),
    IN_APP_PURCHASE("VKWebAppInAppPurchase"),
    SHOW_CLIP_BOX("VKWebAppShowClipBox"),
    GET_EMAIL("VKWebAppGetEmail"),
    SHOW_STORY_BOX("VKWebAppShowStoryBox"),
    SECURE_TOKEN_GET("VKWebAppSecureTokenGet"),
    LEAVE_GROUP("VKWebAppLeaveGroup"),
    GET_GROUP_INFO("VKWebAppGetGroupInfo"),
    SET_LOCATION("VKWebAppSetLocation"),
    SECURE_TOKEN_SET("VKWebAppSecureTokenSet"),
    OPEN_ARTICLE("VKWebAppOpenArticle"),
    KEEP_SCREEN_ON("VKWebAppKeepScreenOn"),
    GET_USER_INFO("VKWebAppGetUserInfo"),
    FLASH_SET_LEVEL("VKWebAppFlashSetLevel"),
    CREATE_HASH("VKWebAppCreateHash"),
    CHECK_ALLOWED_SCOPES("VKWebAppCheckAllowedScopes"),
    AUTH_BY_EXCHANGE_TOKEN("VKWebAppAuthByExchangeToken"),
    VOICE_ASSISTANT_PERFORM_EVENT("VKWebAppVoiceAssistantPerformEvent"),
    STORAGE_SET("VKWebAppStorageSet"),
    STORAGE_GET_KEYS("VKWebAppStorageGetKeys"),
    STORAGE_GET("VKWebAppStorageGet"),
    SHOW_SUBSCRIPTION_BOX("VKWebAppShowSubscriptionBox"),
    SHOW_REQUEST_BOX("VKWebAppShowRequestBox"),
    SECURE_TOKEN_REQUEST_ACCESS("VKWebAppSecureTokenRequestAccess"),
    SECURE_TOKEN_REMOVE("VKWebAppSecureTokenRemove"),
    OPEN_PAY_FORM("VKWebAppOpenPayForm"),
    /**
     * Here the string and the constant name differ (the string contains Get), so code matching
     * calls from the page must compare against the string.
     */
    MY_TRACKER_ID("VKWebAppGetMyTrackerId"),
    IS_NATIVE_PAYMENT_ENABLED("VKWebAppIsNativePaymentEnabled"),
    DOWNLOAD_FILE("VKWebAppDownloadFile"),
    CUSTOM_MESSAGE("VKWebAppCustomMessage"),
    ALLOW_NOTIFICATIONS("VKWebAppAllowNotifications"),
    ADD_CARD("VKWebAppAddCard"),
    CAN_ADD_VIRTUAL_CARD_EVENT_NAME("VKWebAppCanAddVirtualCard"),
    SHOW_ORDER_BOX("VKWebAppShowOrderBox"),
    SECURE_TOKEN_GET_INFO("VKWebAppSecureTokenGetInfo"),
    GET_SILENT_TOKEN("VKWebAppGetSilentToken"),
    GET_COMMUNITY_TOKEN("VKWebAppGetCommunityToken"),
    GET_AUTH_TOKEN("VKWebAppGetAuthToken"),
    FLASH_GET_INFO("VKWebAppFlashGetInfo"),
    VMOJI_UPLOAD_PHOTO("VKWebAppVmojiUploadPhoto"),
    /**
     * The string here also differs from the constant name and ends at Recommend.
     */
    RECOMMEND_APP("VKWebAppRecommend"),
    OPEN_CONTACTS("VKWebAppOpenContacts"),
    OPEN_CODE_READER("VKWebAppOpenCodeReader"),
    GET_PHONE_NUMBER("VKWebAppGetPhoneNumber"),
    GET_COMMUNITY_AUTH_TOKEN("VKWebAppGetCommunityAuthToken"),
    DENY_NOTIFICATIONS("VKWebAppDenyNotifications"),
    SHOW_COMMUNITY_WIDGET_PREVIEW_BOX("VKWebAppShowCommunityWidgetPreviewBox"),
    RETARGETING_PIXEL("VKWebAppRetargetingPixel"),
    GYROSCOPE_STOP("VKWebAppGyroscopeStop"),
    GYROSCOPE_START("VKWebAppGyroscopeStart"),
    DEVICE_MOTION_STOP("VKWebAppDeviceMotionStop"),
    DEVICE_MOTION_START("VKWebAppDeviceMotionStart"),
    COPY_TEXT("VKWebAppCopyText"),
    CONVERSION_HIT("VKWebAppConversionHit"),
    ACCELEROMETER_STOP("VKWebAppAccelerometerStop"),
    ACCELEROMETER_START("VKWebAppAccelerometerStart"),
    ALLOW_MESSAGES_FROM_GROUP("VKWebAppAllowMessagesFromGroup"),
    ADD_TO_COMMUNITY("VKWebAppAddToCommunity"),
    GET_FRIENDS("VKWebAppGetFriends"),
    OAUTH_ACTIVATE("VKWebAppOAuthActivate"),
    SEND_PAYLOAD("VKWebAppSendPayload"),
    SHOW_LEADER_BOARD_BOX("VKWebAppShowLeaderBoardBox");

    /**
     * Set once by the constructor and final, so a constant's name cannot change at run time.
     */
    private final String methodName;

    BridgeMethod(String methodName) {
        this.methodName = methodName;
    }

    public final String getMethodName() {
        return this.methodName;
    }

    /**
     * Concatenates on each call from the stored name, so it always tracks getMethodName; SHARE
     * gives VKWebAppShareResult.
     */
    public final String getResultEvent() {
        return this.methodName + "Result";
    }

    /**
     * Same scheme with the Failed suffix: SHARE gives VKWebAppShareFailed.
     */
    public final String getFailedEvent() {
        return this.methodName + "Failed";
    }
}
