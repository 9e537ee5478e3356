package unnamed

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import java.io.IOException

/**
 * An IOException that carries the parsed error body. The body's message becomes the exception
 * message.
 */
class BadRequestException(val errorData: BadRequestResponse) : IOException(errorData.message) {
    /** The same body, under the name the view models read it by. */
    val badRequest: BadRequestResponse get() = errorData
}
