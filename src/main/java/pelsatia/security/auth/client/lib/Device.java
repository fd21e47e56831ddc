/*
 * Returns eight hex digits from a SecureRandom int offset by 100000000.
 */
package pelsatia.security.auth.client.lib;

import java.security.SecureRandom;
import java.util.Random;

public class Device {
	public static String genRandom() {
			Random r = new SecureRandom();
			return String.format("%08x", 100000000 + r.nextInt(999999999));
	}
}
