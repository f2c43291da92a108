/*
 * Checks how Convert formats resistor values. convert turns a digit string and a multiplier code
 * into a value in Om, KOm or MOm. resistorE24 picks the nearest value from a standard-series table
 * supplied by Belrodex.
 */
package belrodex;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConvertTest {
    private final Convert convert = new Convert();
    private final Belrodex belrodex = new Belrodex();

    /**
     * Runs convert on a builder of the digits and asserts that the builder was emptied, since
     * convert consumes the digits as it reads them.
     */
    private String value(String digits, int multiplier) {
        StringBuilder builder = new StringBuilder(digits);
        String text = convert.convert(builder, multiplier).toString();
        assertEquals("the digits are used up", 0, builder.length());
        return text;
    }

    /** Om up to 1000, KOm up to a million, MOm above; multipliers 10 and 11 divide. */
    @Test
    public void unitSteps() {
        assertEquals("47.0 Om", value("47", 0));
        assertEquals("1000.0 Om", value("10", 2));
        assertEquals("1.1 KOm", value("11", 2));
        assertEquals("1000.0 KOm", value("10", 5));
        assertEquals("4.7 MOm", value("47", 5));
        // Here 333 times ten thousand is 3,330,000, which is shown in MOm as 3.33.
        assertEquals("3.33 MOm", value("333", 4));
        assertEquals("4.7 Om", value("47", 10));
        assertEquals("0.47 Om", value("47", 11));
    }

    /** The first table value not below the value, in its decade; above the last one the next decade. */
    @Test
    public void nearestStandardValues() {
        assertEquals("4.7 KOm", convert.resistorE24(4500, belrodex.getResistorValueE24(), true));
        // The boolean picks the precision of the result: true gives one decimal (4.7 KOm) and
        // false gives two (4.70 KOm).
        assertEquals("4.70 KOm", convert.resistorE24(4700, belrodex.getResistorValueE24(), false));
        assertEquals("4.75 KOm", convert.resistorE24(4700.5f, belrodex.getResistorValueE96(), false));
        assertEquals("10.0 Om", convert.resistorE24(9.5f, belrodex.getResistorValueE24(), true));
        assertEquals("100.0 Om", convert.resistorE24(95, belrodex.getResistorValueE24(), true));
        assertEquals("82.0 MOm", convert.resistorE24(80_000_000, belrodex.getResistorValueE24(), true));
        // For 100,000,000 the expected result is a single space instead of a value.
        assertEquals(" ", convert.resistorE24(100_000_000, belrodex.getResistorValueE24(), true));
    }
}
