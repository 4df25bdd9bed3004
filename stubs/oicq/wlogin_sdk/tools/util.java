/*
 * Stand-in for the QQ sign-in SDK's tools (the SDK can't be had): printException, and the sign-in
 * derivation that this stand-in and the app server's stand-in (standin.server.AppServer) share:
 * authKey = MD5("auth:" + account), sessionKey = MD5("session:" + account),
 * stKey = AES/ECB/PKCS5Padding of sessionKey under authKey (32 bytes), stBuf = MD5("stbuf:" + account).
 */
package oicq.wlogin_sdk.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class util {
    public static void printException(Exception e) {
        e.printStackTrace();
    }

    public static byte[] authKey(String account) {
        return md5("auth:" + account);
    }

    public static byte[] sessionKey(String account) {
        return md5("session:" + account);
    }

    public static byte[] stKey(String account) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(authKey(account), "AES"));
            return cipher.doFinal(sessionKey(account));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] stBuf(String account) {
        return md5("stbuf:" + account);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
