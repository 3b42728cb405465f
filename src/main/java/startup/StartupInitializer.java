package startup;

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import com.bellalor.core.App;

/**
 * Runs the androidx.startup initializers the app relies on once the application is set up:
 * WorkManager, which the reminder workers enqueue into.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init() {
        AppInitializer.getInstance(App.getInstance()).initializeComponent(WorkManagerInitializer.class);
    }
}
