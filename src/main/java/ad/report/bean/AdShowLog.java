package ad.report.bean;

import ad.report.entry.LogPayload;

import java.util.List;

/** Show session log (type 3), built by AdShowTracker. */
public class AdShowLog extends LogPayload {
    public int showType;
    public int adShowSource;
    public String spaceId;
    public int spaceType;
    public int reqType;
    public int reqAgain;
    public int platType;
    public String platSpaceId;
    public int showTime;
    public int clickTime;
    public int fetchDelay;
    public int errCode;
    public int subErrCode;
    /** 1 when the saved vendor list was used because the request failed; not sent. */
    public int useSavedVendor;
    public List<TryAdLog> tryAds;
}
