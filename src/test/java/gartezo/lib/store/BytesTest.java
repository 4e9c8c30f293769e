/*
 * Tests BigEnds and ByteUtil. BigEnds holds numbers as big-endian arrays of ints from 0 to 255 and
 * rejects negative numbers, wrong lengths and out-of-range elements. ByteUtil converts to and from
 * signed Java bytes and concatenates arrays.
 */
package gartezo.lib.store;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class BytesTest {

	@Test
	void bigEndsRoundTrips(){
		// 258 = 1 * 256 + 2, so the last two elements are 1 and 2.
		assertArrayEquals(new int[]{0,0,1,2}, BigEnds.intToBytes(258));
		assertEquals(258, BigEnds.bytesToInt(new int[]{0,0,1,2}));
		assertArrayEquals(new int[]{127,255,255,255}, BigEnds.intToBytes(Integer.MAX_VALUE));
		assertEquals(Integer.MAX_VALUE, BigEnds.bytesToInt(BigEnds.intToBytes(Integer.MAX_VALUE)));
		// 4294967554 = 2^32 + 258, which puts a 1 in the fourth element and 1, 2 in the last two.
		assertArrayEquals(new int[]{0,0,0,1,0,0,1,2}, BigEnds.longToBytes(4294967554L));
		assertEquals(Long.MAX_VALUE, BigEnds.bytesToLong(BigEnds.longToBytes(Long.MAX_VALUE)));
	}

	@Test
	void bigEndsRejectsBadInput(){
		// Wrong lengths, an element of 256 or -1, and negative input all throw.
		assertThrows(RuntimeException.class, () -> BigEnds.bytesToInt(new int[3]));
		assertThrows(RuntimeException.class, () -> BigEnds.bytesToLong(new int[4]));
		assertThrows(RuntimeException.class, () -> BigEnds.bytesToInt(new int[]{0,0,0,256}));
		assertThrows(RuntimeException.class, () -> BigEnds.bytesToLong(new int[]{-1,0,0,0,0,0,0,0}));
		assertThrows(RuntimeException.class, () -> BigEnds.intToBytes(-1));
		assertThrows(RuntimeException.class, () -> BigEnds.longToBytes(-1));
	}

	@Test
	void byteUtilConvertsAndJoins(){
		// A char becomes two big-endian bytes, with 'A' = 65.
		assertArrayEquals(new byte[]{0,65}, ByteUtil.toBytes('A'));
		assertArrayEquals(new byte[]{0,0,1,2}, ByteUtil.toBytes(258));
		assertArrayEquals(new byte[]{0,0,0,0,0,0,1,2}, ByteUtil.toBytes(258L));
		assertEquals(-5, ByteUtil.bytesToInt(ByteUtil.toBytes(-5)));
		assertEquals(Long.MIN_VALUE, ByteUtil.bytesToLong(ByteUtil.toBytes(Long.MIN_VALUE)));
		// Arrays of the wrong length return 0 rather than throwing, unlike BigEnds.
		assertEquals(0, ByteUtil.bytesToInt(new byte[]{1,2,3}));
		assertEquals(0, ByteUtil.bytesToLong(new byte[]{1,2,3,4,5,6,7}));

		// Arrays are joined in argument order, and an empty array adds nothing.
		assertArrayEquals(new int[]{1,2,3}, ByteUtil.lineUp(new int[]{1,2}, new int[0], new int[]{3}));
		assertArrayEquals(new byte[]{1,2,3}, ByteUtil.lineUp(new byte[]{1}, new byte[]{2,3}));
		// 200 - 256 = -56, while values below 128 are returned unchanged.
		assertEquals(-56, ByteUtil.toSingleByte(200));
		assertEquals(100, ByteUtil.toSingleByte(100));
	}
}
