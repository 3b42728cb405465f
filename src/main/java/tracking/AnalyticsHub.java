package tracking;

import app.contacts.ContactDao;

import com.bellalor.core.App;
import com.bellalor.core.data.local.db.RecruiterDb;

/**
 * Holder of the app's local databases.
 */
public class AnalyticsHub {

    /**
     * The recruiter's contacts database, built once on first use over the application context.
     */
    public static class AnalyticsSession {
        private static volatile AnalyticsSession instance;

        private final RecruiterDb db;

        private AnalyticsSession(RecruiterDb db) {
            this.db = db;
        }

        public static AnalyticsSession getInstance() {
            AnalyticsSession local = instance;
            if (local == null) {
                synchronized (AnalyticsSession.class) {
                    local = instance;
                    if (local == null) {
                        instance = local = new AnalyticsSession(RecruiterDb.Companion.buildDatabase(App.getInstance()));
                    }
                }
            }
            return local;
        }

        public ContactDao contactDao() {
            return db.getRecruiterDao();
        }

        /**
         * Empties every table. Room refuses this on the main thread, so it runs on the background
         * executor.
         */
        public void clear() {
            App.getBackgroundExecutor().execute(db::clearAllTables);
        }
    }
}
