package ad.report.entry;

/**
 * Fields every ad log carries (AdSdkHelper.fillLogPayload fills them, putLogPayload writes them).
 */
public class LogPayload {
    public String version;
    public long loctime;            // seconds
    public int logType;
    public String uid;
    public String appid;
    public int os;
    public String osver;
    public String aid;
    public String imei;
    public String mac;
    public String oaid;
    public int devtype;
    public String make;
    public String brand;
    public String model;
    public int net;
    public int isp;
    public String ipv4;
    public double latitude;
    public double longitude;
}
