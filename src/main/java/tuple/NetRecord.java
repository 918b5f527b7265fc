package tuple;

import java.io.Serializable;

/**
 * One recorded API call. Times are epoch milliseconds, lengths are bytes, costTime is
 * milliseconds; code is the HTTP code and status the call's outcome (1 success, 0 failure).
 */
public class NetRecord implements Serializable {
    public long id;
    public String url;
    public String host;
    public String path;
    public String protocol;
    public String method;
    public String type;
    public String clientIp;
    public String serverIp;
    public int code;
    public int status;
    public long requestTime;
    public long responseTime;
    public long requestLength;
    public long responseLength;
    public long costTime;
    public String sequence;
    public String linkId;
    public int uploadStatus;
}
