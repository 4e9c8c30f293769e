/*
 * Prints every line of a fixed file path to standard output, unchanged, using the platform default
 * charset and skipping no lines.
 */
package gartezo.lib;

import gartezo.lib.io.FileUtils;

public class Test
{
    public static void main(String[] args)
    {
        FileUtils.ENCODE = null;
        String file = "D:\\adainstall\\MANIFEST.MF";
        FileUtils.forEachLine(file, 0, new FileUtils.EachLine(){
            @Override
            public void eachLine(String line) 
            {
                System.out.println(line);
            }
        });
    }
}
