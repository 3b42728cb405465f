/*
 * A type built from an ad request and a mediation extras Bundle, with no other members.
 */
package ads.mediation;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class AdRequestWrapper {

    public AdRequestWrapper(@RecentlyNonNull com.google.android.gms.ads.b_2 adRequest,
                            @RecentlyNonNull Bundle mediationExtras) {
    }
}
