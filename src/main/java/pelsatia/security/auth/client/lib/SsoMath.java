/*
 * Static 32-bit int helpers: wrapping add, left rotation, and a bitwise function and constant
 * picked by step index t in bands of 20.
 */
package pelsatia.security.auth.client.lib;

public class SsoMath {
	public static int add(int x, int y) {
		return x + y;
	}

	public static int rol(int num, int cnt) {
		return Integer.rotateLeft(num, cnt);
	}

	/**
	 * t below 20 gives choose (b selects c or d), 40 to 59 gives majority, and every other t gives
	 * parity.
	 */
	public static int ft(int t, int b, int c, int d) {
		if (t < 20) { return (b & c) | (~b & d); }
		if (t < 40) { return b ^ c ^ d; }
		if (t < 60) { return (b & c) | (b & d) | (c & d); }
		return b ^ c ^ d;
	}

	public static int kt(int t) {
		if (t < 20) { return 1518500249; }
		if (t < 40) { return 1859775393; }
		if (t < 60) { return -1894007588; }
		return -899497514;
	}

	public static String hex(int num) {
		// Negative values print in two's complement, so -1 gives ffffffff.
		return String.format("%08x", num);
	}
}
