package cn.mivarex.card.util;

import static org.junit.Assert.assertEquals;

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
}
