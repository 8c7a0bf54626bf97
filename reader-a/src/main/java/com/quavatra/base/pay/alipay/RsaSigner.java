/*
 * Signs a string with an RSA private key supplied as Base64 text of a PKCS#8 key. It returns the
 * signature as Base64, or null if any step throws.
 */
package com.quavatra.base.pay.alipay;

import com.quavatra.base.pay.codec.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    /**
     * RSA签名
     *
     * @param content
     *            待签名数据
     * @param _privateKey
     *            商户私钥
     * @return 签名值
     */
    public static String sign(String content, byte[] _privateKey) {
        try {
            PrivateKey priKey = null;
            // The key bytes become a String in the platform default charset and are then
            // Base64-decoded into the PKCS#8 DER bytes that KeyFactory reads.
            String privateKey = new String(_privateKey);
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("");

            signature.initSign(priKey);
            // The content is signed as its UTF-8 bytes, so a verifier must check against the same
            // UTF-8 encoding.
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            // Every exception, such as a malformed key or an unknown algorithm name, is printed
            // and leads to the null return below.
            e.printStackTrace();
        }

        return null;
    }

}
