package unnamed

/**
 * Common supertype of the service APIs; it declares no calls of its own.
 */
interface BaseApi
