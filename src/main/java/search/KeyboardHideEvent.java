package search;

/** Bus event asking the search field to hide its keyboard. */
public final class KeyboardHideEvent {
}
