/*
 * Carries a landing-page log across an Intent as a Parcelable. writeToParcel flattens every field
 * inherited from LogPayload, AdLogEntry and DeeplinkEvent, plus url, and the Parcel constructor,
 * reached through CREATOR, reads them back. A Parcel stores no field names, so both methods must
 * list the same fields in the same order with the same types. A field added anywhere in the class
 * chain travels only if both methods gain it at the same position.
 */
package ad.report.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Landing page log (type 10), handed to WebViewActivity in its intent under "log".
 */
public class AdLog extends DeeplinkEvent implements Parcelable {
    public String url;

    public AdLog() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two entries of different types
     * shifts every later value.
     */
    protected AdLog(Parcel in) {
        version = in.readString();
        loctime = in.readLong();
        logType = in.readInt();
        uid = in.readString();
        appid = in.readString();
        os = in.readInt();
        osver = in.readString();
        aid = in.readString();
        imei = in.readString();
        mac = in.readString();
        oaid = in.readString();
        devtype = in.readInt();
        make = in.readString();
        brand = in.readString();
        model = in.readString();
        net = in.readInt();
        isp = in.readInt();
        ipv4 = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        spaceId = in.readString();
        spaceType = in.readInt();
        platType = in.readInt();
        platSpaceId = in.readString();
        accessType = in.readInt();
        materialType = in.readInt();
        errCode = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeLong(loctime);
        dest.writeInt(logType);
        dest.writeString(uid);
        dest.writeString(appid);
        dest.writeInt(os);
        dest.writeString(osver);
        dest.writeString(aid);
        dest.writeString(imei);
        dest.writeString(mac);
        dest.writeString(oaid);
        dest.writeInt(devtype);
        dest.writeString(make);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeInt(net);
        dest.writeInt(isp);
        dest.writeString(ipv4);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(spaceId);
        dest.writeInt(spaceType);
        dest.writeInt(platType);
        dest.writeString(platSpaceId);
        dest.writeInt(accessType);
        dest.writeInt(materialType);
        dest.writeInt(errCode);
        // url is the last value written, matching its last read in the constructor.
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild an AdLog when the intent extra is read;
     * newArray serves typed arrays.
     */
    public static final Creator<AdLog> CREATOR = new Creator<AdLog>() {
        @Override
        public AdLog createFromParcel(Parcel in) {
            return new AdLog(in);
        }

        @Override
        public AdLog[] newArray(int size) {
            return new AdLog[size];
        }
    };
}
