package tuple;

/**
 * Request and response bodies of one API call, linked to its NetRecord by linkId.
 */
public class NetTrackRecord {
    public String linkId;
    public String path;
    public String requestHeader;
    public String requestBody;
    public String responseBody;
    public String status;
}
