/*
 * Converts between non-negative integers and big-endian arrays of unsigned byte values held in
 * ints, four for int and eight for long. Decoders reject arrays of the wrong length and values
 * outside 0 to 255. Encoders reject negative input.
 */
package gartezo.lib.store;

public class BigEnds {

	public static int bytesToInt(int[] bytes){
		
		if(bytes.length!=4){
			throw new RuntimeException("bytes length!=4");
		}
		
		int x = 0;
		
		int add = 1;
		for(int i=3;i>=0;i--){
			if(bytes[i]<0 || bytes[i]>255){
				throw new RuntimeException("byte out of range! 0~255");
			}
			// Walks from the last, least significant byte with weights 1, 256, 65536 and so on, so
			// {0,0,1,2} gives 1*256+2 = 258.
			x += bytes[i]*add;
			add *= 256;
		}

		return x;
	}
	
	public static long bytesToLong(int[] bytes){
		
		if(bytes.length!=8){
			throw new RuntimeException("bytes length!=8");
		}
		
		long x = 0;
		
		long add = 1;
		for(int i=7;i>=0;i--){
			if(bytes[i]<0 || bytes[i]>255){
				throw new RuntimeException("byte out of range! 0~255");
			}
			x += bytes[i]*add;
			add *= 256;
		}

		return x;
		
	}
	
	
    
    public static int[] intToBytes(int x){
    	if(x<0){
    		throw new RuntimeException("x must be above 0!");
    	}
    	int[] bytes = new int[4];
    	// The first mask is 127 because x is non-negative, so its top bit is always zero.
    	int[] masks = new int[]{127,255,255,255};
    	for(int i=3;i>=0;i--){
    		bytes[i] = x & masks[i];
    		x /= 256;
    	}
    	return bytes;
    }
    
    public static int[] longToBytes(long x){
    	if(x<0){
    		throw new RuntimeException("x must be above 0!");
    	}
    	int[] bytes = new int[8];
    	long[] masks = new long[]{127,255,255,255,255,255,255,255};
    	for(int i=7;i>=0;i--){
    		bytes[i] = (int)(x & masks[i]);
    		x /= 256;
    	}
    	return bytes;
    }
	
	
}
