package com.lannotra.lannotra17dong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HashUtilTest {
    @Test
    public void hashTextGivesUpperHexAndDefaultsToSha256() {
        String abc = "BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD";
        assertEquals(abc, HashUtil.hashText("abc", "SHA-256"));
        assertEquals(abc, HashUtil.hashText("abc", ""));
        assertEquals(abc, HashUtil.hashText("abc", null));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtil.hashText("abc", "MD5"));
        assertNull(HashUtil.hashText("abc", "NO-SUCH"));
    }

    @Test
    public void signKeyDropsTheDashesAndChainsTheDigests() {
        String uuid = "123e4567-e89b-12d3-a456-426614174000";
        String s = HashUtil.hashText("123e4567e89b12d3a456426614174000", "SHA-256");
        s = HashUtil.hashText(HashUtil.hashText(HashUtil.hashText(s, "MD5"), "MD5"), "MD5");
        s = HashUtil.hashText(new StringBuilder(s).reverse().toString(), "MD5");
        assertEquals(HashUtil.hashText(s, "SHA-256"), HashUtil.signKey(uuid));
        assertEquals(64, HashUtil.signKey(HashUtil.randomUuid()).length());
    }
}
