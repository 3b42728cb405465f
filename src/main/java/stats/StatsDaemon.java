/*
 * Declares the daemon contract for stats tasks: start it, query whether it has started, and
 * schedule tasks on it.
 */
package stats;

public interface StatsDaemon {
    boolean isStarted();

    void schedule(StatsTask statsTask);

    void start();
}
