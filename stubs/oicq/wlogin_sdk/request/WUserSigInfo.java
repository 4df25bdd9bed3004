/*
 * Stand-in for the QQ sign-in SDK's signature info (the SDK can't be had): the account and, once
 * GetStWithPasswd has run, its stKey and stBuf.
 */
package oicq.wlogin_sdk.request;

import android.os.Parcel;
import android.os.Parcelable;

public class WUserSigInfo implements Parcelable {
    public String uin;
    public byte[] stKey;
    public byte[] stBuf;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uin);
        out.writeByteArray(stKey);
        out.writeByteArray(stBuf);
    }

    public static final Creator<WUserSigInfo> CREATOR = new Creator<WUserSigInfo>() {
        public WUserSigInfo createFromParcel(Parcel in) {
            WUserSigInfo info = new WUserSigInfo();
            info.uin = in.readString();
            info.stKey = in.createByteArray();
            info.stBuf = in.createByteArray();
            return info;
        }

        public WUserSigInfo[] newArray(int size) {
            return new WUserSigInfo[size];
        }
    };
}
