package ad.model;

/**
 * One entry of the ad response "adslist" (filled by AdJsonCodec.fromJson).
 */
public class AdInfo {
    public String platSpaceId;      // plat_spaceid
    public int accessType;          // access_type: 1 API ad, 2 third-party SDK
    public int platType;            // plat_type: 1 GDT, 2 Baidu, 4 Pangle
    public int maxTime;             // maxtime, ms the splash is shown
    public int cacheable;
    public int cacheTime;
    public int materialType;        // material_type: 2 image
    public MaterialInfo materialInfo;
    public ActInfo actInfo;         // interact_info
}
