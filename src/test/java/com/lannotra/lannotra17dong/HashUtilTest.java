/*
 * Checks that HashUtil.hashText returns upper-case hex, that an empty or null algorithm name falls
 * back to SHA-256, and that an unknown name gives null.
 */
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
        // MD5 gives 32 hex digits, against SHA-256's 64.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtil.hashText("abc", "MD5"));
        assertNull(HashUtil.hashText("abc", "NO-SUCH"));
    }
}
