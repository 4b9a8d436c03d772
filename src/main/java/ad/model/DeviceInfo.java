package ad.model;

public class DeviceInfo {

    /**
     * os and deviceType default to 1, and AdRequestBuilder sets 1 again.
     */
    public int os = 1;					    // 操作系统 os
    public String osVersion;					    // 操作系统版本 osver
    public String userAgent;			// User_Agent ua
    public String androidId;		    // aid
    public String imei;					// imei
    public int deviceType = 1;				// 设备类型   devtype
    public String mac;
    public String make;                   // 设备厂商
    public String brand;		        //设备品牌
    public String model;			    // 设备型号 model
    public String oaid;                       //设备OAID
    /**
     * Shorter screen side in pixels; height is the longer one, so neither changes with rotation.
     */
    public int width;                   //宽
    public int height;                  //高
    public float density;                 //像素密度

}
