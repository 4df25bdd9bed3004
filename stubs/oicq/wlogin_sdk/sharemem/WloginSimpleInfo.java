/*
 * Stand-in for the QQ sign-in SDK's basic user info (the SDK can't be had).
 */
package oicq.wlogin_sdk.sharemem;

public class WloginSimpleInfo {
    public long _uin;
    public byte[] _nick;
    public int[] _gender = new int[1];
    public int[] _age = new int[1];
    public byte[] _img_url;
}
