/*
 * Checks that Layout.byId trims and ignores case, that null or an unknown id such as wasd gives
 * OKL, and that ids lists all four in order.
 */
package org.solrinex.lefthanded;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LayoutTest {

	@Test
	void byIdIgnoresCaseAndSpacesAndFallsBackToOkl() {
		assertEquals(Layout.IJKL, Layout.byId(" IJKL "));
		assertEquals(Layout.VANILLA, Layout.byId("vanilla"));
		assertEquals(Layout.OKL, Layout.byId(null));
		assertEquals(Layout.OKL, Layout.byId("wasd"));
		assertEquals(List.of("okl", "ijkl", "arrows", "vanilla"), Layout.ids());
	}
}
