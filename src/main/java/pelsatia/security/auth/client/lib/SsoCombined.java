/*
 * Hashes hex-digit strings in three steps: hex2blks_SHA1 pads them into 16-word chunks,
 * calcSHA1Raw runs 80 mixing rounds per chunk using SsoMath helpers, and calcSHA1Blks prints the
 * five result words as hex. calculate_K and compute_sk pass hex renderings of BigIntegers through
 * that chain.
 */
package pelsatia.security.auth.client.lib;

import java.math.BigInteger;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SsoCombined {
	private static Logger logger  = LoggerFactory.getLogger(SsoCombined.class);
	
	public static String calcSHA1Blks(int[] x) {
		int[] s = SsoCombined.calcSHA1Raw(x);
		return SsoMath.hex(s[0]) + SsoMath.hex(s[1]) + SsoMath.hex(s[2]) + SsoMath.hex(s[3]) + SsoMath.hex(s[4]);
	}

	public static String calcSHA1Hex(String str) { 
		return SsoCombined.calcSHA1Blks(SsoCombined.hex2blks_SHA1(str)); 
	}
	
	/**
	 * x.length must be a multiple of 16, as hex2blks_SHA1 ensures, or x[i + j] runs past the end;
	 * an empty array returns the starting state unchanged.
	 */
	public static int[] calcSHA1Raw(int[] x) {
		if (logger.isTraceEnabled()) { logger.trace("-> calcSHA1Raw {}", Arrays.toString(x)); }
		
		int[] w = new int[80];
		int a =  1732584193;
		int b = -271733879;
		int c = -1732584194;
		int d =  271733878;
		int e = -1009589776;
	
		for (int i = 0; i < x.length; i += 16) {
			int olda = a;
			int oldb = b;
			int oldc = c;
			int oldd = d;
			int olde = e;
	
			for (int j = 0; j < 80; j++) {
				if (j < 16) {	w[j] = x[i + j]; } 
				else { 
					w[j] = SsoMath.rol(w[j - 3] ^ w[j - 8] ^ w[j - 14] ^ w[j - 16], 1); 
				}
	
				int t = SsoMath.add( 
							SsoMath.add(SsoMath.rol(a, 5), SsoMath.ft(j, b, c, d)),
							SsoMath.add(SsoMath.add(e,   w[j]), SsoMath.kt(j)));
				e = d;
				d = c;
				c = SsoMath.rol(b, 30);
				b = a;
				a = t;
			}
	
			a = SsoMath.add(a, olda);
			b = SsoMath.add(b, oldb);
			c = SsoMath.add(c, oldc);
			d = SsoMath.add(d, oldd);
			e = SsoMath.add(e, olde);
		}
	
		int[] ret = { a, b, c, d, e };
		if (logger.isTraceEnabled()) { logger.trace("<- calcSHA1Raw {}", Arrays.toString(ret)); }
		return ret;
	}
	
	/**
	 * p must be positive for modPow; the hex text drops leading zeros, so its length varies.
	 */
	public static BigInteger calculate_K(BigInteger A, BigInteger b, BigInteger p) {
		BigInteger hv = A.modPow(b, p);
		String hashin = hv.toString(16);
		logger.trace("hashin {}", hashin);
		BigInteger K = new BigInteger(SsoCombined.calcSHA1Hex(hashin), 16);
		if (logger.isTraceEnabled()) { logger.trace("K {}", K.toString(16)); } 
		return K;
	}
	
	/**
	 * Digits are joined with no separator, so 0x1 with 0xab and 0x1a with 0xb both hash "1ab".
	 */
	public static String compute_sk(BigInteger seed, BigInteger verifier) {
		String hashin = "";
		hashin += seed.toString(16);
		hashin += verifier.toString(16);
		return SsoCombined.calcSHA1Hex(hashin);
	}

	public static int[] hex2blks_SHA1(String hex) {
		if (logger.isTraceEnabled()) { logger.trace("-> hex2blks_sha1 {}", hex); }
		// Pads to whole bytes; for "abc" this gives "0abc", two bytes.
		if ((hex.length() % 2) != 0) { hex = "0" + hex; }
		int len = (hex.length() + 1) >> 1;
		// 55 bytes fit one 64-byte block; 56 need two, leaving room for the marker and the length.
		int nblk = ((len + 8) >> 6) + 1;
		int[] blks = new int[nblk * 16];
		
		int i;
		for (i = 0; i < len; i++) {
			int idx = 2*i; 
			String hval = hex.substring(idx, idx+2);
			int toInt = Integer.parseInt(hval,16);
			blks[i >> 2] |= toInt << (24 - (i % 4) * 8);
		}
		// Puts the marker byte right after the data; for "0abc", word 0 becomes 0x0abc8000.
		blks[i >> 2] |= 0x80 << (24 - (i % 4) * 8);
		// Only the final word gets the bit count, so "0abc" stores 16.
		blks[(nblk * 16) - 1] = len * 8;
 
		if (logger.isTraceEnabled()) { logger.trace("<- hex2blks_sha1 {}", Arrays.toString(blks)); }
		return blks;
	}
}
