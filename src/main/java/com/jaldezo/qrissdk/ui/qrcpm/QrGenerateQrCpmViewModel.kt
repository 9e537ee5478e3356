/*
 * Requests a QR CPM payload with a PIN, turns QR text into a bitmap with a centred logo, and
 * fetches the balance. Each request runs in viewModelScope under its own CoroutineExceptionHandler
 * and does its network call inside withContext on the repository's dispatcher. It then publishes
 * the result or the error to one of several LiveData streams wrapped in EventData, which the UI
 * observes. Errors from the QR request are sorted into invalid-token, timeout, PIN or generic
 * channels, while balance failures use a separate channel. generateQRCodeWithLogo is synchronous
 * and touches none of this state.
 */
package com.jaldezo.qrissdk.ui.qrcpm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import com.jaldezo.qrissdk.client.dto.cpm.TypeCpm
import com.jaldezo.qrissdk.client.dto.newbalance.NewBalanceResponse
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.SocketTimeoutException

import unnamed.BadRequestException
import unnamed.CacheAuth
import unnamed.ErrorViewModel
import unnamed.GenerateQrCpmCoroutine
import unnamed.InvalidTokenException
import unnamed.NewBalanceCall
import unnamed.PaymentClientHolder
import unnamed.QrisRepository

internal class QrGenerateQrCpmViewModel(
    private var qrService: QrisRepository,
    private val cacheAuth: CacheAuth,
) : ErrorViewModel() {

    /**
     * Only generateQrCpm writes this stream, and observers get the read-only view declared next.
     */
    private val _liveDataGenerateQrCpm: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData()
    }
    val liveDataGenerateQrCpm: LiveData<EventData<String>> get() = _liveDataGenerateQrCpm

    /**
     * Carries the value of the first additional data entry from a PIN-related bad request.
     */
    val livePinError: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData()
    }

    val liveErrorGenerateQrisCpm: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData()
    }

    val livePINTimeout: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData()
    }

    /**
     * Gets the PinErrorConverter action built from the whole error data, in the same PIN-related
     * cases as livePinError.
     */
    val livePasswordError: MutableLiveData<EventData<PinErrorConverter.PinErrorAction>> by lazy {
        MutableLiveData()
    }

    val liveDataBalance: MutableLiveData<EventData<NewBalanceResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * Receives every balance failure except an invalid token.
     */
    val liveDataBalanceError: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData()
    }


    /**
     * Used only by requestGetBalance: an invalid token posts an empty event to liveInvalidToken,
     * and any other exception posts its message to liveDataBalanceError.
     */
    val exceptionHandlerJaldezo = CoroutineExceptionHandler { _, exception ->
        if (exception is InvalidTokenException) {
            liveInvalidToken.value = EventData()
        } else {
            liveDataBalanceError.value = EventData(exception.message)
        }
    }

    /**
     * Checks run in order: invalid token, then socket timeout, then a bad request with error
     * details, then any other exception as a generic error.
     */
    private val exceptionHandlerGenerateQrisCpm = CoroutineExceptionHandler { _, exception ->
        if (exception is InvalidTokenException) {
            liveInvalidToken.value = EventData()
        } else if (exception is SocketTimeoutException) {
            livePINTimeout.value = EventData(exception.message)
        } else if (exception is BadRequestException) {
            if (exception.errorData.details.isNullOrEmpty()) {
                liveErrorGenerateQrisCpm.value = EventData(exception.message)
            } else {
                Log.e("JaldeZo", exception.errorData.toString())

                // The enclosing branch has already shown that details is non-empty, so first()
                // cannot throw here, and a null code becomes an empty string.
                val firstErrorCode = exception.errorData.details?.first()?.code ?: ""
                val pinErrorAction = try {
                    // Hyphens become underscores so that a code such as A-1 can match a constant
                    // named A_1. A code with no matching constant throws and ends up as
                    // DEFAULT_ERROR_OTP.
                    OTPErrorConverter.OtpErrorCode.valueOf(
                        firstErrorCode.replace('-','_')
                    ).action
                } catch (e: Exception) {
                    OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP
                }
                // These two actions go to the PIN dialog. Any other mapped action is a generic
                // error.
                if (pinErrorAction == OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP || pinErrorAction == OTPErrorConverter.OtpErrorAction.TRANSACTION_TOKEN_EXPIRED) {
                    livePasswordError.value = EventData(data = PinErrorConverter.toErrorAction(exception.errorData))
                    // A null value in the first additional data entry, or none at all, posts null
                    // here instead of an event.
                    livePinError.value =
                        exception.errorData.details?.first()?.additionalData?.firstOrNull()?.value?.let { EventData(it) }
                } else {
                    liveErrorGenerateQrisCpm.value = EventData(exception.message)
                }
            }
        } else {
            liveErrorGenerateQrisCpm.value = EventData(exception.message)
        }
    }

    /**
     * Each call launches its own request, with no deduplication. The value is posted after
     * withContext returns, back on viewModelScope's main dispatcher, where setting LiveData.value
     * is allowed. Failures reach the UI only through exceptionHandlerGenerateQrisCpm.
     */
    fun generateQrCpm(pin: String, typeCpm: TypeCpm) {
        viewModelScope.launch(exceptionHandlerGenerateQrisCpm) {
            val qrisCpmRequest = QrisCpmRequestDto(typeCpm, pin)
            // Runs the service's request on the service's dispatcher
            val qrisResponse = withContext(qrService.resolveDispatcher()) {
                GenerateQrCpmCoroutine(qrService, qrisCpmRequest)()
            }
            // A missing body or qrContent throws, and the handler shows the failure instead of a
            // QR of the text "null".
            _liveDataGenerateQrCpm.value = EventData(data = qrisResponse.body()?.qrContent!!)
        }
    }

    /**
     * Returns null only when encoding throws WriterException; any other exception reaches the
     * caller.
     */
    fun generateQRCodeWithLogo(text: String, logo: Bitmap): Bitmap? {
        try {
            val width = 1500
            val height = 1500
            // The highest error correction (H, about 30 %) lets the QR read despite the logo.
            val matrix: BitMatrix =
                MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height,
                    mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))
            val qrWidth: Int = matrix.width
            val qrHeight: Int = matrix.height
            // Each matrix cell becomes one pixel, black when the cell is set and white otherwise,
            // and RGB_565 stores no alpha channel.
            val qrBitmap: Bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.RGB_565)
            for (x in 0 until qrWidth) {
                for (y in 0 until qrHeight) {
                    val color: Int =
                        if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    qrBitmap.setPixel(x, y, color)
                }
            }
            // The output keeps the QR bitmap's config. The QR is drawn first, so the logo, drawn
            // second, covers the centre.
            val output: Bitmap = Bitmap.createBitmap(qrWidth, qrHeight, qrBitmap.config)
            val canvas = Canvas(output)
            // A fifth of the width (a 25th of the area) stays well within what H recovers.
            val logoScaled: Bitmap =
                Bitmap.createScaledBitmap(logo, qrWidth / 5, qrWidth / 5, false)
            // For a 1500-pixel-wide matrix, the logo is scaled to 1500 / 5 = 300 pixels square and
            // placed at (1500 − 300) / 2 = 600 on each axis.
            val logoX: Int = (qrWidth - logoScaled.width) / 2
            val logoY: Int = (qrHeight - logoScaled.height) / 2
            canvas.drawBitmap(qrBitmap, 0f, 0f, null)
            canvas.drawBitmap(logoScaled, logoX.toFloat(), logoY.toFloat(), null)
            return output
        } catch (e: WriterException) {
            Log.e("JaldeZo", "QrGenerateQrCpmViewModel::generateQRCodeWithLogo: ${e.message}")
        }
        return null
    }

    /**
     * Follows the same pattern as generateQrCpm but uses exceptionHandlerJaldezo. Only the
     * dispatcher comes from qrService; the call itself uses a new PaymentClientHolder, and the
     * response body is posted as returned.
     */
    fun requestGetBalance() {
        viewModelScope.launch(exceptionHandlerJaldezo) {
            val balanceDetailResponse = withContext(qrService.resolveDispatcher()) {
                NewBalanceCall(PaymentClientHolder())()
            }
            liveDataBalance.value = EventData(data = balanceDetailResponse.body())
        }
    }

}
