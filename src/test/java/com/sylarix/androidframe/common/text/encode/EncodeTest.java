/*
 * Checks the two steps used on pay passwords: MD5Util.encrypt gives the lowercase hex digest, and
 * DESUtils.getDES encrypts with mode 0 and decrypts with mode 1 under the same key.
 */
package com.sylarix.androidframe.common.text.encode;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** MD5 of a password, then DES with the customer id as key, as the pay-password requests send it. */
@RunWith(RobolectricTestRunner.class)
public class EncodeTest {

    @Test
    public void md5KnownVector() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encrypt("123456"));
    }

    @Test
    public void desMatchesOpensslAndDecryptsBack() {
        String md5 = MD5Util.encrypt("123456");
        // openssl enc -des-cbc -K 3132330000000000 -iv 3132330000000000 | base64
        String cipher = DESUtils.getDES("123", md5, 0);
        assertEquals("5sHHrGzB+yc4XbTICc0gPqsZe65+0GbZocX2Tuz99J538CtDVzsG7A==", cipher);
        assertEquals(md5, DESUtils.getDES("123", cipher, 1));
        String key = "10001" + "42" + "5678";
        // Only the round trip is checked for this longer key, not a fixed ciphertext.
        assertEquals("12.50", DESUtils.getDES(key, DESUtils.getDES(key, "12.50", 0), 1));
    }
}
