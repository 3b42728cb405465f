/*
 * Contract for the menu screen: close it, set its items and its title.
 */
package app.menu;

import java.util.List;

public interface MenuView {
    void close();

    void setItems(List<? extends MenuItem2> menuItem2List);

    void setTitle(String str);
}
