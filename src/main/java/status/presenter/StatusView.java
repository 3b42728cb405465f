/*
 * View side of the status screen: receives the icon, title, subtitle and action that
 * StatusPresenterImpl extracts, and can hide either text line.
 */
package status.presenter;

import app.ui.icon.Icon;
import app.ui.icon.Visual;
import ui.lifecycle.ContextProvider;

public interface StatusView extends ContextProvider<StatusPresenter> {
   void setAction(Visual action);

   void hideSubtitle();

   void hideTitle();

   void setTitle(String title);

   void setIcon(Icon icon);

   void setSubtitle(String subtitle);
}
