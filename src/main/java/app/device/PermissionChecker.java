/*
 * Declares a check on a fixed set of user-data permission types, either as a single answer or as
 * an Observable stream of grant states.
 */
package app.device;

public interface PermissionChecker {

    public enum PermissionType {
        GEO("geo_data"),
        PHONE("phone_number"),
        EMAIL("email"),
        MICROPHONE("microphone");
        
        /**
         * Fixed string per type, for example GEO maps to "geo_data".
         */
        private final String key;

        PermissionType(String str) {
            this.key = str;
        }

        public final String getKey() {
            return this.key;
        }
    }

    boolean isGranted(PermissionType permissionType);

    io.reactivex.rxjava3.core.Observable<Boolean> observeGranted(PermissionType permissionType);
}
