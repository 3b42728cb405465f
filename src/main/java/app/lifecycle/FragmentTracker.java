/*
 * Reports each fragment attach and detach as a property on the notification API, under a name
 * chosen by getFragmentName. It does nothing until registered with a fragment manager, which
 * ActivityTracker does for each FragmentActivity when fragment tracking is enabled.
 */
package app.lifecycle;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collections;
import java.util.Map;

import app.notify.NotificationFactory;

public class FragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {
    public final Context context;
    /**
     * Empty by default; an entry maps a fragment class to the name reported for it.
     */
    public Map<Class, String> fragmentNames = Collections.emptyMap();

    public FragmentTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // The context parameter shadows the field, so this uses the callback's context, unlike onFragmentDetached.
        NotificationFactory.getApi(context).setProperty("NotifyFragmentAttached", getFragmentName(f));
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        // Uses the context stored at construction, not one supplied by the callback.
        NotificationFactory.getApi(context).setProperty("NotifyFragmentDetached", getFragmentName(f));
    }

    public final String getFragmentName(Fragment fragment) {
        String componentName = null;
        // Precedence is NamedComponent name, then fragmentNames entry, then non-empty tag, then
        // simple class name; a NamedComponent returning "" skips the tag and ends with the class
        // name.
        if (fragment instanceof NamedComponent) {
            componentName = ((NamedComponent) fragment).getName();
        } else if (fragmentNames.containsKey(fragment.getClass())) {
            componentName = fragmentNames.get(fragment.getClass());
        } else if (!TextUtils.isEmpty(fragment.getTag())) {
            componentName = fragment.getTag();
        }
        if (TextUtils.isEmpty(componentName)) {
            componentName = fragment.getClass().getSimpleName();
        }
        return componentName;
    }
}
