/*
 * Parses the token service's JSON reply into a status code, an error message and, on code 200, an
 * OSS federation token plus the storage directory. The public constructor never throws: any parse
 * failure sets code to -1 and keeps the exception message. Callers must check isSuccess before
 * using federationToken, which stays null on every failure path.
 */
package app.upload;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

final class StsToken {

    int code;
    String errorMessage;
    OSSFederationToken federationToken;
    String bucket;
    String fileStoreDir;
    String endpoint;

    static {
        new StsToken();
    }

    /**
     * Malformed JSON or a missing required field both end here with code -1 and the exception's
     * message.
     */
    StsToken(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            parseResponse(jsonObject);
        } catch (JSONException e) {
            code = -1;
            errorMessage = e.getMessage();
        } catch (Exception e) {
            code = -1;
            errorMessage = e.getMessage();
        }
    }

    private StsToken() {
    }

    private void parseResponse(JSONObject json) throws JSONException {
        // A missing or non-integer code reads as -1 and falls into the error branch.
        code = json.optInt("code", -1);
        switch (code) {
            case 200: {
                // getJSONObject and getString throw on a missing key. A 200 reply without all four
                // credentials or fileStoreDir therefore ends in the constructor's catch, which
                // resets code to -1.
                JSONObject data = json.getJSONObject("data");
                String AccessKeyId = data.getString("AccessKeyId");
                String AccessKeySecret = data.getString("AccessKeySecret");
                String SecurityToken = data.getString("SecurityToken");
                String Expiration = data.getString("Expiration");
                federationToken = new OSSFederationToken(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
                fileStoreDir = json.getString("fileStoreDir");
                break;
            }
            default:
                // Uses the reply's errorMessage, or "state code is N" when it is absent. For
                // example, a 403 reply without a message gives "state code is 403".
                errorMessage = json.optString("errorMessage", "state code is " + code);
                break;
        }
    }

    boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            // the federation token carries the temporary secret, so it is not printed
            return "{" +
                    "code=" + "\"" + code + "\"" +
                    ", data=" + "\"" + (federationToken != null ? "***" : null) + "\"" +
                    ", ossBucket=" + "\"" + bucket + "\"" +
                    ", fileStoreDir=" + "\"" + fileStoreDir + "\"" +
                    ", endpoint=" + "\"" + endpoint + "\"" +
                    "}";
        } else {
            return "{" +
                    "code=" + "\"" + code + "\"" +
                    ", errorMessage=" + "\"" + errorMessage + "\"" +
                    "}";
        }
    }
}
