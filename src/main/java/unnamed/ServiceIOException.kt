/*
 * An IOException whose message is fixed at construction and is never null.
 */
package unnamed

import java.io.IOException

class ServiceIOException(override val message: String) : IOException(message) {
}
