/*
 * Derives a hashed device identifier from telephony and settings ids, and provides the MD5 hex
 * helper that produces it.
 */
package com.tencent.tgalive.netWorkUitl;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.tgalive.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceUtils {
    public static String getUniqueId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null id into the text null, so a missing id still
        // contributes a fixed hash instead of throwing.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = ""
                + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // androidId's hash, sign-extended, fills the high 64 bits; in the low 64 bits tmDevice's
        // hash sits on top and tmSerial's below, masked with 0xffffffffL so a hash of -1 becomes
        // 0x00000000ffffffff instead of sign-extending over tmDevice's half.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String deviceId = deviceUuid.toString();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SPUtils.getString(context, "uniqueId");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = String.valueOf(System.currentTimeMillis());
                SPUtils.putString(context, "uniqueId", deviceId);
            }
        }
        return md5Hex(deviceId);
    }

    public static String md5Hex(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] b = md5.digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(b.length * 2);
            for (int i = 0; i < b.length; i++) {
                // Masking makes the byte unsigned and the leading zero keeps two digits per byte,
                // so 0x0A becomes 0a and the 16-byte digest always gives 32 characters.
                int v = b[i] & 0xFF;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

}
