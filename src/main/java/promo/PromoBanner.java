/*
 * Holds the seven texts of one native ad card as an immutable value. The constructor stores each
 * argument as given, without checks, and each getter returns its field unchanged, so a null passed
 * in comes back as null.
 */
package promo;

/**
 * The content of a native ad as the ad network hands it over: the texts the feed card shows.
 */
public final class PromoBanner {

    private final String label;
    private final String title;
    private final String subtitle;
    private final String domain;
    private final String category;
    private final String description;
    private final String ctaText;

    /**
     * The arguments follow the field order, and all of them are Strings, so two swapped arguments
     * still compile and only show up as wrong text on the card.
     */
    public PromoBanner(String label, String title, String subtitle, String domain, String category,
                       String description, String ctaText) {
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.domain = domain;
        this.category = category;
        this.description = description;
        this.ctaText = ctaText;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDomain() {
        return domain;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }
}
