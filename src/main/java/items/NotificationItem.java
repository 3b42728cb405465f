package items;

import com.bellalor.core.data.remote.model.jsonapi.notifications.Frequency;

import java.util.List;

/**
 * A row of the notification settings list: a header, an action, a switch with optional
 * frequencies, or a toggle. Items are immutable; a changed switch or toggle is reported as a copy.
 */
public abstract class NotificationItem {

    private NotificationItem() {
    }

    public static final class Header extends NotificationItem {
    }

    public static final class Action extends NotificationItem {
        private final String key;
        private final String title;

        public Action(String key, String title) {
            this.key = key;
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }
    }

    public static final class Switch extends NotificationItem {
        private final String key;
        private final String title;
        private final String description;
        private final boolean checked;
        private final List<Frequency> frequencies;

        public Switch(String key, String title, String description, boolean checked, List<Frequency> frequencies) {
            this.key = key;
            this.title = title;
            this.description = description;
            this.checked = checked;
            this.frequencies = frequencies;
        }

        /**
         * A copy of item in which each value whose bit is set in mask (1 key, 2 title,
         * 4 description, 8 checked, 16 frequencies) is taken from item and the others from the
         * arguments. marker is unused.
         */
        public static Switch copy(Switch item, String key, String title, String description, boolean checked,
                                  List<Frequency> frequencies, int mask, Object marker) {
            return new Switch((mask & 1) != 0 ? item.key : key, (mask & 2) != 0 ? item.title : title,
                    (mask & 4) != 0 ? item.description : description, (mask & 8) != 0 ? item.checked : checked,
                    (mask & 16) != 0 ? item.frequencies : frequencies);
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public boolean isChecked() {
            return checked;
        }

        public List<Frequency> getFrequencies() {
            return frequencies;
        }
    }

    public static final class Toggle extends NotificationItem {
        private final String key;
        private final String title;
        private final String description;
        private final boolean checked;

        public Toggle(String key, String title, String description, boolean checked) {
            this.key = key;
            this.title = title;
            this.description = description;
            this.checked = checked;
        }

        /**
         * A copy of item in which each value whose bit is set in mask (1 key, 2 title,
         * 4 description, 8 checked) is taken from item and the others from the arguments. marker
         * is unused.
         */
        public static Toggle copy(Toggle item, String key, String title, String description, boolean checked,
                                  int mask, Object marker) {
            return new Toggle((mask & 1) != 0 ? item.key : key, (mask & 2) != 0 ? item.title : title,
                    (mask & 4) != 0 ? item.description : description, (mask & 8) != 0 ? item.checked : checked);
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
