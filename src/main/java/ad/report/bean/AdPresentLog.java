package ad.report.bean;

import ad.report.entry.LogPayload;

/** Ad presented log (type 13); reqType 1 first request, 2 re-request. */
public class AdPresentLog extends LogPayload {
    public int reqType;
    public String spaceId;
    public int spaceType;
    public int platType;
    public String platSpaceId;
}
