/*
 * Stand-in for the QQ sign-in SDK's ticket (the SDK can't be had), with the member names the app
 * reads: b the account, c the signature (stKey).
 */
package oicq.wlogin_sdk.request;

public class Ticket {
    public byte[] b;
    public byte[] c;
}
