// The project's replacement for the tongchengfx backend (used by tests and the start):
// request parameters (query string, urlencoded form, multipart parsed by hand) and raw replies.
package in.sunny.tongchengfx.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class FxHttp {
    private FxHttp() {
    }

    /** An error answer: status 0 with this errorCode and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parameters of one request, from the query string and the body together. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName = "";

        void put(String k, String v) {
            if (!v.isEmpty() || !p.containsKey(k)) p.put(k, v);
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long l(String k, long d) {
            String v = s(k);
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v);
                } catch (NumberFormatException e2) {
                    return d;
                }
            }
        }

        int i(String k, int d) {
            return (int) l(k, d);
        }

        double d(String k, double d) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, ISO_8859_1), r);
        }
        return r;
    }

    /** name=value&...; a bare name without '=' is an empty value. */
    static void form(String s, Req r) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            r.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Percent-decoding that also takes raw (unencoded) characters as the app sends them. */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                b.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c < 256) {
                b.write(c); // a raw byte the server read as ISO-8859-1
            } else {
                int n = Character.isHighSurrogate(c) && i + 1 < s.length() ? 2 : 1;
                b.writeBytes(s.substring(i, i + n).getBytes(UTF_8));
                i += n - 1;
            }
        }
        return b.toString(UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fname = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fname.find()) {
                    r.file = content;
                    r.fileName = fname.group(1);
                } else {
                    r.put(name.group(1), new String(content, UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (a[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }
}
