package notify.internal;

public enum ActivationMode {
    DEFAULT,
    /**
     * AlarmReceiverProvider passes DISABLED to AlarmReceiver.Builder as its boolean flag.
     */
    DISABLED;
}
