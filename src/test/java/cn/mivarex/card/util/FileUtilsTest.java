/*
 * Tests FileUtils' static writeToFile and readFile. A missing file reads as an empty string, and
 * each write appends its text plus a newline. Repeated reads must neither corrupt multibyte
 * characters nor leave file descriptors open.
 */
package cn.mivarex.card.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	@Test
	public void appendsLinesAndReadsThemBack() {
		assertEquals("", FileUtils.readFile("missing.txt"));
		FileUtils.writeToFile("card.txt", "first");
		FileUtils.writeToFile("card.txt", "second");
		assertEquals("first\nsecond\n", FileUtils.readFile("card.txt"));
	}

	@Test
	public void readsWideCharactersAcrossChunksAndClosesTheFile() {
		// The 1023 'a' characters put the two CJK characters, three UTF-8 bytes each, right across
		// the 1024 mark.
		String text = new String(new char[1023]).replace('\0', 'a') + "\u4e2d\u6587";
		FileUtils.writeToFile("wide.txt", text);
		// The cast needs a JVM on a Unix-like system, where the com.sun.management bean reports
		// open descriptors.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long open = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 100; i++) {
			assertEquals(text + "\n", FileUtils.readFile("wide.txt"));
		}
		// The loop makes 100 reads, so a leak of one descriptor per read would exceed this margin
		// of 50.
		assertTrue(os.getOpenFileDescriptorCount() - open < 50);
	}
}
