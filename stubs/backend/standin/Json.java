/*
 * Stand-in for the SDK's backend: the tiny JSON writer and reader of the stand-in server (StandIn).
 * Objects are LinkedHashMaps, arrays Lists; numbers are read as Doubles and written without ".0"
 * when whole (so both the SDK's Int and Double fields take them).
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int pos;

    private Json(String s) { this.s = s; }

    /** obj("a", 1, "b", "x") → {"a":1,"b":"x"}, in the order given. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    static String write(Object v) {
        if (v == null) return "null";
        StringBuilder sb = new StringBuilder();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                sb.append(sb.length() == 0 ? "{" : ",").append(write(String.valueOf(e.getKey()))).append(':').append(write(e.getValue()));
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (v instanceof Iterable) {
            for (Object o : (Iterable<?>) v) sb.append(sb.length() == 0 ? "[" : ",").append(write(o));
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        sb.append('"');
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** One JSON value; IllegalArgumentException on malformed text. */
    static Object parse(String text) {
        Json r = new Json(text);
        Object v = r.value();
        if (r.peek() != 0) throw r.error("trailing text");
        return v;
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at " + pos);
    }

    /** The next non-blank character, 0 at the end. */
    private char peek() {
        while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        return pos < s.length() ? s.charAt(pos) : 0;
    }

    private Object value() {
        char c = peek();
        if (c == '{' || c == '[') {
            pos++;
            boolean isObj = c == '{';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            char close = isObj ? '}' : ']';
            if (peek() == close) pos++;
            else do {
                if (isObj) {
                    String k = str();
                    if (peek() != ':') throw error("expected ':'");
                    pos++;
                    m.put(k, value());
                } else l.add(value());
                c = peek();
                pos++;
                if (c != ',' && c != close) throw error("expected ',' or '" + close + "'");
            } while (c == ',');
            return isObj ? m : l;
        }
        if (c == '"') return str();
        for (String word : new String[] {"true", "false", "null"})
            if (s.startsWith(word, pos)) {
                pos += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        int start = pos;
        while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
        try {
            return Double.valueOf(s.substring(start, pos));
        } catch (NumberFormatException e) {
            throw error("bad value");
        }
    }

    private String str() {
        if (peek() != '"') throw error("expected string");
        StringBuilder sb = new StringBuilder();
        for (pos++; pos < s.length(); ) {
            char c = s.charAt(pos++);
            if (c == '"') return sb.toString();
            if (c != '\\' || pos >= s.length()) { sb.append(c); continue; }
            char e = s.charAt(pos++);
            if (e == 'u' && pos + 4 <= s.length()) {
                sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                pos += 4;
            } else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
        }
        throw error("unterminated string");
    }
}
