/*
 * Converts objects to pretty-printed JSON through one shared Gson that also writes null fields.
 */
package gartezo.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * json化公共类
 * 
 */
public class JsonHelper {

	public static Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
	
	public static String getJson(Object val){
		return gson.toJson(val);
	}
	
	
}
