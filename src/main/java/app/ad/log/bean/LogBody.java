/*
 * Plain holder combining an IdList, a request type and AdRecord items.
 */
package app.ad.log.bean;

import java.util.List;

public class LogBody {
    public IdList requestInfo;
    public int reqType;
    public  List<AdRecord> items;
}
