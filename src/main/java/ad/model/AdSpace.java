package ad.model;

public class AdSpace {
    public String spaceId;	            // 广告位ID
    public int screenOrientation;	    // 屏幕方向 screen_ori
    public int width;          			// 宽
    public int height;         			// 高
    public int spaceType;               //广告位类型
    /**
     * -1 means unset, and toSpaceJson then leaves plat_type out.
     */
    public int platType = -1;           //平台类型
    public int maxAdsCount;       		// 最大广告数目maxadscount
}
