package f50;

/**
 * The library's log switch for network traffic (handed to the network service by
 * app.module.PushServiceParamsFactory).
 */
public interface LoggerProvider {
    boolean isEnabled();
}
