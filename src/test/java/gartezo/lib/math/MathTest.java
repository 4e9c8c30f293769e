/*
 * Checks that Log2.g gives 3 for 8 and 2 for (8, 2), that isZero accepts ±1E-7 but not 1E-5, and
 * that squre(-3) is 9.
 */
package gartezo.lib.math;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class MathTest {

	@Test
	void log2AndZeroAndSquare(){
		assertEquals(3.0, Log2.g(8), 1E-12);
		assertEquals(2.0, Log2.g(8, 2), 1E-12);
		assertTrue(MyMath.isZero(1E-7));
		assertTrue(MyMath.isZero(-1E-7));
		assertFalse(MyMath.isZero(1E-5));
		assertEquals(9.0, MyMath.squre(-3), 0);
	}
}
