/*
 * Stand-in for the SDK's backend: the authentication service the user SDK (usersdk) calls on the
 * wallet hosts (frontend-sit.wallet.example, ...): OTP attempts, sending/resending an OTP, verifying
 * it, and the session renewal (HEAD /authentication-service/sessions → x-session-id, then POST
 * /authentication-service/sessions/{id} → accessSessionId). Error codes are the names of
 * OTPErrorConverterV1.OtpErrorCode. Verify paths (the SDK's urlPathVerify + "/{otpId}"):
 * /authentication-service/v1/otps/{referenceNumber}, or with an access session
 * /authentication-service/v1/sessions/{accessSessionId}/otps/{referenceNumber}.
 */
package standin;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import standin.StandIn.Fail;
import standin.StandIn.Reply;
import standin.StandIn.Req;

final class Auth {
    private final Backend backend;
    private final Map<String, Otp> byPhone = new HashMap<>();
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, String> accessSessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextReference = 880001;

    Auth(Backend backend) {
        this.backend = backend;
    }

    private static final class Otp {
        String phone, claim, mechanism, code;
        long reference, expires, lastRequest, lockedUntil;
        int requests, wrong;
        boolean verified;
    }

    /** 62812..., +62 812..., 812... and 0812... are one number: 0812... */
    static String normalize(Object phone) {
        String d = phone == null ? "" : String.valueOf(phone).replaceAll("\\D", "");
        if (d.startsWith("62")) d = d.substring(2);
        return d.isEmpty() || d.startsWith("0") ? d : "0" + d;
    }

    private Map<String, Object> status(Otp o) {
        long now = System.currentTimeMillis();
        long resendAt = o.lastRequest + 1000L * backend.integer("otp.resendSeconds");
        return Json.obj("attemptRetryIn", Math.max(0, (o.lockedUntil - now + 999) / 1000), "attemptCount", o.wrong,
                "limitRetryIn", Math.max(0, (resendAt - now + 999) / 1000), "limitCount", o.requests,
                "isLocked", o.requests >= backend.integer("otp.maxRequests") || now < o.lockedUntil,
                "mechanism", o.mechanism);
    }

    /** GET /authentication-service/v1/otp-attempts/{phoneNumber} → OtpStatusResponse */
    Object attempts(Req r) {
        Otp o = byPhone.get(normalize(r.param(0)));
        if (o == null) throw new Fail(400, "OTP_ATTEMPT_NOT_FOUND", "no OTP was requested for this number");
        return status(o);
    }

    /** POST /authentication-service/v1/otps: ResendRequest{adsId, phoneNumber, claim, mechanism[, accessSessionId]}. */
    Object sendOtp(Req r) {
        Map<String, Object> body = r.json();
        Object access = body.get("accessSessionId");
        String phone;
        if (access != null && !String.valueOf(access).isEmpty()) {
            phone = accessSessions.get(String.valueOf(access));
            if (phone == null) throw new Fail(400, "ACCESS_SESSION_NOT_MATCH", "access session not found");
        } else {
            phone = normalize(body.get("phoneNumber"));
        }
        if (!phone.matches("0\\d{8,13}")) throw new Fail(400, "InvalidRequest", "phoneNumber is not valid");
        if (body.get("claim") == null) throw new Fail(400, "InvalidRequest", "claim is required");
        String mechanism = String.valueOf(body.getOrDefault("mechanism", "SMS"));
        if (!List.of("SMS", "WHATSAPP", "EMAIL").contains(mechanism))
            throw new Fail(400, "InvalidRequest", "mechanism must be SMS, WHATSAPP or EMAIL");
        Otp o = byPhone.computeIfAbsent(phone, p -> new Otp());
        if (o.requests >= backend.integer("otp.maxRequests"))
            throw new Fail(400, "OTP_REQUEST_LOCK", "OTP requests used up, try again tomorrow");
        long now = System.currentTimeMillis();
        o.phone = phone;
        o.claim = String.valueOf(body.get("claim"));
        o.mechanism = mechanism;
        o.requests++;
        o.reference = nextReference++;
        o.code = backend.lastOtp = String.format("%06d", random.nextInt(1_000_000));
        o.expires = now + 1000L * backend.integer("otp.ttlSeconds");
        o.lastRequest = now;
        o.verified = false;
        if (now >= o.lockedUntil) o.wrong = 0;
        StandIn.log("OTP for " + phone + " : " + o.code + " (" + o.claim + " by " + mechanism + ", referenceNumber " + o.reference + ")");
        return Json.obj("phoneNumber", phone, "referenceNumber", o.reference,
                "expiry", LocalDateTime.now().plusSeconds(backend.integer("otp.ttlSeconds")).withNano(0).toString(),
                "requestCount", o.requests, "otpStatus", status(o));
    }

    /** POST .../otps/{referenceNumber}: body {otpValue[, phoneNumber, ...]}. */
    Object verify(Req r, String accessSessionId) {
        if (accessSessionId != null && !accessSessions.containsKey(accessSessionId))
            throw new Fail(400, "ACCESS_SESSION_NOT_MATCH", "access session not found");
        String reference = r.param(r.params.size() - 1);
        Map<String, Object> body = r.json();
        Otp o = byPhone.values().stream().filter(x -> String.valueOf(x.reference).equals(reference)).findFirst().orElse(null);
        if (o == null && reference.matches("\\d{1,18}") && Long.parseLong(reference) < nextReference)
            throw new Fail(400, "OTP_EXPIRED", "OTP " + reference + " was replaced by a newer one");
        if (o == null) throw new Fail(400, "OTP_ATTEMPT_NOT_FOUND", "no OTP " + reference);
        String phone = accessSessionId != null ? accessSessions.get(accessSessionId) : normalize(body.get("phoneNumber"));
        if (!phone.isEmpty() && !phone.equals(o.phone))
            throw new Fail(400, "OTPPhoneNumberNotMatch", "OTP was sent to another number");
        long now = System.currentTimeMillis();
        if (now < o.lockedUntil)
            throw new Fail(400, "OTP_SUBMISSION_LOCKED", "too many wrong OTPs", "attemptCount", o.wrong, "retryIn", (o.lockedUntil - now + 999) / 1000);
        if (o.verified || now > o.expires) throw new Fail(400, "OTP_EXPIRED", "OTP expired");
        Object value = body.containsKey("otpValue") ? body.get("otpValue") : body.get("otp");
        if (!o.code.equals(value)) {
            o.wrong++;
            if (o.wrong >= backend.integer("otp.maxWrong")) {
                int lock = backend.integer("otp.lockSeconds");
                o.lockedUntil = now + 1000L * lock;
                throw new Fail(400, "OTP_SUBMISSION_LOCKED", "too many wrong OTPs", "attemptCount", o.wrong, "retryIn", lock);
            }
            throw new Fail(400, "OTP_NOT_MATCH", "OTP does not match", "attemptCount", o.wrong);
        }
        o.verified = true;
        o.wrong = 0;
        StandIn.log("OTP verified for " + o.phone + " (" + o.claim + ")");
        return Json.obj("phoneNumber", o.phone, "referenceNumber", o.reference, "claim", o.claim, "verified", true);
    }

    /** HEAD /authentication-service/sessions → header x-session-id */
    Object newSession() {
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        Reply reply = new Reply(200, "application/json", "");
        reply.headers().put("x-session-id", id);
        return reply;
    }

    /** POST /authentication-service/sessions/{sessionId}: {phoneNumber} → AuthenticationSessionResponse */
    Object accessSession(Req r) {
        if (!sessions.contains(r.param(0))) throw new Fail(400, "ACCESS_SESSION_NOT_MATCH", "session not found");
        String phone = normalize(r.json().get("phoneNumber"));
        if (phone.isEmpty()) throw new Fail(400, "InvalidRequest", "phoneNumber is required");
        boolean customer = phone.equals(normalize(backend.cfg("account.phone")));
        String access = UUID.randomUUID().toString();
        accessSessions.put(access, phone);
        Otp o = byPhone.get(phone);
        return Json.obj("phoneNumber", phone, "isUserExist", customer ? "REG_CUST" : "NOT_REG",
                "lastState", o != null && o.verified ? "OTP_VALID" : "INITIAL_STATE",
                "registrationId", customer ? 1 : null, "accessSessionId", access);
    }
}
