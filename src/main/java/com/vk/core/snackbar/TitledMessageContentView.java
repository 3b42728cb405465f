/*
 * A ConstraintLayout subclass with no members besides a no-argument constructor.
 */
package com.vk.core.snackbar;

import androidx.constraintlayout.widget.ConstraintLayout;

final class TitledMessageContentView extends ConstraintLayout {

  protected TitledMessageContentView() {
    super(null, null);
  }
}
