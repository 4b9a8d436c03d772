package ad.report.bean;

/** One attempt of a show session ("try_ads" of the show log). */
public class TryAdLog {
    public int platType;
    public String spaceId;
    public int accessType;
    public int materialType;
    public int errCode;
    public String errMsg;
}
