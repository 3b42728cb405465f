// Stand-in for the maker's sign-in SDK (its settings entry point): every setting reads as its default, off.
package app.superapp.api;

public final class SuperApp {

    private static final Settings SETTINGS = new Settings();

    private SuperApp() {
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
