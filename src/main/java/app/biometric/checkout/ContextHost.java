/*
 * A checkout action listener that can also hand out an Android Context.
 */
package app.biometric.checkout;

import android.content.Context;

import app.loading.CheckoutActionListener;

public interface ContextHost extends CheckoutActionListener {
  Context getContext();
}
