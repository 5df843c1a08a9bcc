package com.prilaren.si.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TypesTest {
    @Test
    public void pressureConvertsBetweenUnits() {
        Pressure pressure = new Pressure();
        pressure.setBar(2);
        assertEquals(200000.0, pressure.getPascals(), 1e-9);
        pressure.setPsi(14.5);
        assertEquals(0.99974, pressure.getBar(), 1e-5);
    }

    @Test
    public void refundChecksItsStateAndUpperCasesItsCurrency() {
        assertEquals("EUR", new Refund(100L, "ch_1", 1L, "re_1", "pending", "eur").getCurrency());
        assertThrows(IllegalArgumentException.class, () -> new Refund(100L, "ch_1", 1L, "re_1", "done", "EUR"));
    }
}
