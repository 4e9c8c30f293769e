/*
 * Static helpers that open buffered text and binary streams on file paths and run whole-file read,
 * write, append and line-transform jobs on them. The line-based helpers open through getReader or
 * getPrintWriter, so they share the mutable static settings BUFFER_SIZE, ENCODE and APPEND, which
 * must be set before a stream is opened. On failure, the four line readers and transformFile print
 * the stack trace and end the process with status 2. The write and append helpers only print it,
 * and readAllContent throws.
 */
package gartezo.lib.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FileUtils
{

	/**
	 * Size in bytes of the byte-level buffer under each stream opened here. It is read at open
	 * time, so a change affects only later opens.
	 */
	public static int BUFFER_SIZE = 65536;
	/**
	 * Charset name for text streams, and null means the platform default. An unknown name makes
	 * the text openers throw.
	 */
	public static String ENCODE = null;
	/**
	 * When true, getWriter and everything built on it add to the end of an existing file instead
	 * of truncating it. writeBytes and getDataOutputStream ignore it.
	 */
	public static boolean APPEND = false;

	public static BufferedReader getReader(String file) throws IOException
	{
		if (ENCODE == null)
			return new BufferedReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE)));

		return new BufferedReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE), ENCODE));
	}

	public static BufferedWriter getWriter(String file) throws IOException
	{
		if (ENCODE == null)
			return new BufferedWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file, APPEND), BUFFER_SIZE)));

		return new BufferedWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file, APPEND), BUFFER_SIZE), ENCODE));
	}

	public static PrintWriter getPrintWriter(String file) throws Exception
	{
		return new PrintWriter(getWriter(file));
	}

	/**
	 * Writes each element on its own line, ending each with the platform line separator.
	 */
	public static void writeAllLines(String file, Collection<String> coll)
	{
		try
		{
			PrintWriter pw = getPrintWriter(file);
			for (String item : coll)
				pw.println(item);
			pw.close();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void writeBytes(String file, byte[] data)
	{
		try (FileOutputStream fos = new FileOutputStream(file))
		{
			fos.write(data);
		} catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	public static DataInputStream getDataInputStream(String file) throws IOException
	{
		return new DataInputStream(new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE));
	}

	public static DataOutputStream getDataOutputStream(String file) throws IOException
	{
		return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE));
	}

	/**
	 * Skips the first nSkipLines raw lines, blank ones included, then returns the rest trimmed
	 * with empty lines dropped. For example, lines "a", "  ", " b " with nSkipLines 0 give ["a",
	 * "b"].
	 */
	public static List<String> readAllLines(String file, int nSkipLines)
	{
		List<String> lines = new ArrayList<String>();
		try
		{
			BufferedReader br = getReader(file);
			for (int i = 0; i < nSkipLines; i++)
			{
				br.readLine();
			}
			String line = null;
			while ((line = br.readLine()) != null)
			{
				line = line.trim();
				if (!line.isEmpty())
					lines.add(line);
			}
			br.close();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(2);
		}

		return lines;
	}

	/**
	 * Puts '\n' after every line, so a non-empty result always ends with '\n' and CR LF endings
	 * come back as '\n'.
	 */
	public static String readFileContent(String file)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			BufferedReader br = getReader(file);
			String line = null;
			while ((line = br.readLine()) != null)
			{
				sb.append(line);
				sb.append('\n');
			}
			br.close();
			return sb.toString();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(2);
			return null;
		}
	}

	/**
	 * Unlike readAllLines, each line after the skipped ones reaches the callback untrimmed, blank
	 * ones included, in file order.
	 */
	public static void forEachLine(String file, int nSkipLines, EachLine eachAction)
	{
		try
		{
			BufferedReader br = getReader(file);
			for (int i = 0; i < nSkipLines; i++)
			{
				br.readLine();
			}
			String line = null;
			while ((line = br.readLine()) != null)
			{
				eachAction.eachLine(line);
			}
			br.close();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(2);
		}
	}

	/**
	 * Line numbers passed to the callback start at 1. A null return leaves that line out of the
	 * output.
	 */
	public static void transformFile(String fromFile, String toFile, EachLine2 eachAction)
	{
		try
		{
			BufferedReader br = getReader(fromFile);
			PrintWriter pw = getPrintWriter(toFile);
			String line = null;
			int k = 0;

			while ((line = br.readLine()) != null)
			{
				k++;
				line = eachAction.transformLine(k, line);
				if (line != null)
					pw.println(line);
			}
			br.close();
			pw.close();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(2);
		}
	}

	/**
	 * Adds the raw bytes of srcFile to the end of appendToFile and creates the target if it is
	 * absent. A missing source or a non-file source returns before the target is opened.
	 */
	public static void appendFile(String srcFile, String appendToFile)
	{
        File file = new File(srcFile);
        if ( ! file.exists())
        {
            Logger.sys.println("File Not Exist: " + srcFile);
            return;
        }
        
        if ( ! file.isFile())
        {
            Logger.sys.println("Not File.");
            return;
        }
        
		System.out.println("Append " + srcFile + " ---> " + appendToFile);
        try (FileOutputStream fos = new FileOutputStream(appendToFile, true);
				FileInputStream fis = new FileInputStream(srcFile))
		{
			byte[] buffer = new byte[100 * 1024];

			while (true)
			{
				// read returns -1 at end of file, which ends the loop.
				int k = fis.read(buffer);
				if (k <= 0)
					break;
				fos.write(buffer, 0, k);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
    
    /**
     * Joins lines with no separator, so line breaks are lost. Failures reach the caller.
     */
    public static String readAllContent(String fileName) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		BufferedReader br = getReader(fileName);
		String line = null;
		while ((line = br.readLine()) != null)
			sb.append(line);
		br.close();
		return sb.toString();
	}

	/**
	 * Callback for forEachLine, called once per line.
	 */
	public interface EachLine
	{

		public void eachLine(String line);
	}

	public interface EachLine2
	{

		/**
		 * transform one line.
		 *
		 * @param n line number, start from 1.
		 * @param line
		 * @return the new line, or null to drop it.
		 */
		public String transformLine(int n, String line);

	}
}
