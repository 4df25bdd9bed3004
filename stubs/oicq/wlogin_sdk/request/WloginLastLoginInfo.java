/*
 * Stand-in for the QQ sign-in SDK's last sign-in (the SDK can't be had).
 */
package oicq.wlogin_sdk.request;

public class WloginLastLoginInfo {
    public String mAccount;
}
