/*
 * Lists the bridge method names, each carrying an enabled flag that its constructor argument fixes
 * once. Callers read the flag through isEnabled to tell enabled methods from disabled ones. The
 * flag cannot change after the enum loads, because the field is final and there is no setter.
 */
package app.bridge4;

public enum BridgeMethod {
	/**
	 * Declaration order sets ordinal() and the order of values(), so inserting or moving a
	 * constant shifts the ordinals of those after it.
	 */
	DonutSubscriptionPaid(false),
	TapticNotificationOccurred(true),
	AddToFavorites(true),
	SendPayload(true),
	AudioPaused(true),
	CallAPIMethod(true),
	DenyNotifications(true),
	CreateHash(true),
	ResizeWindow(true),
	AudioUnpaused(true),
	DeviceMotionStart(true),
	ShowNativeAds(true),
	GetUserInfo(true),
	SecureTokenGetInfo(true),
	GetAuthToken(true),
	InitAds(true),
	ShowRequestBox(true),
	Close(true),
	GetEmail(true),
	GetMyTrackerId(false),
	GetPhoneNumber(true),
	RetargetingPixel(true),
	ViewRestore(true),
	UsersSearch(false),
	ShowOrderBox(true),
	OpenLiveCoverCamera(false),
	Logout(false),
	SetLocation(true),
	StorageSet(true),
	AppTrackEvent(true),
	GetClientLogs(false),
	OpenCodeReader(true),
	GetCustomConfig(false),
	SetPaymentToken(false),
	AddToHomeScreen(true),
	FlashSetLevel(true),
	AllowMessagesFromGroup(true),
	TapticSelectionChanged(true),
	OpenWallPost(true),
	ShowInviteBox(true),
	ShowWallPostBox(true),
	SubscribeStoryApp(true),
	OpenPayForm(true),
	AuthByExchangeToken(false),
	Share(true),
	EnableSwipeBack(true),
	GetGeodata(true),
	LoadAds(true),
	TapticImpactOccurred(true),
	AddToMenu(true),
	GetCommunityToken(true),
	AddToCommunity(true),
	OpenContacts(true),
	StorageGetKeys(true),
	LeaveGroup(true),
	StorageGet(true),
	UpdateConfig(true),
	ShowLeaderBoardBox(true),
	FriendsSearch(false),
	DownloadFile(true),
	LocationChanged(true),
	GetFriends(true),
	SendToClient(true),
	Scroll(true),
	AudioTrackChanged(true),
	UpdateCommunityPage(false),
	ShowStoryBox(true),
	OpenApp(true),
	ViewHide(true),
	ShowCommunityWidgetPreviewBox(true),
	SecureTokenRequestAccess(true),
	SecureTokenGet(true),
	GetClientLogsAvailability(false),
	ProfileEditSuccess(false),
	DisableSwipeBack(true),
	GroupCreated(false),
	AllowNotifications(true),
	CopyText(true),
	GetClientVersion(true),
	AccelerometerStop(true),
	GetPersonalCard(true),
	GyroscopeStart(true),
	AudioStopped(true),
	InstallBundle(false),
	AccelerometerStart(true),
	AddToHomeScreenInfo(true),
	DeviceMotionStop(true),
	FlashGetInfo(true),
	OpenP2P(false),
	CheckAllowedScopes(true),
	ShowArticleBox(false),
	SetViewSettings(true),
	SetSwipeSettings(true),
	SecureTokenRemove(true),
	ShowImages(true),
	ForceLogout(false),
	SecureTokenSet(true),
	GetGroupInfo(true),
	Alert(false),
	GyroscopeStop(true),
	JoinGroup(true),
	/**
	 * The semicolon closes the constant list; every constant above passes exactly one boolean.
	 */
	Recommend(true);

	/**
	 * Set only by the constructor, once per constant.
	 */
	private final boolean enabled;

	BridgeMethod(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the flag given at declaration, for example false for Logout and true for Close.
	 */
	public final boolean isEnabled() {
		return this.enabled;
	}
}
