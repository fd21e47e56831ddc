/*
 * Checks Device and SsoCombined against the JDK's SHA-1 from MessageDigest and against the
 * like-named class in package pelsatia.securtity.
 */
package pelsatia.security.auth.client.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

public class SsoCombinedTest {
	/**
	 * Reference hash: hex is parsed to bytes, digested with SHA-1 and formatted as lowercase hex,
	 * matching calcSHA1Hex's output form.
	 */
	private static String sha1(String hex) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(HexFormat.of().parseHex(hex)));
	}

	@Test
	public void genRandomGivesEightHexDigits() {
		String id = Device.genRandom();
		assertTrue(id.matches("[0-9a-f]{8}"), id);
		assertNotEquals(id, Device.genRandom());
	}

	@Test
	public void calcSHA1HexMatchesMessageDigest() throws Exception {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SsoCombined.calcSHA1Hex("616263"));
		// Fifty-six bytes plus SHA-1 padding exceed 64 bytes, so this input spans two blocks,
		// while the empty string covers zero bytes.
		String twoBlocks = "61".repeat(56);
		for (String hex : new String[] { "", "616263", twoBlocks }) {
			assertEquals(sha1(hex), SsoCombined.calcSHA1Hex(hex));
		}
		// Odd-length hex is hashed with a leading zero, so "abc" means bytes 0a bc.
		assertEquals(sha1("0abc"), SsoCombined.calcSHA1Hex("abc"));
	}

	@Test
	public void calculateKHashesPowerModP() throws Exception {
		BigInteger A = new BigInteger("123456789abcdef", 16), b = BigInteger.valueOf(65537), p = BigInteger.valueOf(1000000007);
		// Expected K: A^b mod p, as hex padded to even length, hashed and read back as a positive
		// number.
		String hv = A.modPow(b, p).toString(16);
		assertEquals(new BigInteger(sha1(hv.length() % 2 == 0 ? hv : "0" + hv), 16), SsoCombined.calculate_K(A, b, p));
	}

	@Test
	public void computeSkHashesSeedThenVerifier() throws Exception {
		// Seed hex comes first, then verifier hex, so 0x1234 and 0xabcdef hash "1234abcdef".
		assertEquals(sha1("1234abcdef"), SsoCombined.compute_sk(BigInteger.valueOf(0x1234), BigInteger.valueOf(0xabcdef)));
	}

	@Test
	public void misspeltPackageGivesSameResults() {
		BigInteger A = BigInteger.valueOf(987654321), b = BigInteger.valueOf(12345), p = BigInteger.valueOf(2147483647);
		assertEquals(SsoCombined.calculate_K(A, b, p), pelsatia.securtity.auth.client.lib.SsoCombined.calculate_K(A, b, p));
		assertEquals(SsoCombined.compute_sk(A, p), pelsatia.securtity.auth.client.lib.SsoCombined.compute_sk(A, p));
	}
}
