package ad.report.entry;

/**
 * Click log (type 4): the ad space and the ad that was clicked.
 */
public class AdLogEntry extends LogPayload {
    public String spaceId;
    public int spaceType;
    public int platType;
    public String platSpaceId;
    public int accessType;
    public int materialType;
}
