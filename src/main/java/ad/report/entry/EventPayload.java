package ad.report.entry;

/**
 * Download end log (type 7).
 */
public class EventPayload extends EventRequest {
    public int dlSize;
    public int dlTime;
}
