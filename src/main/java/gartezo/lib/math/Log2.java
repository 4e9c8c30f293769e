/*
 * Computes base-2 logarithms as natural log divided by ln 2, and their difference.
 */
package gartezo.lib.math;

public class Log2 {

	public final static double LOG_E_2 = Math.log(2.0d);
	
	/**
	 * 以2为底的对数
	 */
	public static double g(double x){
		return Math.log(x)/LOG_E_2;
	}
	
	/**
	 * log2(x) - log2(y)
	 */
	public static double g(double x,double y){
		return g(x)-g(y);
	}
	
}
