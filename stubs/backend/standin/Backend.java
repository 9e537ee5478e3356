/*
 * Stand-in for the SDK's backend: the QRIS, payment, paylater and promotion services
 * (qris-service, payment-service, paylater-service, biller-service, promotion-service) with the
 * state they keep: the account's balance and PIN locks, inquiries and their transaction tokens,
 * transactions and their OTPs, the paylater limit, vouchers spent. Answers have the JSON shape of
 * the SDK's DTOs (QrInquiryResponse, QrTransactionResponse, QrTransactionDetailNewResponse,
 * PaylaterInquiryNewResponse, TenorListResponse, VoucherInquiryResponse, ...). StandIn calls these
 * methods holding its lock, after checking the X-SDK-Token and Authorization headers.
 */
package standin;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import standin.StandIn.Fail;
import standin.StandIn.Reply;
import standin.StandIn.Req;

final class Backend {
    final Map<String, String> data;
    double balance;
    double paylaterLimit;
    String lastOtp;
    String lastCpm;

    private int pinWrong;
    private boolean pinTempLockUsed;
    private boolean pinPermanent;
    private long pinLockedUntil;
    private final Map<String, Voucher> vouchers = new LinkedHashMap<>();
    private final Set<String> vouchersSpent = new HashSet<>();
    private final Map<String, Inquiry> inquiries = new LinkedHashMap<>();
    private final Map<Integer, Txn> txns = new LinkedHashMap<>();
    private int nextInquiryId = 1001;
    private int nextTxnId = 5001;
    private int nextOtpId = 7001;
    private final SecureRandom random = new SecureRandom();

    Backend(Map<String, String> data) {
        this.data = data;
        balance = num("account.balance");
        paylaterLimit = num("paylater.limit");
        int id = 1;
        for (Map.Entry<String, String> e : data.entrySet()) {
            if (!e.getKey().startsWith("voucher.")) continue;
            String[] f = e.getValue().split("\\s*\\|\\s*");
            vouchers.put(e.getKey().substring(8), new Voucher(id++, e.getKey().substring(8), f[0],
                    Double.parseDouble(f[1]), Double.parseDouble(f[2]), Arrays.asList(f[3].split("\\s*,\\s*")), f[4]));
        }
    }

    /** A value of the data file (data.properties). */
    String cfg(String key) {
        String v = data.get(key);
        if (v == null) throw new IllegalStateException("data file has no " + key);
        return v;
    }

    double num(String key) { return Double.parseDouble(cfg(key)); }

    int integer(String key) { return Integer.parseInt(cfg(key)); }

    // ---- QRIS inquiry ---------------------------------------------------------------------------

    static final class Inquiry {
        int id;
        String token, type, tipType;
        LocalDateTime created = LocalDateTime.now().withNano(0);
        long expiresAt;
        Map<String, Object> merchant;
        Double amount;
        double tipValue;
        boolean used;
    }

    /**
     * POST /qris-service/inquiries, body = the raw QRIS text: the QR must parse and pass its CRC
     * (else InvalidQr), and one merchant account template (26-51) must name an acquirer of the
     * data file by GUID or NNS (else "merchant is not allowed").
     */
    Object inquiry(Req r) {
        Inquiry inq = new Inquiry();
        String acquirer = null, nns = null, mpan = null, merchantId = null;
        Map<String, String> f;
        try {
            f = Qris.parseMerchantQr(r.body);
            if (f.containsKey("53") && !"360".equals(f.get("53")))
                throw new IllegalArgumentException("currency " + f.get("53") + " is not IDR (360)");
            for (int tag = 26; tag <= 51 && acquirer == null; tag++) {
                if (!f.containsKey(String.valueOf(tag))) continue;
                Map<String, String> sub = Qris.fields(f.get(String.valueOf(tag)));
                String guid = sub.getOrDefault("00", ""), pan = sub.getOrDefault("01", "");
                for (Map.Entry<String, String> a : data.entrySet()) {
                    String[] gn = a.getValue().split("\\s+");
                    if (a.getKey().startsWith("acquirer.")
                            && (guid.equalsIgnoreCase(gn[0]) || (pan.length() > 8 && pan.startsWith(gn[1])))) {
                        acquirer = a.getKey().substring(9);
                        nns = gn[1];
                        mpan = pan.isEmpty() ? null : pan;
                        merchantId = sub.get("02");
                        break;
                    }
                }
            }
            if (f.containsKey("51")) merchantId = Qris.fields(f.get("51")).getOrDefault("02", merchantId);
            inq.amount = f.containsKey("54") ? Double.valueOf(f.get("54")) : null;
            String tip = f.getOrDefault("55", "");
            inq.tipType = tip.equals("01") ? "ANY" : tip.equals("02") ? "FIXED" : tip.equals("03") ? "PERCENTAGE" : "NONE";
            if (tip.equals("02") || tip.equals("03")) inq.tipValue = Double.parseDouble(f.getOrDefault(tip.equals("02") ? "56" : "57", "?"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "InvalidQr", "QR is not valid: amount or tip (54, 56, 57) is not a number");
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "InvalidQr", "QR is not valid: " + e.getMessage());
        }
        if (acquirer == null) throw new Fail(400, "MerchantNotAllowed", "merchant is not allowed");
        inq.id = nextInquiryId++;
        inq.token = UUID.randomUUID().toString();
        inq.type = "12".equals(f.get("01")) ? "DYNAMIC" : "STATIC";
        inq.expiresAt = System.currentTimeMillis() + 1000L * integer("qris.tokenTtlSeconds");
        inq.merchant = Json.obj("merchantCity", f.get("60"), "categoryCode", f.get("52"), "merchantName", f.get("59"),
                "merchantId", merchantId, "acquirerNns", nns, "postalCode", f.get("61"), "countryCode", f.get("58"),
                "mpan", mpan, "acquirerName", acquirer);
        inquiries.put(inq.token, inq);
        StandIn.log("inquiry " + inq.id + " token " + inq.token + ": " + f.get("59") + " via " + acquirer);
        List<Object> methods = Json.list("BALANCE");
        if ("ACTIVE".equals(cfg("paylater.status"))) methods.add("PAYLATER");
        return Json.obj("transactionToken", inq.token, "qrFeature", "MPM", "adjustAmountAllowed", inq.amount == null,
                "qrInquiryQrisDto", Json.obj("transactionAmount", inq.amount, "merchant", inq.merchant,
                        "tip", Json.obj("amount", inq.tipType.equals("FIXED") ? inq.tipValue : 0.0,
                                "percentage", inq.tipType.equals("PERCENTAGE") ? inq.tipValue : 0.0, "type", inq.tipType),
                        "type", inq.type, "customer", Json.obj("name", cfg("account.name"))),
                "paymentMethods", methods, "id", inq.id, "createdAt", inq.created.toString(),
                "maximumAmount", num("qris.maximumAmount"));
    }

    private Inquiry inquiryByToken(String token) {
        Inquiry inq = token == null ? null : inquiries.get(token);
        if (inq == null || inq.used || System.currentTimeMillis() > inq.expiresAt)
            throw new Fail(400, "TransactionTokenExpired", "transaction token is unknown, used or expired");
        return inq;
    }

    private Inquiry inquiryById(String id) {
        for (Inquiry inq : inquiries.values()) if (String.valueOf(inq.id).equals(id)) return inq;
        throw new Fail(400, "InquiryNotFound", "inquiry " + id + " not found");
    }

    /** GET /qris-service/me/features */
    Object features() {
        List<Object> content = new ArrayList<>();
        data.forEach((k, v) -> {
            if (k.startsWith("feature.")) content.add(Json.obj("featureCode", k.substring(8), "status", v));
        });
        return Json.obj("content", content);
    }

    // ---- PIN ------------------------------------------------------------------------------------

    /**
     * Wrong PINs give PIN-NOT-MATCH with retryCount = wrong PINs so far ("2" is the SDK's last
     * try); the pin.maxTries-th locks for pin.lockSeconds (retryIn = seconds left); a wrong PIN
     * after that lock locks for good. A right PIN clears the count.
     */
    void checkPin(Object pin) {
        long now = System.currentTimeMillis();
        if (pinPermanent) throw new Fail(400, "PIN-SUBMIT-PERMANENT-LOCK", "PIN is locked, contact customer service");
        if (now < pinLockedUntil)
            throw new Fail(400, "PIN-SUBMIT-TEMPORARY-LOCK", "PIN is locked for a while", "retryIn", (pinLockedUntil - now + 999) / 1000);
        if (cfg("account.pin").equals(pin)) {
            pinWrong = 0;
            pinTempLockUsed = false;
            return;
        }
        pinWrong++;
        if (pinWrong < integer("pin.maxTries"))
            throw new Fail(400, "PIN-NOT-MATCH", "PIN does not match", "retryCount", pinWrong);
        if (!pinTempLockUsed) {
            pinTempLockUsed = true;
            pinLockedUntil = now + 1000L * integer("pin.lockSeconds");
            throw new Fail(400, "PIN-SUBMIT-TEMPORARY-LOCK", "PIN is locked for a while", "retryIn", integer("pin.lockSeconds"));
        }
        pinPermanent = true;
        throw new Fail(400, "PIN-SUBMIT-PERMANENT-LOCK", "PIN is locked, contact customer service");
    }

    // ---- transactions ---------------------------------------------------------------------------

    static final class Txn {
        int id;
        String number;
        Inquiry inquiry;
        double amount, tip, discount;
        String method, tenor, coupon, status = "PENDING";
        LocalDateTime created = LocalDateTime.now().withNano(0), updated = created;
        int otpId, otpWrong, otpRequests;
        String otpCode;
        long otpExpires;

        double total() { return amount + tip - discount; }
        double balancePart() { return method.equals("PAYLATER") ? tip : total(); }
        double paylaterPart() { return method.equals("PAYLATER") ? amount - discount : 0; }
    }

    /** POST /qris-service/transactions: body QrTransactionRequest, header X-Transaction-Token. */
    Object createTransaction(Req r) {
        Inquiry inq = inquiryByToken(r.header("X-Transaction-Token"));
        Map<String, Object> body = r.json();
        checkPin(body.get("pin"));
        String method = "BALANCE", tenor = null, coupon = null;
        double paid = 0;
        for (Object o : listOf(body.get("payments"))) {
            Map<?, ?> p = (Map<?, ?>) o;
            String m = String.valueOf(p.get("method"));
            if (m.equals("VOUCHER")) coupon = blankToNull(p.get("code"));
            else paid += number(p.get("amount"), "payments.amount");
            if (m.equals("PAYLATER")) {
                method = "PAYLATER";
                tenor = blankToNull(p.get("tenor"));
            }
        }
        for (Object o : listOf(body.get("promotions")))
            if (coupon == null) coupon = blankToNull(((Map<?, ?>) o).get("couponCode"));
        Object tip = body.get("tipAmount");
        Txn t = newTxn(inq, number(body.get("amount"), "amount"), tip == null ? 0 : number(tip, "tipAmount"), method, tenor, coupon);
        if (Math.abs(paid - t.total()) > 0.5)
            throw new Fail(400, "PaymentAmountNotMatch", "payments add up to " + paid + ", the total is " + t.total());
        return startPayment(t, r);
    }

    /** Checks amount, tip, voucher, funds; on success the inquiry's token is spent. */
    private Txn newTxn(Inquiry inq, double amount, double tip, String method, String tenor, String coupon) {
        if (amount <= 0) throw new Fail(400, "InvalidAmount", "amount must be above 0");
        if (inq.amount != null && Math.abs(amount - inq.amount) > 0.001)
            throw new Fail(400, "AmountNotMatch", "amount must be " + inq.amount + " as in the QR");
        // the payer may change a fixed or percentage tip; a QR without tip takes none
        if (tip < 0 || inq.tipType.equals("NONE") && tip != 0)
            throw new Fail(400, "TipNotValid", "tip must not be below 0, and 0 for tip type NONE");
        Txn t = new Txn();
        t.inquiry = inq;
        t.amount = amount;
        t.tip = tip;
        t.method = method;
        t.tenor = tenor;
        if (coupon != null) {
            Voucher v = vouchers.get(coupon);
            if (v == null || vouchersSpent.contains(coupon)) throw new Fail(400, "VoucherNotValid", "voucher " + coupon + " is not valid");
            if (!v.eligible(amount, method)) throw new Fail(400, "VoucherNotEligible", "voucher " + coupon + " does not apply");
            t.coupon = coupon;
            t.discount = v.benefit.equals("DISCOUNT") ? Math.min(v.value, amount) : 0;
        }
        if (t.total() > num("qris.maximumAmount"))
            throw new Fail(400, "AmountExceedsLimit", "total is above the limit " + rupiah(num("qris.maximumAmount")));
        if (method.equals("PAYLATER")) {
            paylaterCheck(t.paylaterPart(), (String) inq.merchant.get("categoryCode"));
            if (tenors().stream().noneMatch(x -> String.valueOf((int) x[0]).equals(tenor)))
                throw new Fail(400, "TenorNotValid", "tenor " + tenor + " is not offered");
        }
        if (t.balancePart() > balance) throw new Fail(400, "InsufficientBalance", "balance is not enough");
        t.id = nextTxnId++;
        t.number = "QRIS" + t.created.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + t.id;
        inq.used = true;
        txns.put(t.id, t);
        return t;
    }

    /** Balance below the OTP threshold pays at once; above it waits for the OTP; paylater waits for the PATCH. */
    private Object startPayment(Txn t, Req r) {
        if (t.method.equals("BALANCE")) {
            if (t.total() >= num("otp.threshold")) issueOtp(t);
            else complete(t);
        }
        StandIn.log("transaction " + t.id + " " + t.number + " " + t.method + " total " + t.total() + ": " + t.status);
        return txnResponse(t, r);
    }

    private Map<String, Object> txnResponse(Txn t, Req r) {
        boolean needOtp = t.otpCode != null && t.status.equals("PENDING");
        return Json.obj("id", t.id, "transactionNumber", t.number, "transactionPinToken", null, "status", t.status,
                "needOtp", needOtp, "otp", needOtp ? otpJson(t) : null, "_links", links(t),
                "paylaterWebUrl", t.method.equals("PAYLATER") ? "https://" + r.host() + "/standin/paylater/" + t.id : null);
    }

    private Map<String, Object> otpJson(Txn t) {
        String phone = cfg("account.phone");
        return Json.obj("phoneNumber", phone.substring(0, 4) + "****" + phone.substring(phone.length() - 4),
                "otpId", t.otpId, "expiry", LocalDateTime.now().plusSeconds((t.otpExpires - System.currentTimeMillis()) / 1000).withNano(0).toString());
    }

    private Map<String, Object> links(Txn t) {
        return Json.obj("self", Json.obj("href", "/qris-service/me/transactions?token=" + t.inquiry.token));
    }

    private void issueOtp(Txn t) {
        if (t.otpRequests >= integer("otp.maxRequests")) throw new Fail(400, "OTP-REQUEST-LOCK", "too many OTP requests");
        t.otpRequests++;
        t.otpId = nextOtpId++;
        t.otpCode = lastOtp = String.format("%06d", random.nextInt(1_000_000));
        t.otpWrong = 0;
        t.otpExpires = System.currentTimeMillis() + 1000L * integer("otp.ttlSeconds");
        StandIn.log("OTP for " + cfg("account.phone") + " : " + t.otpCode + " (transaction " + t.number + ", otpId " + t.otpId + ")");
    }

    /** Moves the money: balance part, paylater part, voucher spent, cashback credited. */
    private void complete(Txn t) {
        if (t.balancePart() > balance) throw new Fail(400, "InsufficientBalance", "balance is not enough");
        if (t.paylaterPart() > paylaterLimit) throw new Fail(400, "NOT-ENOUGH-LIMIT", "paylater limit is not enough");
        balance -= t.balancePart();
        paylaterLimit -= t.paylaterPart();
        if (t.coupon != null) {
            vouchersSpent.add(t.coupon);
            Voucher v = vouchers.get(t.coupon);
            if (v.benefit.equals("BALANCE")) balance += v.value;
        }
        t.status = "SUCCESS";
        t.updated = LocalDateTime.now().withNano(0);
        StandIn.log("paid " + t.number + ": balance now " + balance + ", paylater limit " + paylaterLimit);
    }

    /** POST /qris-service/transactions/otps/{otpId}: body QrTransactionOtpRequest{otpValue}. */
    Object submitOtp(Req r) {
        Txn t = txns.values().stream().filter(x -> String.valueOf(x.otpId).equals(r.param(0))).findFirst().orElse(null);
        String otp = blankToNull(r.json().get("otpValue"));
        if (t == null || t.status.equals("SUCCESS")) throw new Fail(400, "OTP-EXPIRED", "OTP is no longer valid");
        if (t.status.equals("VOID")) throw new Fail(400, "OTP-SUBMIT-LOCK", "too many wrong OTPs");
        if (System.currentTimeMillis() > t.otpExpires) throw new Fail(400, "OTP-EXPIRED", "OTP expired");
        if (!t.otpCode.equals(otp)) {
            if (++t.otpWrong >= integer("otp.maxWrong")) {
                t.status = "VOID";
                throw new Fail(400, "OTP-SUBMIT-LOCK", "too many wrong OTPs");
            }
            throw new Fail(400, "OTP-NOT-MATCH", "OTP does not match", "retryCount", t.otpWrong);
        }
        complete(t);
        return Json.obj("_links", links(t), "transactionNumber", t.number, "id", t.id, "paylaterWebUrl", null);
    }

    /** GET /qris-service/inquiries/{id}/otps: a new OTP for the inquiry's transaction waiting for one. */
    Object resendOtp(Req r) {
        Inquiry inq = inquiryById(r.param(0));
        Txn t = txns.values().stream().filter(x -> x.inquiry == inq && x.otpCode != null && x.status.equals("PENDING"))
                .findFirst().orElseThrow(() -> new Fail(400, "TransactionTokenExpired", "no transaction waits for an OTP"));
        issueOtp(t);
        return otpJson(t);
    }

    /** GET /qris-service/me/transactions?token= : a Spring page of the token's transactions. */
    Object transactionDetail(Req r) {
        String token = r.q("token");
        List<Object> content = new ArrayList<>();
        for (Txn t : txns.values()) {
            if (!t.inquiry.token.equals(token)) continue;
            Map<String, Object> m = t.inquiry.merchant;
            List<Object> rows = Json.list(
                    row("Nama Merchant", m.get("merchantName"), "merchantName"),
                    row("Lokasi", m.get("merchantCity"), "merchantCity"),
                    row("Acquirer", m.get("acquirerName") + " - " + m.get("mpan"), "acquirer"),
                    row("ID Merchant", m.get("merchantId"), "merchantId"),
                    row("No. Transaksi", t.number, "transactionNumber"),
                    row("Nominal", rupiah(t.amount), "amount"),
                    row("Tip", rupiah(t.tip), "tipAmount"));
            if (t.coupon != null) rows.add(row("Voucher", t.coupon + (t.discount > 0 ? " (-" + rupiah(t.discount) + ")" : ""), "voucher"));
            rows.add(row("Total", rupiah(t.total()), "totalAmount"));
            List<Object> pays = Json.list();
            if (t.paylaterPart() > 0)
                pays.add(Json.obj("type", "PAYLATER", "title", "Maupaylater " + tenorName(t.tenor), "amount", rupiah(t.paylaterPart())));
            if (t.balancePart() > 0) pays.add(Json.obj("type", "BALANCE", "title", "Saldo Jaldezo", "amount", rupiah(t.balancePart())));
            content.add(0, Json.obj("title", "Pembayaran QRIS " + m.get("merchantName"),
                    "datetime", t.updated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "amount", t.total(), "amountFormatted", "-" + rupiah(t.total()),
                    "statusTitle", t.status.equals("SUCCESS") ? "Berhasil" : t.status.equals("VOID") ? "Gagal" : "Diproses",
                    "status", t.status, "detailAdditionalData", rows, "paymentMethods", pays));
        }
        return page(content, 0, Math.max(1, content.size()), content.size());
    }

    private static Map<String, Object> row(String label, Object value, String key) {
        return Json.obj("label", label, "value", value == null ? "-" : String.valueOf(value), "key", key);
    }

    /** POST /qris-service/cpm: body QrisCpmRequestDto{type: GENERATE|RENEW, pin} → QrisCpmDto{qrContent}. */
    Object cpm(Req r) {
        Map<String, Object> body = r.json();
        Object type = body.get("type");
        if (!"GENERATE".equals(type) && !"RENEW".equals(type)) throw new Fail(400, "InvalidRequest", "type must be GENERATE or RENEW");
        checkPin(body.get("pin"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        String nns = data.get("acquirer.JALDEZO") == null ? "93600000" : cfg("acquirer.JALDEZO").split("\\s+")[1];
        String content = lastCpm = Qris.cpmContent(nns + cfg("account.phone").replaceAll("\\D", ""), cfg("account.name"), code);
        int ttl = integer("cpm.ttlSeconds");
        StandIn.log("CPM QR " + type + " for " + cfg("account.phone") + ", code " + code + ", valid " + ttl + " s");
        return Json.obj("qrContent", content, "type", type,
                "expiredTime", LocalDateTime.now().plusSeconds(ttl).withNano(0).toString(), "expiredIn", ttl);
    }

    // ---- paylater -------------------------------------------------------------------------------

    /** 400s the SDK maps: the partner status (UNREGISTERED...), then the limit codes. */
    private void paylaterCheck(Double amount, String mcc) {
        String status = cfg("paylater.status");
        if (!status.equals("ACTIVE"))
            throw new Fail(400, status, "paylater account is " + status, "reapply", cfg("paylater.reapply"));
        if (mcc != null && Arrays.asList(cfg("paylater.blockedMcc").split("\\s*,\\s*")).contains(mcc))
            throw new Fail(400, "MCC-IS-HIGH", "paylater is not available for this merchant");
        if (paylaterLimit <= 0) throw new Fail(400, "LIMIT-IS-EMPTY", "paylater limit is empty");
        if (amount == null) return;
        if (amount < num("paylater.minimumAmount"))
            throw new Fail(400, "TRANSACTION-IS-BELOW-MINIMUM-AMOUNT", "paylater needs at least " + rupiah(num("paylater.minimumAmount")));
        if (amount > paylaterLimit) throw new Fail(400, "NOT-ENOUGH-LIMIT", "paylater limit is not enough");
    }

    private Map<String, Object> paylaterJson() {
        return Json.obj("partnerName", cfg("paylater.partner"), "limit", paylaterLimit, "status", cfg("paylater.status"));
    }

    /** GET /qris-service/inquiries/{token}/paymentMethods/payLater?amount= (QrPaylaterMethodInquiryResponse). */
    Object paylaterLimitV1(Req r) {
        inquiryByToken(r.param(0));
        return Json.obj("content", Json.list(paylaterJson()));
    }

    /** GET /qris-service/v2/inquiries/{token}/paymentMethods/payLater?amount= (PaylaterInquiryNewResponse). */
    Object paylaterInquiry(Req r) {
        Inquiry inq = inquiryByToken(r.param(0));
        paylaterCheck(number(r.q("amount"), "amount"), (String) inq.merchant.get("categoryCode"));
        return paylaterJson();
    }

    /** GET /biller-service/newinquiries/{inquiryId}/payment-methods/paylater (the inquiry's id). */
    Object billerPaylaterInquiry(Req r) {
        Inquiry inq = inquiryById(r.param(0));
        paylaterCheck(inq.amount, (String) inq.merchant.get("categoryCode"));
        return paylaterJson();
    }

    /** [months, admin fee %] from paylater.tenors. */
    private List<double[]> tenors() {
        List<double[]> l = new ArrayList<>();
        for (String t : cfg("paylater.tenors").split("\\s*,\\s*")) {
            String[] mf = t.split(":");
            l.add(new double[] {Double.parseDouble(mf[0]), Double.parseDouble(mf[1])});
        }
        return l;
    }

    private static String tenorName(String tenor) {
        return tenor == null ? "" : tenor.equals("1") ? "Sekali Bayar" : tenor + " Bulan";
    }

    /** GET /paylater-service/partners/maucash/tenor?merchantCode&goodsCode&mobile&amount&transType */
    Object tenors(Req r) {
        double amount = number(r.q("amount"), "amount");
        paylaterCheck(amount, null);
        List<Object> content = new ArrayList<>();
        for (double[] t : tenors()) {
            double fee = Math.round(amount * t[1] / 100), loan = amount + fee;
            String value = String.valueOf((int) t[0]);
            content.add(Json.obj("tenor", tenorName(value), "valueTenor", value, "maxLimit", paylaterLimit,
                    "dueDate", LocalDate.now().plusMonths(1).toString(), "totalAmount", amount, "adminFee", fee,
                    "totalLoan", loan, "loanPerMonth", Math.ceil(loan / t[0])));
        }
        return Json.obj("content", content, "message", "OK");
    }

    private Txn paylaterTxn(String id) {
        Txn t = id.matches("\\d{1,9}") ? txns.get(Integer.valueOf(id)) : null;
        if (t == null || !t.method.equals("PAYLATER")) throw new Fail(400, "TransactionNotFound", "paylater transaction " + id + " not found");
        return t;
    }

    /** PATCH /qris-service/paylater-service/transactions/{id}/paylater: the partner settled, pay it. */
    Object paylaterPatch(Req r) {
        Txn t = paylaterTxn(r.param(0));
        if (t.status.equals("PENDING")) complete(t);
        return txnResponse(t, r);
    }

    /** GET /paylater-service/v1/me/partners/{partnerId}/transactions?referenceNumber= (the transaction number). */
    Object paylaterStatus(Req r) {
        String ref = r.q("referenceNumber");
        Txn t = txns.values().stream().filter(x -> x.number.equals(ref) && x.method.equals("PAYLATER")).findFirst()
                .orElseThrow(() -> new Fail(400, "TransactionNotFound", "no paylater transaction " + ref));
        // the SDK's paylater web view sends its transaction id in this segment (PaymentStatusCoroutine)
        if (!r.param(0).equals(cfg("paylater.partnerId")) && !r.param(0).equals(String.valueOf(t.id)))
            throw new Fail(400, "PartnerNotFound", "partner " + r.param(0) + " not found");
        return Json.obj("transactionId", t.id, "createdAt", t.created.toString(), "updatedAt", t.updated.toString(),
                "accountedAmount", String.valueOf((long) t.paylaterPart()), "referenceNumber", t.number,
                "transactionCode", "QRIS", "status", t.status.equals("PENDING") ? "IN_PROCESS" : t.status.equals("VOID") ? "FAILED" : "SUCCESS",
                "partnerName", cfg("paylater.partner"));
    }

    /** GET /standin/paylater/{id}: the partner's page; it only tells the SDK's web view to close. */
    Object paylaterPage(Req r) {
        Txn t = paylaterTxn(r.param(0));
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h3>" + cfg("paylater.partner")
                + " (stand-in)</h3><p>" + t.number + ": " + rupiah(t.paylaterPart()) + " " + tenorName(t.tenor) + "</p>"
                + "<button onclick=\"window.postMessage(JSON.stringify({action:'close'}),'*')\">Selesai</button></body></html>");
    }

    /** GET /webviews/top-up/top-up-method: the top-up page the web-view top-up SDK opens. */
    Object topUpPage(Req r) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h3>Top up (stand-in)</h3><p>"
                + r.query.getOrDefault("account", cfg("account.phone")) + ": saldo " + rupiah(balance) + "</p></body></html>");
    }

    // ---- vouchers -------------------------------------------------------------------------------

    record Voucher(int id, String code, String benefit, double value, double minimum, List<String> methods, String title) {
        boolean eligible(double total, String method) {
            return total >= minimum && methods.contains(method);
        }
    }

    /** GET /promotion-service/me/coupons/inquiry?page&size&merchantId&nns&totalPrice&couponInquiryType&paymentMethod */
    Object vouchers(Req r) {
        int page = (int) number(r.q("page"), "page"), size = (int) number(r.q("size"), "size");
        double total = number(r.q("totalPrice"), "totalPrice");
        boolean wantEligible = r.q("couponInquiryType").equals("ELIGIBLE");
        String method = r.q("paymentMethod");
        if (size <= 0 || page < 0) throw new Fail(400, "InvalidRequest", "page must be >= 0 and size > 0");
        List<Object> all = new ArrayList<>();
        for (Voucher v : vouchers.values()) {
            if (vouchersSpent.contains(v.code) || v.eligible(total, method) != wantEligible) continue;
            all.add(Json.obj("id", v.id, "couponCode", v.code, "benefitType", v.benefit, "title", v.title,
                    "description", "<p>" + v.title + " untuk pembayaran QRIS.</p>",
                    "termAndCondition", "<ul><li>Minimal transaksi " + rupiah(v.minimum) + "</li><li>Metode: "
                            + String.join(", ", v.methods) + "</li><li>Satu kali pakai</li></ul>",
                    "redemptionValue", v.value,
                    "redemptionValueFormatted", v.benefit.equals("POINT") ? (long) v.value + " Poin" : rupiah(v.value),
                    "maxRedemptionInfo", "Maks. " + (v.benefit.equals("POINT") ? (long) v.value + " Poin" : rupiah(v.value)),
                    "minTransactionInfo", "Min. transaksi " + rupiah(v.minimum), "imageUrl", null,
                    "paymentMethodInfo", new ArrayList<Object>(v.methods)));
        }
        int from = Math.min(all.size(), page * size);
        return page(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), page, size, all.size());
    }

    /** The Spring Data page shape (content, pageable, sort, totals). */
    private static Map<String, Object> page(List<Object> content, int page, int size, int total) {
        Map<String, Object> sort = Json.obj("empty", true, "sorted", false, "unsorted", true);
        int pages = (total + size - 1) / size;
        return Json.obj("content", content,
                "pageable", Json.obj("offset", page * size, "pageNumber", page, "pageSize", size, "paged", true,
                        "sort", sort, "unpaged", false),
                "sort", sort, "number", page, "size", size, "numberOfElements", content.size(), "totalElements", total,
                "totalPages", pages, "first", page == 0, "last", page >= pages - 1, "empty", content.isEmpty());
    }

    // ---- helpers --------------------------------------------------------------------------------

    static String rupiah(double v) {
        return "Rp" + String.format(Locale.US, "%,.0f", v).replace(',', '.');
    }

    private static double number(Object o, String field) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "InvalidRequest", field + " must be a number");
        }
    }

    private static List<?> listOf(Object o) {
        return o instanceof List ? (List<?>) o : List.of();
    }

    private static String blankToNull(Object o) {
        return o == null || String.valueOf(o).isBlank() ? null : String.valueOf(o);
    }
}
