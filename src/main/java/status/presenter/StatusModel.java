/*
 * Immutable, serializable value pairing a TitledIcon state with a Visual action, which
 * StatusPresenterImpl.render splits apart for the view.
 */
package status.presenter;

import app.ui.icon.TitledIcon;
import app.ui.icon.Visual;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class StatusModel implements Serializable {
   private final TitledIcon state;
   private final Visual action;

   public final Visual getAction() {
      return this.action;
   }

   public final TitledIcon getState() {
      return this.state;
   }

   public StatusModel(TitledIcon state, Visual action) {
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(action, "action");
      this.state = state;
      this.action = action;
   }

   /**
    * Two models are equal when both state and action are equal; Intrinsics.areEqual tolerates
    * nulls, though the constructor already rejects them.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StatusModel)) {
         return false;
      } else {
         StatusModel that = (StatusModel)other;
         if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.action, that.action);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the two non-null fields with the usual 31 multiplier, consistent with equals.
      return this.state.hashCode() * 31 + this.action.hashCode();
   }

   @Override
   public String toString() {
      TitledIcon state = this.state;
      Visual action = this.action;
      // The text is prefixed Status rather than the class name, e.g. Status(state=...,
      // action=...).
      return "Status(state=" + state + ", action=" + action + ")";
   }
}
