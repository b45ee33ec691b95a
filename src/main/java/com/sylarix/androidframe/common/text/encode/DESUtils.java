/*
 * One method both encrypts and decrypts, chosen by mode, and turns every error into an empty
 * result.
 */
package com.sylarix.androidframe.common.text.encode;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding：密钥取 key 的 UTF-8 前8字节（不足补0），IV 与密钥相同，密文为 Base64。
 */
public class DESUtils {

    /**
     * @param mode 0 加密，1 解密；失败返回空串
     */
    public static String getDES(String key, String data, int mode) {
        try {
            // copyOf cuts a longer key and pads a shorter one with zero bytes, so the key and the
            // IV are always 8 bytes.
            byte[] k = Arrays.copyOf(key.getBytes("UTF-8"), 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // Any mode other than 0 decrypts.
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)), new IvParameterSpec(k));
            if (mode == 0) {
                // NO_WRAP keeps the output on one line; decoding with DEFAULT also accepts wrapped
                // input.
                return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // A wrong key, bad padding, invalid Base64 or a null argument all end here as an empty
            // string.
            return "";
        }
    }
}
