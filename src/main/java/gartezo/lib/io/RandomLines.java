/*
 * Prints n distinct, randomly chosen lines of a text file in file order, each prefixed with its
 * 0-based index. The arguments are the file, its line count and n.
 */
package gartezo.lib.io;

import java.io.BufferedReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RandomLines 
{

	public static void main(String[] args) throws Exception
	{
		//args[0]: input file, args[1]: total number of lines, args[2]: number of random lines to print
		int tn = Integer.parseInt(args[1]);
		int n = Integer.parseInt(args[2]);
		Set<Integer> set = new HashSet<Integer>();
		while (set.size() < n)
		{
			int r = (int)(Math.random() * tn);
			if ( ! set.contains(r))
				set.add(r);
		}
		Integer[] arr = set.toArray(new Integer[0]);
		Arrays.sort(arr);
		
		BufferedReader br = FileUtils.getReader(args[0]);
		int last = -1;
		for (int i = 0; i < arr.length; i++)
		{
			// Discards the lines between the previous pick and this one. For example, going from
			// last -1 to pick 3 skips three lines and prints the fourth.
			final int toSkip = arr[i] - 1 - last;
			for (int j = 0; j < toSkip; j++)
				br.readLine();
			System.out.println("[" + arr[i] + "] " + br.readLine());
			last = arr[i];
		}
		br.close();
	}

}
