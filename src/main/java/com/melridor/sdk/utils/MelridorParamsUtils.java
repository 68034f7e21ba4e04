/*
 * Signs request parameters with MD5 over the sorted pairs plus the app sign. The server can then
 * check that the values are unchanged.
 */
package com.melridor.sdk.utils;

import com.melridor.sdk.a.MelridorApp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class MelridorParamsUtils {

    /**
     * @return 参数按key排序拼成 key=value&key=value 再接上 APPSIGN 的MD5(小写十六进制)
     */
    public static String getSign(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The & goes only between pairs, never before the first pair.
            if (text.length() > 0) {
                text.append('&');
            }
            // A null value is signed as empty text, so b=null becomes b=.
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // APPSIGN is appended straight after the last value with no separator: with a=1 and b=null
        // the hashed text is a=1&b= followed directly by APPSIGN.
        text.append(MelridorApp.APPSIGN);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x adds leading zeros so the result is
            // always 32 hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
