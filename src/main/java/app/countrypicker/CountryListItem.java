package app.countrypicker;

/**
 * A row of the country picker list: a country, a first-letter header, a divider or a placeholder.
 */
public abstract class CountryListItem {
}
