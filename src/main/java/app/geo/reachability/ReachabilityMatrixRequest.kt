/*
 * Pairs required reachability matrix params with an optional, nullable extra block.
 */
package app.geo.reachability

data class ReachabilityMatrixRequest(
        val params: ReachabilityMatrixParams,
        val extra: ReachabilityMatrixExtra?
) {
    companion object
}
