package tuple;

/**
 * Figures over all records of one URL: cost in milliseconds, lengths in bytes, size the record
 * count and successRate the percentage of records with HTTP code 200.
 */
public class UrlSummary {
    public String host;
    public String path;
    public long maxCostTime;
    public long minCostTime;
    public long aveCostTime;
    public long maxRequestLength;
    public long minRequestLength;
    public long aveRequestLength;
    public long maxResponseLength;
    public long minResponseLength;
    public long aveResponseLength;
    public long size;
    public long successRate;
}
