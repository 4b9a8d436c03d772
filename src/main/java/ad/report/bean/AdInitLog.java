package ad.report.bean;

import ad.report.entry.LogPayload;

/** Init result log (type 1). */
public class AdInitLog extends LogPayload {
    public int errCode;
    public int srvErrCode;
}
