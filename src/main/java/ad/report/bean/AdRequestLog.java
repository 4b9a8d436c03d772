package ad.report.bean;

import ad.report.entry.LogPayload;

import java.util.List;

/** Ad request result log (type 2, 12 for a re-request). */
public class AdRequestLog extends LogPayload {
    public String spaceId;
    public int reqType;
    public int spaceType;
    public int maxAdsCount;
    public int errCode;
    public int reqTime;
    public int resAdsCount;
    public int srvErrCode;
    public List<AdRequestItem> ads;
}
