/*
 * Measures elapsed wall-clock milliseconds across start and pause cycles. Each finished run is
 * added to an accumulated total.
 */
package app.layout2;

public final class Stopwatch {
    private boolean running;
    private long accumulatedMs;
    private long startedAt;

    /**
     * Includes the run in progress: after 300 ms of earlier runs and 200 ms since the latest
     * start, it returns 500.
     */
    public final long getElapsedMillis() {
        long currentRunMs;
        if (this.running) {
            currentRunMs = System.currentTimeMillis() - this.startedAt;
        } else {
            currentRunMs = 0;
        }
        return this.accumulatedMs + currentRunMs;
    }

    public final void pause() {
        if (this.running) {
            this.running = false;
            this.accumulatedMs += System.currentTimeMillis() - this.startedAt;
        }
    }

    /**
     * Zeroes the total and stops the watch; start must be called again to resume timing.
     */
    public final void reset() {
        if (this.running) {
            this.running = false;
            this.accumulatedMs = 0;
            this.startedAt = 0;
        }
        this.accumulatedMs = 0;
    }

    /**
     * Repeated calls while running keep the original start time.
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            this.startedAt = System.currentTimeMillis();
        }
    }
}
