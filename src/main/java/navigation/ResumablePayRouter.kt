package navigation

/**
 * A checkout router that the screens attach while they are resumed and detach when their view goes.
 */
interface ResumablePayRouter : PayRouter
