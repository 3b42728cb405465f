/*
 * Process-wide singleton, created eagerly when the class loads. It owns one LoggerFactoryImpl for
 * the lifetime of the process and reports that factory's class name.
 */
package logging;

import logapi.LoggerFactory;

public class LogManager {
    private static final LogManager instance = new LogManager();
    public static String version = "1.6.99";
    /**
     * Holds the fully qualified class name, which getFactoryName returns.
     */
    private static final String factoryName = LoggerFactoryImpl.class.getName();
    private final LoggerFactory loggerFactory;

    private LogManager() {
        this.loggerFactory = new LoggerFactoryImpl();
    }

    public static LogManager getInstance() {
        return instance;
    }

    public LoggerFactory getLoggerFactory() {
        return this.loggerFactory;
    }

    public String getFactoryName() {
        return factoryName;
    }
}
