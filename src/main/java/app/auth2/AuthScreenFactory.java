/*
 * Builds an AuthScreenView for a Context and a string value.
 */
package app.auth2;

import android.content.Context;

public interface AuthScreenFactory {
    AuthScreenView createScreen(Context context, String value);
}
