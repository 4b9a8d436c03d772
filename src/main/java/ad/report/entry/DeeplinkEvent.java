package ad.report.entry;

/**
 * Deeplink result log (type 5); errCode 0 opened, 1 failed.
 */
public class DeeplinkEvent extends AdLogEntry {
    public int errCode;
}
