/*
 * Enumerates share destinations, each paired with a lowercase string key that getKey returns.
 */
package app.share2;

/**
 * Куда происходит отправка
 */
public enum ShareTarget {

    POST("post"),
    STORY("story"),
    MESSAGE("message"),
    QR("qr"),
    COPY_LINK("copy_link"),
    OTHER("other"),
    CREATE_CHAT("create_chat"),
    WALL("wall");

    /**
     * Each key is distinct, so a key identifies exactly one constant.
     */
    private final String key;

    ShareTarget(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
