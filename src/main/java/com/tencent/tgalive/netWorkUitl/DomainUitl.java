/*
 * Chooses the server addresses the app connects to. A preset file holding two IPv4 addresses wins
 * when present and valid: its first line is the host ip and its second the live server ip.
 * Otherwise the name is resolved through MSDKDnsResolver, whose answer may hold several addresses
 * separated by semicolons. The first of these is used, and the name itself is the fallback when
 * nothing resolves.
 */
package com.tencent.tgalive.netWorkUitl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.tgalive.ui.AppConfig;
import com.tencent.tgalive.ui.MConstants;
import com.tencent.tgalive.utils.FileUtils;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DomainUitl {


    /**
     * Only read here; when true, a successful resolution is replaced by a fixed address, or in
     * getLiveServerIp by AppConfig.ip.
     */
    private static boolean useTestIp = false;

    public static Vector<String> resolveIps(String domain){
        Log.d("DomainUitl", "domain " + domain);
        String ipListStr = MSDKDnsResolver.getInstance().getAddrByName(domain);
        Vector<String> result = new Vector<>();
        // A null answer gives an empty vector; an empty string is added as one empty element,
        // which resolveFirstIp then returns as empty text.
        if (ipListStr != null) {
            if(ipListStr.contains(";")){
                String[] ips = ipListStr.split(";");
                for (int i = 0; i < ips.length; i++) {
                    result.add(ips[i]);
                }
            } else {
                result.add(ipListStr);
            }
        }
        return result;
    }

    public static String resolveFirstIp(String domain){
        Vector<String> result = resolveIps(domain);
        return result != null && result.size() > 0 ? result.get(0) : "";
    }


    public static String getHostIp(){

        String hostIp = "";
        // The preset file is read and parsed twice, once for the check and once for the value.
        if (readPresetIps() != null)
            hostIp = readPresetIps()[0];
        else {
            hostIp = resolveFirstIp("conn.stream.example");
            Log.d("DomainUitl", "getHostIP---" + hostIp);
            if (TextUtils.isEmpty(hostIp)) {
                // With no resolved address, the name itself is returned in place of an address.
                hostIp = "conn.stream.example";
            } else {
                if(useTestIp){
                    hostIp = "203.0.113.22";
                }
            }
        }

        return hostIp;

    }



    public static  String getLiveServerIp(String domain){

        // Starts as the domain, so an empty resolution returns the name unchanged.
        String ip = domain;
        if (readPresetIps() != null)
            ip = readPresetIps()[1];
        else {
            String resolved = resolveFirstIp(domain);
            Log.d("DomainUitl", "getLiveServerIP---" + resolved);
            if (!TextUtils.isEmpty(resolved)) {
                if(DomainUitl.useTestIp)
                {
                    ip = AppConfig.ip;
                } else {
                    ip = resolved;
                }
            }
        }


        return ip;
    }




    /**
     * 读取本地预置IP地址
     */
    public static String[] readPresetIps() {
        String ez = FileUtils.readFile(MConstants.baseDir + "ez.txt");
        String[] ips = new String[2];
        try {
            if (!TextUtils.isEmpty(ez)) {
                // A file with fewer than two lines throws ArrayIndexOutOfBoundsException at
                // tmp[1], which the catch turns into null, as does any line that isn't a plain
                // IPv4 address; lines after the second are ignored.
                String[] tmp = ez.split("\n");
                for (int i = 0; i < 2; i++) {
                    ips[i] = tmp[i].trim();
                    if (!isIpv4Address(ips[i]))
                        return null;
                }
                return ips;
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * 判断是否是ipv4地址
     */
    public static boolean isIpv4Address(String address) {
        String ipv4Pattern = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";

        Pattern pattern = Pattern.compile(ipv4Pattern);
        Matcher matcher = pattern.matcher(address);
        return matcher.matches();
    }

}
