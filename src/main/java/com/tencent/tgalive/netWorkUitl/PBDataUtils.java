/*
 * Converts between Java strings and okio ByteString as UTF-8, treating null on either side as the
 * empty string.
 */
package com.tencent.tgalive.netWorkUitl;

import okio.ByteString;

public class PBDataUtils {
    public static ByteString toByteString(String str){
        return ByteString.encodeUtf8(str == null?"":str);
    }
    public static String toStr(ByteString bytes){
        return bytes==null?"":bytes.utf8();
    }
}
