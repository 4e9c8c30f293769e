/*
 * Command-line tool that rewrites an input file line by line, applying regex replacements read
 * from a rule file. It checks the argument count and that both files exist, parses the rules, then
 * streams the input through FileUtils.transformFile into the output file.
 */
package gartezo.lib.io;

import java.io.File;
import java.util.List;

public class TextReplace 
{

	public static void main(String[] args) throws Exception 
	{
		run(args);
	}
	
	public static void run(String[] args) throws Exception
	{
		if (args.length != 3)
		{
			System.err.println("Argument Error! \n java TextPlace inputfile outputfile regdef");
			return;
		}
		
		File f = new File(args[0]);
		if ( ! f.exists())
		{
			System.err.println("Input file not exist!");
			return;
		}
		
		f = new File(args[2]);
		if (! f.exists())
		{
			System.err.println("Reg file not exist!");
			return;
		}
		
		List<String> lines = FileUtils.readAllLines(args[2], 0);
		final String[] regs = new String[lines.size()];
		final String[] reps = new String[lines.size()];
		
		for (int i= 0; i< lines.size(); i++)
		{
			final String line = lines.get(i);
			// The split is at the last '=', so a pattern may contain '='. For example, "a=b=c"
			// gives pattern "a=b" and replacement "c".
			int j = line.lastIndexOf('=');
			regs[i] = line.substring(0, j);
			reps[i] = line.substring(j + 1);
		}
		
		FileUtils.transformFile(args[0], args[1], new FileUtils.EachLine2()
				{
					@Override
					public String transformLine(int num, String line) 
					{
						if (line.isEmpty()) return line;
						// Rules run in file order, each on the previous rule's output.
						for (int i = 0; i< regs.length; i++)
							line = line.replaceAll(regs[i], reps[i]);
						return line;
					}
				});
	}

}
