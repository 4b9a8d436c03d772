package ad.sdk;

/**
 * Describes one ad slot, identified by its adUnitId.
 */
public class AdSlotInfo {
    public String adUnitId;

    public AdSlotInfo() {}

    // 供 AdSlotInfoBuilder 创建实例
    public AdSlotInfo(AdSlotInfoBuilder builder) {
        this();
    }
}
