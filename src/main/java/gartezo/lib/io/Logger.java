package gartezo.lib.io;

import java.io.PrintStream;

public class Logger
{

	/**
	 * Where FileUtils reports what it skips; standard output.
	 */
	public static PrintStream sys = System.out;
}
