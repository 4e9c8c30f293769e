/*
 * Trims a string, turning null into an empty string.
 */
package gartezo.lib.util;

public class StringTrim {

	public static String trim(String s){
		if(s==null)
			return "";
		return s.trim();
	}

	
}
