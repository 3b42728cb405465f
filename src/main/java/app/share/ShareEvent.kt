/*
 * Outcome of a share, received by ShareController from the shared event subject.
 */
package app.share

sealed class ShareEvent {
    class Success: ShareEvent()
    class Failure: ShareEvent()
}
