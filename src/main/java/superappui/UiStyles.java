package superappui;

/**
 * The look the host gives the sign-in SDK's screens (the kit's image/UI bridge slot). DEFAULT keeps
 * the SDK's own look.
 */
public interface UiStyles {

    UiStyles DEFAULT = new UiStyles() {
    };
}
