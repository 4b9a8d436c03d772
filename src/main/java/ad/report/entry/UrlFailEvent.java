package ad.report.entry;

/**
 * Tracking url failure log (type 9).
 */
public class UrlFailEvent extends DeeplinkEvent {
    public String url;
    public int urlType;
}
