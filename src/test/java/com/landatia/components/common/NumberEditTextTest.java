/*
 * Checks how NumberEditText reads its text as numbers.
 */
package com.landatia.components.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberEditTextTest {
	@Test
	public void readsTextAsNumber() {
		NumberEditText field = new NumberEditText(RuntimeEnvironment.getApplication(), null);
		// Surrounding spaces are ignored. "2.5" gives 0 from intValue rather than 2, and empty or
		// non-numeric text reads as 0.
		field.setText(" 42 ");
		assertEquals(42, field.intValue());
		assertEquals(42.0, field.doubleValue(), 0);
		field.setText("2.5");
		assertEquals(0, field.intValue());
		assertEquals(2.5, field.doubleValue(), 0);
		field.setText("");
		assertEquals(0, field.intValue());
		assertEquals(0.0, field.doubleValue(), 0);
		field.setText("abc");
		assertEquals(0.0, field.doubleValue(), 0);
	}
}
