package app.provider;

import android.content.ComponentName;

import java.util.List;

/**
 * Finds the installed provider apps that hold a signed-in user, best first.
 */
public interface UserResolver {

    List<ComponentName> resolveProviders(boolean strict);
}
