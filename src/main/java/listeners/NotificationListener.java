package listeners;

import items.NotificationItem;

/**
 * Hears the notification settings rows: a switch or toggle changed (the changed copy), an action
 * tapped, or a switch's frequency line tapped.
 */
public interface NotificationListener {

    void onItemChanged(NotificationItem item);

    void onActionClicked(NotificationItem.Action item);

    void onFrequencyClicked(NotificationItem.Switch item);
}
