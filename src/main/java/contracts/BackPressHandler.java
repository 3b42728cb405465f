package contracts;

/**
 * Takes a back press first. Returns true when it handled it, so the host does not.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
