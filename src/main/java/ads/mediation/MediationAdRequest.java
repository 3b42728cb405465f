/*
 * Deprecated read-only view of request details: birthday, gender, keywords, location, the test and
 * family flags, and a request type code.
 */
package ads.mediation;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface MediationAdRequest {

    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @Deprecated
    int getGender();

    @RecentlyNonNull
    Set<String> getKeywords();

    @RecentlyNonNull
    Location getLocation();

    boolean isTesting();

    @Deprecated
    boolean isDesignedForFamilies();

    int getRequestType();
}
