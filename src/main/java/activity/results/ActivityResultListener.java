/*
 * Callback that receives an activity's request code, its result code and an optional result
 * Intent.
 */
package activity.results;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
