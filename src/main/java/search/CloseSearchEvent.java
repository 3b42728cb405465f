package search;

/** Bus event asking an open search sheet to close. */
public final class CloseSearchEvent {
}
