/*
 * registerConfigs calls five static registration hooks in a fixed order and lets any
 * GeneralSecurityException escape. The static block runs once at class load, before that first
 * call, and builds three g1_2 configs named "TINK_1_0_0", "TINK_1_1_0" and "TINK" from fields of
 * the same classes.
 */
package tink;

import java.security.GeneralSecurityException;

import l9.b_2;

import m9.c_2;

import q9.g1_2;

import r9.l_2;

public final class TinkRegistrar {
		public static void registerConfigs() throws GeneralSecurityException {
				b_2.b();
				c_2.b();
				p9.c_2.a();
				l_2.b();
				s9.c_2.b();
		}

		static {
				g1_2 tink_100 = ((g1_2.b_2) g1_2.O().m(c_2.a)).m(l_2.a).q("TINK_1_0_0").j();
				g1_2 tink_110 = (g1_2) ((g1_2.b_2) ((g1_2.b_2) ((g1_2.b_2) g1_2.O().m(c_2.b)).m(l_2.b)).m(b_2.a)).m(s9.c_2.a)
						.q("TINK_1_1_0").j();
				g1_2 tink = (g1_2) ((g1_2.b_2) ((g1_2.b_2) ((g1_2.b_2) g1_2.O().m(c_2.c)).m(l_2.c)).m(b_2.b)).m(s9.c_2.b)
						.q("TINK").j();
		}
}
