/*
 * Provides byte helpers: concatenating arrays of int or byte values, and encoding char, int and
 * long into big-endian byte arrays through DataOutputStream. Matching DataInputStream decoders
 * read int and long back. The int-array form holds each byte as an unsigned int, as BigEnds does,
 * and toSingleByte maps such a value to Java's signed byte.
 */
package gartezo.lib.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteUtil {
	
	
	/**
	 * 将多个byte数组连到一块
	 * @param bytes
	 * @return
	 */
	public static int[] lineUp(int[]... bytes){
		  
		// The first pass sums the lengths so the result is allocated once. The second pass copies
		// the arrays in argument order, so {1,2},{3} gives {1,2,3}.
		int count = 0;
		for(int i=0;i<bytes.length;i++){
			count += bytes[i].length;
		}
		
		int[] ret = new int[count];
		int i = 0;
		for(int j=0;j<bytes.length;j++){
			for(int k=0;k<bytes[j].length;k++){
				ret[i++] = bytes[j][k];
			}
		}
		
		return ret;
	}
	
	/**
	 * 将多个byte数组连到一块
	 * @param bytes
	 * @return
	 */
	public static byte[] lineUp(byte[]... bytes){
		  
		int count = 0;
		for(int i=0;i<bytes.length;i++){
			count += bytes[i].length;
		}
		
		byte[] ret = new byte[count];
		int i = 0;
		for(int j=0;j<bytes.length;j++){
			for(int k=0;k<bytes[j].length;k++){
				ret[i++] = bytes[j][k];
			}
		}
		
		return ret;
	}
	
	 public static byte[] toBytes(char ch) {
        ByteArrayOutputStream boutput =  new ByteArrayOutputStream();
        DataOutputStream doutput = new DataOutputStream(boutput);
        // A char is written as two bytes, high byte first.
        try {
            doutput.writeChar(ch);
            return boutput.toByteArray();
        } catch (Exception ex) {
            return null;
        }
    }
	
	public static byte[] toBytes(int value) {
        ByteArrayOutputStream boutput = new ByteArrayOutputStream();
        DataOutputStream doutput = new DataOutputStream(boutput);
        try {
            // An int becomes four bytes, most significant first. For example, 258 gives {0,0,1,2}.
            doutput.writeInt(value);
            return boutput.toByteArray();
        } catch (Exception ex) {
            return null;
        }
    }
	
	public static byte[] toBytes(long value) {
        ByteArrayOutputStream boutput = new ByteArrayOutputStream();
        DataOutputStream doutput = new DataOutputStream(boutput);
        try {
            doutput.writeLong(value);
            return boutput.toByteArray();
        } catch (Exception ex) {
            return null;
        }
    }
	
	public static long bytesToLong(byte[] bytes) {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bis);
		try {
			// Reads the first eight bytes. If the array is shorter, the stream ends early and 0 is
			// returned.
			return dis.readLong();
		} catch (IOException e) {
			return 0;
		}
	}

	public static int bytesToInt(byte[] bytes) {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bis);
		try {
			return dis.readInt();
		} catch (IOException e) {
			return 0;
		}
	}
    
    public static byte toSingleByte(int value){
    	// Maps an unsigned value from 0 to 255 to a signed byte. For example, 200 becomes 200-256
    	// = -56.
    	return (byte)(value<128?value:value-256);
    }
    
    public static void main(String[] args) {
   	 // Prints the current time in epoch seconds and then its four big-endian bytes.
   	 int x = (int)(System.currentTimeMillis()/1000);
   	 System.out.println(x);
   	
   	 byte[] bytes = toBytes(x);
   	 System.out.println(bytes[0]+" "+bytes[1]+" "+bytes[2]+" "+bytes[3]);
    }
}
