/*
 * Runs the user SDK end to end against the StandIn backend. It covers JaldeZoUser.execute from a
 * plain host activity, the phone-number start screen, and the OTP screen with SMS and WhatsApp
 * delivery, resend, lock, daily limit, refused token and session renewal. launch() turns the
 * intent that execute starts into the real SDK activity. navController, screen and view read
 * whichever destination is current at the moment they are called. Outcomes that depend on backend
 * answers are polled with SdkTestHost.waitFor, and countdowns are run by moving the paused main
 * looper's clock with idleFor.
 */
package com.jaldezo.usersdk

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.usersdk.helper.JaldeZoUser
import com.jaldezo.usersdk.helper.UserAuth
import com.jaldezo.usersdk.ui.otp.OtpFragment
import com.jaldezo.usersdk.ui.otp.OtpFragmentArgs
import com.jaldezo.usersdk.ui.otp.viewdata.ListenerSdkOtp
import com.jaldezo.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.usersdk.ui.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.time.Duration

/** The user SDK from JaldeZoUser.execute to a verified OTP, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JaldeZoUserTest {
    private val phone = "081234567890" // the stand-in's account (data.properties)
    /**
     * Obtained and reset before each test; the empty-number check relies on lastOtp then being
     * null.
     */
    private lateinit var standIn: StandIn
    private lateinit var activity: JaldeZoSdkUserMainActivity

    @Before
    fun setUp() {
        standIn = StandIn.start()
        standIn.reset()
    }

    private fun launch() {
        // execute needs a running activity to start from. The intent it starts is taken from the
        // host's shadow and built into the real SDK activity, and setup() runs that activity up to
        // resumed.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        JaldeZoUser.execute(UserAuth(host, "standin-auth-token"), JaldeZoQris.Build.SIT)
        val intent = shadowOf(host).nextStartedActivity
        activity = Robolectric.buildActivity(JaldeZoSdkUserMainActivity::class.java, intent).setup().get()
    }

    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.jaldezoSdkFragmentContainer) as NavHostFragment).navController

    /**
     * The primary navigation fragment of the container's child manager is the destination on
     * screen now, so this value changes as the test navigates.
     */
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.jaldezoSdkFragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Each call resolves the id against the current screen at that moment, not the screen that was
     * current when a test began.
     */
    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** The start screen: type the number, send, and wait for the OTP screen. */
    private fun sendOtpFromStartScreen(): OtpArgs {
        launch()
        assertTrue(screen is UserFragment)
        view<EditText>(R.id.etPhoneNumber).setText(phone)
        view<View>(R.id.btnSendOtp).performClick()
        // The screen change depends on the backend's answer, so it is polled for instead of
        // expected after a single idle.
        waitFor(what = "the OTP screen") { screen is OtpFragment }
        // The arguments handed to the OTP screen are returned so a test can reuse them, as the
        // session test does.
        return OtpFragmentArgs.fromBundle(screen.requireArguments()).otp
    }

    /** What Play services sends once the OTP SMS (ending with the app hash) has arrived. */
    private fun deliverSms(code: String) {
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Kode OTP JaldeZo: $code. Jangan berikan kode ini. FA+9qCX9VSu")
        // Sent with the Play services send permission, the broadcast reaches receivers registered
        // to require it; idling then runs the receiver on the main looper.
        activity.sendBroadcast(sms, SmsRetriever.SEND_PERMISSION)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the host's WhatsApp notification reader relays. */
    private fun deliverWhatsApp(code: String) {
        // Receivers registered with LocalBroadcastManager for this action get the code under the
        // otp extra.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.jaldezo.otpreader.action").putExtra("otp", code))
    }

    /**
     * Returns a six-digit code that always differs from the last sent OTP: 111111 when that OTP is
     * 000000, otherwise 000000, including when no OTP has been sent yet.
     */
    private fun wrongCode() = if (standIn.lastOtp() == "000000") "111111" else "000000"

    @Test
    fun executeSendsTheOtpAndTheSmsCodeVerifiesThePhoneNumber() {
        launch()
        // execute has stored the token and the build name in the global SdkConfig by the time the
        // activity starts.
        assertEquals("standin-auth-token", JaldeZoQris.SdkConfig.authorizationToken)
        assertEquals("SIT", JaldeZoQris.SdkConfig.buildType)

        // An empty number is not sent.
        view<View>(R.id.btnSendOtp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No OTP recorded at the backend shows that the click with an empty field sent no request.
        assertNull(standIn.lastOtp())

        // This launches a second, fresh activity and sends the OTP from it.
        val args = sendOtpFromStartScreen()
        assertEquals(phone, args.phoneNumber)
        assertFalse(args.otpStatus.isLocked)
        assertEquals("Masukkan 6 digit kode OTP yang dikirim lewat SMS ke $phone", view<TextView>(R.id.tvOtpInputDesc).text.toString())
        // limitRetryIn is 60 s: the countdown starts from it
        assertTrue(view<TextView>(R.id.tvResendOtpCountdownText).text.matches(Regex("Kirim ulang kode dalam 0(1:00|0:59)")))

        deliverSms(standIn.lastOtp())
        // The SMS code lands in the PIN field, and no further input is given before the verify
        // completes.
        assertEquals(standIn.lastOtp(), view<PinEntryEditText>(R.id.etOtpInput).text.toString())

        // The verified OTP pops the OTP screen, and the start screen's listener ends the activity.
        waitFor(what = "the verified OTP") { activity.isFinishing }
        assertEquals(R.id.userFragment, navController.currentDestination!!.id)
    }

    @Test
    fun aResendByWhatsAppSendsANewCodeThatTheRelayedMessageVerifies() {
        sendOtpFromStartScreen()
        // The resend link shows once the countdown is over; it opens the SMS / WhatsApp choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(View.VISIBLE, view<View>(R.id.tvResendOtpTextSms).visibility)
        view<View>(R.id.tvResendOtpTextSms).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOtpWhatsapp).performClick()
        // Without notification access its settings screen opens; the resend goes out anyway.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // A countdown's first tick can wait for the next frame: the clock moves 1 ms a try.
        waitFor(what = "the resent OTP's countdown") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            view<View>(R.id.llWhatsapp).visibility == View.VISIBLE &&
                view<TextView>(R.id.tvResendOtpCountdownText).text.matches(Regex("Kirim ulang kode dalam 0(1:00|0:59)"))
        }
        // After a WhatsApp resend, only the WhatsApp row shows and the description names WhatsApp.
        assertEquals(View.GONE, view<View>(R.id.llSms).visibility)
        assertEquals("Masukkan 6 digit kode OTP yang dikirim lewat WhatsApp ke $phone", view<TextView>(R.id.tvOtpInputDesc).text.toString())

        // The new code verifies against the new referenceNumber (the first one is now expired).
        deliverWhatsApp(standIn.lastOtp())
        waitFor(what = "the verified OTP") { activity.isFinishing }
    }

    @Test
    fun backAsksBeforeLeavingTheOtpScreen() {
        sendOtpFromStartScreen()
        // The first back only asks; the secondary button keeps the user on the OTP screen.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBackSecondary).performClick()
        assertTrue(screen is OtpFragment)

        view<View>(R.id.btnBack).performClick()
        // The primary button confirms leaving. The OTP screen is popped back to the start screen
        // and the activity stays open, unlike a verified OTP, which finishes it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBackPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.userFragment, navController.currentDestination!!.id)
        assertFalse(activity.isFinishing)
    }

    /** The info sheet showing [heading] as its heading, which is the larger line. */
    private fun infoSheet(heading: String): Dialog = SdkTestHost.infoSheet(heading).also {
        // The heading sits in subtitleText and the body in titleText, so the larger text size
        // shows which line is the heading; the tests then read the body from titleText.
        assertTrue(it.findViewById<TextView>(R.id.subtitleText).textSize > it.findViewById<TextView>(R.id.titleText).textSize)
    }

    @Test
    fun aRefusedTokenAtVerifyShowsTheProblemSheetAndTheUserCanLeave() {
        sendOtpFromStartScreen()
        // Changing the global token after the OTP was sent means only the verify carries the
        // expired token.
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        deliverSms(standIn.lastOtp())
        val sheet = infoSheet("Terjadi Kendala")
        assertEquals("Terjadi kesalahan. Silakan coba lagi.", sheet.findViewById<TextView>(R.id.titleText).text.toString())
        // Closing the sheet leaves the user on the OTP screen, from where back leaves as usual.
        sheet.findViewById<View>(R.id.primaryButton).performClick()

        view<View>(R.id.btnBack).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBackPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.userFragment, navController.currentDestination!!.id)
    }

    @Test
    fun theLastAllowedRequestUsedUpShowsComeBackTomorrow() {
        // Changes the backend data so only one OTP request is allowed, and reset is called after
        // it so the backend starts from that data. The finally clears the standin.data system
        // property so later tests see the default data.
        SdkTestHost.standInData("otp.maxRequests=5", "otp.maxRequests=1")
        try {
            standIn.reset()
            sendOtpFromStartScreen()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            // The first send used up the single allowed request, so the SMS resend is refused.
            view<View>(R.id.tvResendOtpTextSms).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOtpSms).performClick()
            val sheet = infoSheet("Coba Lagi Besok")
            assertEquals("Kamu sudah mencapai batas permintaan kode OTP hari ini. Silakan coba lagi besok.",
                sheet.findViewById<TextView>(R.id.titleText).text.toString())
        } finally {
            System.clearProperty("standin.data")
        }
    }

    @Test
    fun executeWithoutBuildTypeThrows() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An empty build type is rejected with this message before any activity is started.
        val error = assertThrows(Exception::class.java) { JaldeZoUser.execute(UserAuth(host, "token"), "") }
        assertEquals("JaldeZo User need to be setup", error.message)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun aWrongOtpShowsItsErrorThenClearsTheInput() {
        sendOtpFromStartScreen()
        deliverWhatsApp(wrongCode())
        // Polled because the wrong-code verdict comes from the backend.
        waitFor(what = "the wrong-OTP answer") { view<TextView>(R.id.tvErrorOtpText).visibility == View.VISIBLE }
        assertEquals("Kode OTP salah", view<TextView>(R.id.tvErrorOtpText).text.toString())
        assertTrue(view<PinEntryEditText>(R.id.etOtpInput).isError)

        // About a second after the error, the input is cleared for the next try and the screen
        // stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", view<PinEntryEditText>(R.id.etOtpInput).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theThirdWrongOtpLocksTheInputForTheServersLockTime() {
        sendOtpFromStartScreen()
        val input = view<PinEntryEditText>(R.id.etOtpInput)
        // Two wrong codes each show the error and then clear the input; the clock advances 200 ms
        // per poll so the one-second clear can happen.
        repeat(2) {
            input.setText(wrongCode())
            // OTP_NOT_MATCH: the error shows for a second, then the input is cleared for the next try.
            waitFor(what = "wrong OTP ${it + 1}") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                input.text.isNullOrEmpty()
            }
            assertEquals("Kode OTP salah", view<TextView>(R.id.tvErrorOtpText).text.toString())
        }
        // The third wrong code is the one that locks submission.
        input.setText(wrongCode())
        // OTP_SUBMISSION_LOCKED with retryIn = otp.lockSeconds (300) as its second additionalData
        waitFor(what = "the submission lock") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            !input.isEnabled && view<TextView>(R.id.tvResendOtpCountdownText).text.startsWith("Coba lagi")
        }
        val countdown = view<TextView>(R.id.tvResendOtpCountdownText).text.toString()
        // The 300-second lock starts at 05:00, or at 04:59 once one tick has run.
        assertTrue(countdown, countdown.matches(Regex("Coba lagi dalam 0(5:00|4:59)")))
        assertEquals("Kamu sudah mencapai batas percobaan kode OTP.", view<TextView>(R.id.tvHaveNotReceivedTheCodeSms).text.toString())
        assertEquals(View.GONE, view<View>(R.id.tvResendOtpTextSms).visibility)

        // Two minutes on, the countdown reads 03:00 or 02:59. The 180 seconds after that make 300
        // in all, when the lock ends and resend comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        assertTrue(view<TextView>(R.id.tvResendOtpCountdownText).text.matches(Regex("Coba lagi dalam 0(3:00|2:59)")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180))
        assertEquals("Belum menerima kode?", view<TextView>(R.id.tvHaveNotReceivedTheCodeSms).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.tvResendOtpTextSms).visibility)
    }

    @Test
    fun aStaleAccessSessionIsRenewedAndTheVerifyReplayed() {
        val sent = sendOtpFromStartScreen()
        // The same OTP through an access session: its verify path names the session, and the one
        // stored is stale, so the first verify answers ACCESS_SESSION_NOT_MATCH.
        val results = mutableListOf<Any>()
        // Copies the sent OTP's arguments but marks it as not a phone-number OTP, gives it a
        // session verify path, and collects each success in results.
        val viaSession = OtpArgs(
            isPhoneNumber = false,
            phoneNumber = sent.phoneNumber,
            mechanism = sent.mechanism,
            otpId = sent.otpId,
            otpStatus = sent.otpStatus,
            urlPathResend = sent.urlPathResend,
            requestResend = sent.requestResend,
            urlPathVerify = "/authentication-service/v1/sessions/{sessionId}/otps",
            requestVerify = sent.requestVerify,
            listener = object : ListenerSdkOtp() {
                override fun onSuccess(data: Any, otpId: Long) {
                    results += data
                }
            },
        )
        // The stale value is stored under the key the checks below read, so a different value
        // afterwards proves the session was renewed.
        activity.getSharedPreferences("jaldezo_cache_auth", 0).edit().putString("AccessSessionId", "stale").commit()
        // The OTP screen is opened again with the new arguments; screen and view now point at this
        // new instance.
        navController.navigate(R.id.otpFragment, OtpFragmentArgs(viaSession).toBundle())
        shadowOf(Looper.getMainLooper()).idle()

        view<PinEntryEditText>(R.id.etOtpInput).setText(standIn.lastOtp())
        // results gets data only from onSuccess, so a non-empty list means the replayed verify
        // succeeded.
        waitFor(what = "the replayed verify") { results.isNotEmpty() }

        // HEAD /sessions, then POST /sessions/{id} with the number the start screen stored.
        val prefs = activity.getSharedPreferences("jaldezo_cache_auth", 0)
        assertEquals(phone, prefs.getString("RetryPhoneNumber", null))
        assertTrue(prefs.getString("SessionId", "")!!.isNotEmpty())
        val accessSessionId = prefs.getString("AccessSessionId", "")!!
        assertFalse(accessSessionId.isEmpty() || accessSessionId == "stale")
        // single() also shows the success was delivered exactly once; the backend's answer arrives
        // as a map holding verified.
        assertEquals(true, (results.single() as Map<*, *>)["verified"])
    }
}
