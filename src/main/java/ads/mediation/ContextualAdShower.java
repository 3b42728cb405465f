/*
 * Contract for showing an ad within a given Android Context.
 */
package ads.mediation;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public interface ContextualAdShower {

    void show(@RecentlyNonNull Context mContext);
}
