/*
 * Lets an activity or fragment supply its own name for the lifecycle trackers to report.
 */
package app.lifecycle;

public interface NamedComponent {
    String getName();
}
