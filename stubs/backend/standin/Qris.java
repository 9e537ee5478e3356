/*
 * Stand-in for the SDK's backend: the QRIS (EMVCo merchant-presented QR) reading the backend does
 * on POST /qris-service/inquiries, and the customer-presented (CPM) QR it issues. TLV fields are a
 * 2-digit tag, a 2-digit length and the value; tag 63 closes the payload with a CRC-16/CCITT-FALSE
 * over everything up to and including "6304". Tests may use tlv/withCrc/sample to build payloads.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Qris {
    private Qris() {}

    /** CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF) as 4 upper-case hex digits. */
    public static String crc(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return String.format("%04X", crc);
    }

    public static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** Appends tag 63 with the right CRC to a payload that does not have one yet. */
    public static String withCrc(String payload) {
        String body = payload + "6304";
        return body + crc(body);
    }

    /**
     * A QRIS payload for the acquirer with this GUID and NNS (see data.properties): static with no
     * amount when amount is null, else dynamic with tag 54. tip: null, "01" (ANY), "02<fixed>" or
     * "03<percent>", e.g. "025000" or "0310".
     */
    public static String sample(String guid, String nns, String amount, String tip) {
        StringBuilder sb = new StringBuilder(tlv("00", "01")).append(tlv("01", amount == null ? "11" : "12"));
        sb.append(tlv("26", tlv("00", guid) + tlv("01", nns + "0000012345") + tlv("02", "STANDIN0001")
                + tlv("03", "UMI")));
        sb.append(tlv("51", tlv("00", "ID.CO.QRIS.WWW") + tlv("02", "ID1020012345678") + tlv("03", "UMI")));
        sb.append(tlv("52", "5812")).append(tlv("53", "360"));
        if (amount != null) sb.append(tlv("54", amount));
        if (tip != null) {
            sb.append(tlv("55", tip.substring(0, 2)));
            if (tip.startsWith("02")) sb.append(tlv("56", tip.substring(2)));
            if (tip.startsWith("03")) sb.append(tlv("57", tip.substring(2)));
        }
        sb.append(tlv("58", "ID")).append(tlv("59", "Warung Stand-in")).append(tlv("60", "JAKARTA"))
                .append(tlv("61", "12190")).append(tlv("62", tlv("07", "T01")));
        return withCrc(sb.toString());
    }

    /** Splits TLV text into tag → value, in order; IllegalArgumentException if it does not parse. */
    static Map<String, String> fields(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        int i = 0;
        while (i < text.length()) {
            if (i + 4 > text.length()) throw new IllegalArgumentException("truncated field at " + i);
            String tag = text.substring(i, i + 2);
            int len;
            try {
                len = Integer.parseInt(text.substring(i + 2, i + 4));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad length at " + i);
            }
            if (!tag.chars().allMatch(Character::isDigit) || i + 4 + len > text.length())
                throw new IllegalArgumentException("bad field " + tag + " at " + i);
            m.put(tag, text.substring(i + 4, i + 4 + len));
            i += 4 + len;
        }
        return m;
    }

    /** The top-level fields of a merchant QR after checking its format indicator and CRC. */
    static Map<String, String> parseMerchantQr(String payload) {
        String p = payload.trim();
        Map<String, String> f = fields(p);
        if (!"01".equals(f.get("00")) || !p.startsWith("000201"))
            throw new IllegalArgumentException("payload format indicator 00 must be 01 and come first");
        if (!p.matches("(?s).*6304[0-9A-Fa-f]{4}") || !f.containsKey("63"))
            throw new IllegalArgumentException("payload must end with the CRC field 6304xxxx");
        String expected = crc(p.substring(0, p.length() - 4));
        if (!expected.equalsIgnoreCase(f.get("63")))
            throw new IllegalArgumentException("CRC mismatch: " + f.get("63") + " given, " + expected + " computed");
        if (f.get("59") == null) throw new IllegalArgumentException("merchant name (59) missing");
        return f;
    }

    /**
     * An EMV CPM-style payload: Base64 of BER-TLV {85 "CPV01", 61 {4F AID, 50 label, 5A PAN (BCD),
     * 5F20 name, 9F74 one-time code}}.
     */
    static String cpmContent(String pan, String name, String oneTimeCode) {
        String app = ber("4F", "A0000006022020") + ber("50", hex("QRIS CPM")) + ber("5A", pan.length() % 2 == 0 ? pan : pan + "F")
                + ber("5F20", hex(name)) + ber("9F74", hex(oneTimeCode));
        String all = ber("85", hex("CPV01")) + ber("61", app);
        byte[] bytes = new byte[all.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(all.substring(2 * i, 2 * i + 2), 16);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** One BER-TLV element in hex (values under 128 bytes). */
    private static String ber(String tagHex, String valueHex) {
        return tagHex + String.format("%02X", valueHex.length() / 2) + valueHex;
    }

    private static String hex(String ascii) {
        StringBuilder sb = new StringBuilder();
        for (byte b : ascii.getBytes(StandardCharsets.US_ASCII)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
