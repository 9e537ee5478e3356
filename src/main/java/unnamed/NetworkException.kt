/*
 * An IOException whose message is required and exposed as a non-null String.
 */
package unnamed

import java.io.IOException

class NetworkException(override val message: String) : IOException(message)
