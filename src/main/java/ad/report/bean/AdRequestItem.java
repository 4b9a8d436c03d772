package ad.report.bean;

/** One returned ad in the request log's "ads" list. */
public class AdRequestItem {
    public int accessType;
    public int materialType;
    public int platType;
    public String platSpaceId;
}
