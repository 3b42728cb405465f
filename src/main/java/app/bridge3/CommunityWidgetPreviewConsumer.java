package app.bridge3;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

/**
 * Takes the app method's result and the loaded group, and shows the widget preview with the
 * values the page gave.
 */
final class CommunityWidgetPreviewConsumer implements Consumer<Pair> {
    private final String appName;
    private final String appIcon;
    private final long appId;
    private final long groupId;
    private final String code;
    private final String type;

    CommunityWidgetPreviewConsumer(String appName, String appIcon, long appId, long groupId, String code, String type) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appId = appId;
        this.groupId = groupId;
        this.code = code;
        this.type = type;
    }

    @Override
    public void accept(Pair pair) {
        CommunityWidgetPreview.showPreview(appName, appIcon, appId, groupId, code, type, pair);
    }
}
