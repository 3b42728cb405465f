package entries;

/**
 * What happened to an entry; its name is the event the page is sent.
 */
public interface EntryState {

    String getName();
}
