/*
 * Lists four task states: completed, in progress, waiting and initial.
 */
package app.candidate.ui;

public enum TaskState {
    COMPLETED,
    IN_PROGRESS,
    WAITING,
    INIT
}
