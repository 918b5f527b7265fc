/*
 * A plain settings holder read by the interceptor on each call: matches decides whether the call
 * is tracked, and the three switches say which parts go into the record.
 */
package interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Says which calls the token interceptor logs in full and which parts of them: a call is logged
 * when its URL contains one of the keywords.
 */
public class FilterConfig {
    private boolean logRequestHeaders;
    private boolean logRequestBody;
    private boolean logResponseBody;
    /**
     * Starts empty, so matches returns false for every URL until keywords are set.
     */
    private List<String> urlKeywords = new ArrayList<>();

    public boolean isLogRequestHeaders() {
        return logRequestHeaders;
    }

    public void setLogRequestHeaders(boolean logRequestHeaders) {
        this.logRequestHeaders = logRequestHeaders;
    }

    public boolean isLogRequestBody() {
        return logRequestBody;
    }

    public void setLogRequestBody(boolean logRequestBody) {
        this.logRequestBody = logRequestBody;
    }

    public boolean isLogResponseBody() {
        return logResponseBody;
    }

    public void setLogResponseBody(boolean logResponseBody) {
        this.logResponseBody = logResponseBody;
    }

    public List<String> getUrlKeywords() {
        return urlKeywords;
    }

    public void setUrlKeywords(List<String> urlKeywords) {
        // A null list becomes an empty one, so matches never needs a null check; a non-null list
        // is kept as given rather than copied.
        this.urlKeywords = urlKeywords != null ? urlKeywords : new ArrayList<String>();
    }

    public boolean matches(String url) {
        if (url == null) {
            return false;
        }
        for (String keyword : urlKeywords) {
            if (keyword != null && url.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
