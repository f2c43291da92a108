/*
 * Tests the capacitor keypad on ActivityCapacitor and on MainActivity's second tab.
 * Ui.capacitorCode types the digits and presses OK. A three-digit code then becomes pF, nF and µF
 * lines on tVLCDC, while tVC keeps the code.
 */
package ixnotor.rc;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ixnotor.rc.Ui.capacitorCode;
import static ixnotor.rc.Ui.tap;
import static ixnotor.rc.Ui.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CapacitorCodeTest {

    private static View capacitorScreen() {
        return Robolectric.buildActivity(ActivityCapacitor.class).setup().get().findViewById(android.R.id.content);
    }

    @Test
    public void codeGivesPicoNanoMicroAndKeysEdit() {
        View screen = capacitorScreen();
        // With only two digits, OK leaves them on the display as they are instead of showing a
        // value.
        capacitorCode(screen, "10");
        assertEquals("10", text(screen, R.id.tVLCDC));

        capacitorCode(screen, "4");
        // The third digit is the number of zeros: 10 and four zeros make 100000 pF, which is 100
        // nF or 0.1 µF.
        assertEquals("100000 pF\n100 nF\n0.1 µF", text(screen, R.id.tVLCDC));
        assertEquals("104", text(screen, R.id.tVC));

        // Clear takes the code line back to its first two digits; DEL then empties both lines.
        tap(screen, R.id.buttonCLEARC);
        assertEquals("10", text(screen, R.id.tVC));
        tap(screen, R.id.buttonDEL);
        assertEquals("", text(screen, R.id.tVLCDC));
        assertEquals("", text(screen, R.id.tVC));
    }

    /** Multipliers 0 to 9 (9 divides by ten); the µF line starts at 1000 pF; a fourth digit is refused. */
    @Test
    public void multipliers() {
        // In 229, multiplier 9 divides 22 by ten, giving 2.2 pF; in 1042 the fourth digit is
        // refused, so it reads as 104.
        String[][] codes = {
                {"100", "10 pF\n0.01 nF"}, {"229", "2.2 pF\n0.002 nF"}, {"101", "100 pF\n0.1 nF"},
                {"102", "1000 pF\n1 nF\n0.001 µF"}, {"475", "4700000 pF\n4700 nF\n4.7 µF"},
                {"108", "1000000000 pF\n1000000 nF\n1000 µF"}, {"1042", "100000 pF\n100 nF\n0.1 µF"}};
        for (String[] code : codes) {
            View screen = capacitorScreen();
            capacitorCode(screen, code[0]);
            assertEquals(code[0], code[1], text(screen, R.id.tVLCDC));

            // Each code is typed again on a fresh tab page from TabScreenTest.tab, which has its
            // own keypad.
            View tab = TabScreenTest.tab(1);
            capacitorCode(tab, code[0]);
            assertEquals(code[0], code[1], text(tab, R.id.tVLCDC));
        }
    }
}
