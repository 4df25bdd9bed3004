/*
 * Stand-in for the QQ sign-in SDK's error message (the SDK can't be had); c() gives its text.
 */
package oicq.wlogin_sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrMsg implements Parcelable {
    final String message;

    public ErrMsg(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
    }

    public static final Creator<ErrMsg> CREATOR = new Creator<ErrMsg>() {
        public ErrMsg createFromParcel(Parcel in) {
            return new ErrMsg(in.readString());
        }

        public ErrMsg[] newArray(int size) {
            return new ErrMsg[size];
        }
    };
}
