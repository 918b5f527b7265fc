/*
 * Parses the JSON returned by the STS registry into a response code, message and token.
 * parseResponse reads the top-level object and hands the data object to parseCredentials, which
 * consumes it so the outer loop can continue with the next key. Both reject input lacking required
 * fields with IllegalArgumentException.
 */
package app.sts;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class StsToken {
    /**
     * As built by parseResponse, code and credentials are set, while message stays null when the
     * JSON has no message key.
     */
    public static final class StsResponse2 {
        public final int code;
        public final String message;
        public final StsToken credentials;

        public StsResponse2(int code, String message, StsToken credentials) {
            this.code = code;
            this.message = message;
            this.credentials = credentials;
        }
    }

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public Date expiration;

    public StsToken(
            String accessKeyId,
            String accessKeySecret,
            String securityToken,
            Date expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public static StsResponse2 parseResponse(InputStream inputStream) throws Exception {
        // Key names match case-insensitively and unknown keys are skipped; closing the reader in
        // the finally also closes the input stream.
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        Integer code = null;
        StsToken credentials = null;
        String message = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                // A data value of JSON null falls through to skipValue, leaving credentials null
                // and causing the exception below.
                if ("code".equalsIgnoreCase(name))
                    code = reader.nextInt();
                else if ("message".equalsIgnoreCase(name))
                    message = reader.nextString();
                else if ("data".equalsIgnoreCase(name) && reader.peek() != JsonToken.NULL)
                    credentials = parseCredentials(reader);
                else
                    reader.skipValue();
            }
            reader.endObject();
        } finally {
            reader.close();
        }
        // Because credentials are required, a response reporting an error code without data is
        // thrown as an exception rather than returned.
        if (code == null || credentials == null)
            throw new IllegalArgumentException();
        return new StsResponse2(code, message, credentials);
    }

    /**
     * Expects the reader at the start of the credentials object and consumes it through its
     * closing brace.
     */
    public static StsToken parseCredentials(JsonReader reader) throws Exception {
        String accessKeyId = null;
        String accessKeySecret = null;
        String securityToken = null;
        Date expiration = null;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if ("accessKeyId".equalsIgnoreCase(name))
                accessKeyId = reader.nextString();
            else if ("accessKeySecret".equalsIgnoreCase(name))
                accessKeySecret = reader.nextString();
            else if ("securityToken".equalsIgnoreCase(name))
                securityToken = reader.nextString();
            else if ("expiration".equalsIgnoreCase(name)) {
                final String dateString = reader.nextString();
                // A new formatter per call avoids sharing SimpleDateFormat, which is not
                // thread-safe; the pattern expects a literal Z suffix and the zone is fixed to
                // UTC, so the time is read as UTC.
                final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // A malformed date throws ParseException out of both parse methods.
                expiration = format.parse(dateString);
            } else
                reader.skipValue();
        }
        reader.endObject();
        // Expiration is optional; when absent it stays null, which refreshClient treats as never
        // expiring.
        if (accessKeyId == null || accessKeySecret == null || securityToken == null)
            throw new IllegalArgumentException();
        return new StsToken(accessKeyId, accessKeySecret, securityToken, expiration);
    }
}
