/*
 * Tests whether a double is within 1E-6 of zero, and squares values.
 */
package gartezo.lib.math;

public class MyMath {

	public static boolean isZero(double v){
		if(Math.abs(v)<1E-6)
			return true;
		else
			return false;
	}
	
	public static double squre(double x){
		return x*x;
	}
	
}
