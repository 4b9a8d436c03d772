package ad.report.entry;

/**
 * Download start / install log (types 6 and 8).
 */
public class EventRequest extends DeeplinkEvent {
    public String appName;
    public String pkgName;
    public int appSize;
}
