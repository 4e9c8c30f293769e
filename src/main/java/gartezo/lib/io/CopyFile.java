/*
 * Copies one file to another through a reusable byte buffer and prints the running byte count and
 * average speed after each chunk. As a Runnable it copies the paths given to the two-argument
 * constructor and rethrows failures unchecked, because run cannot throw checked exceptions.
 */
package gartezo.lib.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CopyFile implements Runnable
{
	/**
	 * Every copy on this instance uses this buffer, so copies on one instance must not overlap.
	 */
	private byte[] buffer;
	private String src, dest;

	public CopyFile(int bufferSize)
	{
		buffer = new byte[bufferSize];
	}

	public CopyFile(String src, String dest)
	{
		this.buffer = new byte[1024 * 1024];
		this.src = src;
		this.dest = dest;
	}

	@Override
	public void run()
	{
		try
		{
			copyOneFile(src, dest);
		} catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public void copyOneFile(String inputFile, String outputFile) throws Exception
	{
		System.out.println("Copy from " + inputFile + " to " + outputFile);
		try (FileInputStream fis = new FileInputStream(inputFile);
				FileOutputStream fos = new FileOutputStream(outputFile))
		{
			int size = 0;
			FileSize fs = new FileSize();
			fs.start();

			while (true)
			{
				size = fis.read(buffer);
				if (size <= 0)
					break;
				fos.write(buffer, 0, size);
				// Time runs from before the first read to after this write, so the speed is an
				// average over the whole copy so far.
				fs.watch();
				fs.add(size);
				System.out.println(fs.toString() + ", avg= " + fs.calcSpeed());
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		int bufferSize = 10 * 1024 * 1024;
		String srcDir = "E:\\movie";
		String name = "Da.Vincis.Demons.S01E07.720p.HDTV.x264-EVOLVE.mkv";
		String targetDir = "G:\\Movies";
		CopyFile cp = new CopyFile(bufferSize);
		cp.copyOneFile(srcDir + "\\" + name, targetDir + "\\" + name);
	}
}
