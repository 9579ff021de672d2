/*
 * Checks that CMath.rounds turns a float into text with exactly the given count of decimals,
 * zero-padded.
 */
package engine.frame.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CMathTest {

	@Test
	public void roundsToCountDecimals() {
		assertEquals("3.40", CMath.rounds(3.4f, 2));
		assertEquals("3.6", CMath.rounds(3.56f, 1));
		assertEquals("5.00", CMath.rounds(5f, 2));
	}
}
