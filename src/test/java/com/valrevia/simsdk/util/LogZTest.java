/*
 * Checks that LogZ at level 3 appends info, error and hex lines to Rcc.log as tag, tab, text and
 * newline, read back through FileUtil.
 */
package com.valrevia.simsdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogZTest
{
    @Test
    public void allFileLevelAppendsEveryLineToRccLog()
    {
        LogZ.getInstance(3);
        LogZ.info("Tag", "hello");
        LogZ.error("Tag", "broken");
        // Each byte becomes two uppercase hex digits followed by a space, so {0x0A, 0xFF} gives
        // "0A FF ".
        LogZ.printHexByte("Hex", new byte[]{0x0A, (byte)0xFF});
        assertEquals("Tag\thello\nTag\tbroken\nHex\t0A FF \n", new FileUtil("Rcc.log").readFile());
    }
}
