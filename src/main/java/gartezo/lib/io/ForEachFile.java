package gartezo.lib.io;

import java.io.File;

public class ForEachFile {

	/**
	 * Walks depth-first and calls action only on regular files; a path naming a file gets a single
	 * call.
	 */
	public static void forDirectory(String dir, EachFile action)
	{
		File file = new File(dir);
		if (file.isFile())
		{
			action.each(file);
			return;
		}
		
		File[] files = file.listFiles();
		// null for a path that does not exist or a folder that cannot be read: nothing to walk.
		if (files == null) return;
		for (File f : files)
		{
			if (f.isFile()) action.each(f);
			else
			if (f.isDirectory()) forDirectory(f.getAbsolutePath(), action);
		}
	}
	
	public interface EachFile
	{
		public void each(File file);
	}
}
