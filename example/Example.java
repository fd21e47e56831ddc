/*
 * Prints a random device id, a SHA-1 of hex input, a K from small numbers and a session key,
 * showing how the library's static calls are used.
 */
import java.math.BigInteger;

import pelsatia.security.auth.client.lib.Device;
import pelsatia.security.auth.client.lib.SsoCombined;

public class Example {
	public static void main(String[] args) {
		System.out.println("device id:   " + Device.genRandom());
		System.out.println("SHA-1(abc):  " + SsoCombined.calcSHA1Hex("616263"));
		// 5^6 mod 23 is 8, so this K is the SHA-1 of the single byte 08.
		BigInteger K = SsoCombined.calculate_K(BigInteger.valueOf(5), BigInteger.valueOf(6), BigInteger.valueOf(23));
		System.out.println("K:           " + K.toString(16));
		System.out.println("session key: " + SsoCombined.compute_sk(BigInteger.valueOf(1234), BigInteger.valueOf(5678)));
	}
}
