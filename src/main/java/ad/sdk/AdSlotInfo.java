/*
 * Mutable request data for an ad slot, holding only its ad unit ID.
 */
package ad.sdk;

public class AdSlotInfo {
    public String adUnitId;

    public AdSlotInfo() {}
}
