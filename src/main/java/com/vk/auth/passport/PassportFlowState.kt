/*
 * Keeps the flow service and session id, and reports lifecycle events to a FunnelTracker. Start
 * and finish send both values, while cancel and skip send only the service. Each event reports the
 * values set at the moment it fires.
 */
package com.vk.auth.passport

import funnel.FunnelTracker

internal class PassportFlowState(
    private var flowService: String? = null,
    private var sessionId: String? = null
) {

    private val tracker = FunnelTracker()

    fun start() {
        tracker.trackStart(
            flowService = flowService,
            sessionId = sessionId
        )
    }

    fun finish() {
        tracker.trackFinish(
            flowService = flowService,
            sessionId = sessionId
        )
    }

    fun cancel() {
        tracker.trackCancel(flowService)
    }

    fun skip() {
        tracker.trackSkip(flowService)
    }

    fun setFlowService(service: String) {
        flowService = service
    }

    fun setSessionId(service: String?) {
        sessionId = service
    }
}
