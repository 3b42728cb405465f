package helpers;

/**
 * The sign-in SDK's store of helpers shared by its screens; AuthSdk holds the one instance, which
 * exists from class load.
 */
public final class HelperStore {
}
