/*
 * Signals a rejected token; the error handler posts it as a content-free event.
 */
package unnamed

import java.io.IOException

class InvalidTokenException(override val message: String) : IOException(message)
