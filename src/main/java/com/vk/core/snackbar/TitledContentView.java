/*
 * A ConstraintLayout subclass with no members besides a no-argument constructor.
 */
package com.vk.core.snackbar;

import androidx.constraintlayout.widget.ConstraintLayout;

final class TitledContentView extends ConstraintLayout {

  protected TitledContentView() {
    super(null, null);
  }
}
