/*
 * Tests the gartezo.lib.io file tools against files written into a JUnit temporary folder:
 * directory walking, byte copying with progress output, size formatting, random line picking and
 * rule-based text replacement. Tools that print are checked by capturing System.out through
 * captureOut. Each test writes its own inputs under dir, so no state is shared between tests.
 */
package gartezo.lib.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileToolsTest
{
	@TempDir
	Path dir;

	/**
	 * Works like Runnable but may throw checked exceptions, so lambdas that do file IO can be
	 * handed to captureOut.
	 */
	private interface Job
	{
		void run() throws Exception;
	}

	/**
	 * Runs the job with System.out redirected to an in-memory UTF-8 buffer and returns what it
	 * printed. The finally block puts the old stream back even when the job throws, so a failing
	 * job cannot leave later tests printing into this buffer.
	 */
	private static String captureOut(Job job) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			job.run();
		} finally
		{
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	@Test
	void walksNestedFolders() throws Exception
	{
		Files.createDirectories(dir.resolve("sub/deeper"));
		for (String name : new String[] { "a.txt", "sub/b.txt", "sub/deeper/c.txt" })
			Files.write(dir.resolve(name), new byte[0]);
		Set<String> seen = new HashSet<String>();
		// The expected set holds only file names, so the folders "sub" and "deeper" are walked
		// into but never passed to the callback.
		ForEachFile.forDirectory(dir.toString(), f -> seen.add(f.getName()));
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.txt", "c.txt")), seen);

		seen.clear();
		// A path naming a plain file visits just that file, and a missing path visits nothing and
		// does not throw.
		ForEachFile.forDirectory(dir.resolve("sub/b.txt").toString(), f -> seen.add(f.getName()));
		assertEquals(new HashSet<String>(Arrays.asList("b.txt")), seen);

		seen.clear();
		ForEachFile.forDirectory(dir.resolve("none").toString(), f -> seen.add(f.getName()));
		assertTrue(seen.isEmpty());
	}

	@Test
	void copiesBytesExactlyWithProgress() throws Exception
	{
		byte[] data = new byte[100];
		// The fixed seed makes the 100 bytes the same on every run.
		new Random(7).nextBytes(data);
		Path a = dir.resolve("a.bin"), b = dir.resolve("b.bin"), c = dir.resolve("c.bin");
		Files.write(a, data);

		// The output is one "Copy from" header plus 15 progress lines, and 15 equals ceil(100 /
		// 7).
		String out = captureOut(() -> new CopyFile(7).copyOneFile(a.toString(), b.toString()));
		assertArrayEquals(data, Files.readAllBytes(b));
		String[] lines = out.split("\\R");
		assertEquals("Copy from " + a + " to " + b, lines[0]);
		assertEquals(1 + 15, lines.length);
		// The last progress line reads 1KB because sizes under one KB print as 1KB, as the
		// FileSize test shows.
		assertTrue(lines[15].startsWith("1KB, avg= "));

		captureOut(() -> new CopyFile(a.toString(), c.toString()).run());
		assertArrayEquals(data, Files.readAllBytes(c));
		// A missing source file makes run() throw a RuntimeException instead of creating the
		// target.
		assertThrows(RuntimeException.class, () -> captureOut(() -> new CopyFile(dir.resolve("none").toString(), c.toString()).run()));
	}

	@Test
	void showsSizesInLargestWholeUnit()
	{
		FileSize fs = new FileSize();
		// Values below one KB, including 0, print as 1KB; larger values are cut down to whole
		// units, so 2 * KB + 1000 prints 2KB, not 3KB.
		assertEquals("1KB", fs.toString(0));
		assertEquals("1KB", fs.toString(1023));
		assertEquals("2KB", fs.toString(2 * FileSize.KB + 1000));
		assertEquals("5MB", fs.toString(5 * FileSize.MB + 10));
		assertEquals("3GB", fs.toString(3 * FileSize.GB + FileSize.MB));
		assertEquals("2TB", fs.toString(2 * FileSize.TB));

		// add accumulates a running total: 2048 + 3072 = 5120, which is exactly 5KB.
		fs.add(2048);
		fs.add(3072);
		assertEquals("5KB", fs.toString());
		// No time passed between start and watch: the interval is taken as 1 ms.
		assertEquals("4MB", fs.calcSpeed());
	}

	@Test
	void randomLinesPrintsDistinctPicksInOrder() throws Exception
	{
		Path file = dir.resolve("lines.txt");
		Files.write(file, Arrays.asList("l0", "l1", "l2", "l3", "l4", "l5", "l6", "l7"));
		// The arguments are the file, "8" and "3", and the output holds 3 lines.
		String out = captureOut(() -> RandomLines.main(new String[] { file.toString(), "8", "3" }));
		String[] lines = out.split("\\R");
		assertEquals(3, lines.length);
		int last = -1;
		for (String line : lines)
		{
			// The index is parsed from between the brackets, and each line must echo the matching
			// file line.
			int i = Integer.parseInt(line.substring(1, line.indexOf(']')));
			assertEquals("[" + i + "] l" + i, line);
			// Strictly increasing indexes prove the picks are distinct and printed in file order.
			assertTrue(i > last);
			last = i;
		}

		// Asking for 8 of 8 lines must print every line in order, from [0] l0 to [7] l7.
		out = captureOut(() -> RandomLines.main(new String[] { file.toString(), "8", "8" }));
		assertEquals("[0] l0", out.split("\\R")[0]);
		assertEquals("[7] l7", out.split("\\R")[7]);
	}

	@Test
	void textReplaceAppliesRulesInOrder() throws Exception
	{
		Path in = dir.resolve("in.txt"), out = dir.resolve("out.txt"), rules = dir.resolve("rules.txt");
		Files.write(in, Arrays.asList("hello world", "", "foo bar"));
		// Rules run top to bottom, and the left side acts as a pattern. For "foo": "o=0" gives
		// "f00", then "0+" matches the run "00" and gives "fO". The empty line passes through
		// unchanged.
		Files.write(rules, Arrays.asList("o=0", "0+=O"));
		TextReplace.main(new String[] { in.toString(), out.toString(), rules.toString() });
		assertEquals(Arrays.asList("hellO wOrld", "", "fO bar"), Files.readAllLines(out));

		Path out2 = dir.resolve("out2.txt");
		// A missing rules file means no output file is created.
		TextReplace.main(new String[] { in.toString(), out2.toString(), dir.resolve("none.txt").toString() });
		assertFalse(Files.exists(out2));
	}
}
