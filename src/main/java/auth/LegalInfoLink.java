package auth;

/**
 * A link the sign-in screens show: a title, a short description and the page it opens.
 */
public final class LegalInfoLink {
    private final String title;
    private final String description;
    private final String url;

    public LegalInfoLink(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
