package ad.model;

public class NetworkInfo2 {

    public int net;					    // 接入方式
    public int isp;				        // 运营商
    public String ipv4;		            //客户端IP
    /**
     * Both coordinates come from one AdSdkHelper.getLocation pair, with latitude first.
     */
    public double latitude;			    //纬度
    public double longitude;		    //经度
}
