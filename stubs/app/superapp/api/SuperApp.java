// Stand-in for the maker's sign-in SDK (its settings and user entry point): every setting reads as its default, off; the user is the one the app's own sign-in started.
package app.superapp.api;

public final class SuperApp {

    private static final Settings SETTINGS = new Settings();

    private SuperApp() {
    }

    /** The user of the session the app's sign-in started, or null while nobody is signed in. */
    public static com.vk.dto.common.id.UserId getUser() {
        com.vk.dto.common.id.UserId id = SessionProvider.Session.current().getUserId();
        return com.vk.dto.common.id.UserId.DEFAULT.equals(id) ? null : id;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static final class Settings {

        public boolean isEnabled() {
            return false;
        }
    }
}
