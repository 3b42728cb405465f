package notify.internal;

public enum ActivationMode {
    DEFAULT,
    /**
     * AlarmReceiverProvider passes DISABLED to AlarmReceiver.AlarmBuilder as its boolean flag.
     */
    DISABLED;
}
