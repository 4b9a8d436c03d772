/*
 * Parsed server reply; AdRequester sets costTime in milliseconds.
 */
package ad.model;

import java.util.List;

public class AdResponse {
    public int errCode; //错误码
    public int againFlag;   //是否需要重新请求
    public List<AdInfo> adList;
    public int costTime;
}
