package app.auth2;

/**
 * A legal link shown with the sign-in button: the page it opens, its title, and the short title
 * used inside the button's text.
 */
public final class TermsLink {
    private final String url;
    private final String title;
    private final String shortTitle;

    public TermsLink(String url, String title, String shortTitle) {
        this.url = url;
        this.title = title;
        this.shortTitle = shortTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }
}
