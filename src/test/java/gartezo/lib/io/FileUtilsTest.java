/*
 * Tests FileUtils reading, writing, line transforming and raw appending, plus its data stream
 * helpers. FileUtils reads the static settings ENCODE and APPEND on each call. restore resets them
 * after every test so one test's charset or append mode cannot leak into the next. Logger.sys is
 * swapped to capture what appendFile reports.
 */
package gartezo.lib.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileUtilsTest
{
	@TempDir
	Path dir;

	@AfterEach
	void restore()
	{
		// Null ENCODE and false APPEND form the starting state the other tests assume.
		FileUtils.ENCODE = null;
		FileUtils.APPEND = false;
	}

	private String write(String name, String content) throws Exception
	{
		Path p = dir.resolve(name);
		Files.write(p, content.getBytes("UTF-8"));
		return p.toString();
	}

	@Test
	void writesWithEncodeAndAppend() throws Exception
	{
		String file = dir.resolve("out.txt").toString();
		String nl = System.lineSeparator();
		FileUtils.ENCODE = "GBK";
		// Every line, the last one included, ends with the platform separator and is encoded in
		// GBK.
		FileUtils.writeAllLines(file, Arrays.asList("中文", "b"));
		assertEquals("中文" + nl + "b" + nl, new String(Files.readAllBytes(Path.of(file)), Charset.forName("GBK")));

		FileUtils.APPEND = true;
		// With APPEND set, new lines follow the existing content; with it cleared again, the file
		// is replaced.
		FileUtils.writeAllLines(file, Arrays.asList("c"));
		assertEquals(Arrays.asList("中文", "b", "c"), Files.readAllLines(Path.of(file), Charset.forName("GBK")));

		FileUtils.APPEND = false;
		FileUtils.writeAllLines(file, Arrays.asList("d"));
		assertEquals(Arrays.asList("d"), Files.readAllLines(Path.of(file), Charset.forName("GBK")));
	}

	@Test
	void readsLinesContentAndEachLine() throws Exception
	{
		FileUtils.ENCODE = "UTF-8";
		// The input mixes CRLF and LF endings, an empty line, a spaces-only line and a final line
		// with no newline.
		String file = write("in.txt", "head\r\n  a 中  \n\n   \nb");
		// Skips 1 header line, trims each remaining line and drops lines that end up empty: "  a 中
		// " becomes "a 中", and "" and "   " vanish.
		assertEquals(Arrays.asList("a 中", "b"), FileUtils.readAllLines(file, 1));
		// Lines are rejoined with "\n" after each one, so CRLF becomes LF and a newline is added
		// after "b".
		assertEquals("head\n  a 中  \n\n   \nb\n", FileUtils.readFileContent(file));
		// Lines are joined with no separator: the two trailing spaces of the second line plus the
		// three of the fourth give five spaces before "b". A missing file throws.
		assertEquals("head  a 中     b", FileUtils.readAllContent(file));
		assertThrows(Exception.class, () -> FileUtils.readAllContent(dir.resolve("missing").toString()));

		List<String> seen = new ArrayList<String>();
		// Skipping 2 lines passes the rest untrimmed, blank lines included.
		FileUtils.forEachLine(file, 2, line -> seen.add(line));
		assertEquals(Arrays.asList("", "   ", "b"), seen);
	}

	@Test
	void transformsNumberedLinesAndDropsNulls() throws Exception
	{
		String from = write("from.txt", "a\nb\nc\n");
		String to = dir.resolve("to.txt").toString();
		// Line numbers start at 1, and a null return drops that line from the output.
		FileUtils.transformFile(from, to, (n, line) -> n == 2 ? null : n + ":" + line);
		assertEquals(Arrays.asList("1:a", "3:c"), Files.readAllLines(Path.of(to)));
	}

	@Test
	void appendsRawBytesOrReportsBadSource() throws Exception
	{
		String dest = write("dest.bin", "x");
		Files.write(dir.resolve("src.bin"), new byte[] { 'y', (byte) 0xff, 'z' });
		// The 0xff byte arrives unchanged, so the bytes are copied without any charset decoding.
		FileUtils.appendFile(dir.resolve("src.bin").toString(), dest);
		assertArrayEquals(new byte[] { 'x', 'y', (byte) 0xff, 'z' }, Files.readAllBytes(Path.of(dest)));

		PrintStream old = Logger.sys;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Logger.sys = new PrintStream(out, true);
		try
		{
			String missing = dir.resolve("missing").toString();
			// A missing source prints "File Not Exist: " with the path, and a directory prints
			// "Not File."; neither adds bytes, so dest stays at 4 bytes.
			FileUtils.appendFile(missing, dest);
			FileUtils.appendFile(dir.toString(), dest);
			assertEquals("File Not Exist: " + missing + System.lineSeparator() + "Not File." + System.lineSeparator(), out.toString());
		} finally
		{
			Logger.sys = old;
		}
		assertEquals(4, Files.size(Path.of(dest)));
	}

	@Test
	void writesAndReadsBinary() throws Exception
	{
		String file = dir.resolve("data.bin").toString();
		FileUtils.writeBytes(file, new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(Path.of(file)));

		// readInt returns 258 rather than the earlier bytes 1, 2, 3, so the data output stream
		// replaced the file's content. The final read of -1 shows nothing trails the UTF string.
		DataOutputStream dos = FileUtils.getDataOutputStream(file);
		dos.writeInt(258);
		dos.writeUTF("中");
		dos.close();
		DataInputStream dis = FileUtils.getDataInputStream(file);
		assertEquals(258, dis.readInt());
		assertEquals("中", dis.readUTF());
		assertEquals(-1, dis.read());
		dis.close();
	}
}
