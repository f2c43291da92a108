/*
 * Tests the SMD resistor keypad on its own screen and on the first tab of MainActivity. A typed
 * code shows on the code line tVR, and after OK its value shows on the display tVLCD. Ui.smdCode
 * finds each key through SMD_KEYS and SMD_IDS, so a code can hold only characters from that key
 * set.
 */
package ixnotor.rc;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ixnotor.rc.Ui.smdCode;
import static ixnotor.rc.Ui.tap;
import static ixnotor.rc.Ui.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmdCodeTest {

    private static View smdScreen() {
        return Robolectric.buildActivity(ActivitySmdResistor.class).setup().get().findViewById(android.R.id.content);
    }

    @Test
    public void codeIsConvertedAndClearDeletesOneOrAll() {
        View screen = smdScreen();
        smdCode(screen, "472");
        // Two figures and a power of ten: 47 times 100 gives 4.7 KOm.
        assertEquals("4.7 KOm", text(screen, R.id.tVLCD));
        assertEquals("472", text(screen, R.id.tVR));

        // A short press of Clear removes one character from both lines, even from the value text
        // ("4.7 KOm" becomes "4.7 KO"); the long press below empties both.
        tap(screen, R.id.buttonClear);
        assertEquals("4.7 KO", text(screen, R.id.tVLCD));
        assertEquals("47", text(screen, R.id.tVR));

        screen.findViewById(R.id.buttonClear).performLongClick();
        assertEquals("", text(screen, R.id.tVLCD));
        assertEquals("", text(screen, R.id.tVR));
    }

    /**
     * Each code form on the SMD screen and on the tab screen's keypad, which has its own copy; the
     * code line keeps the typed code, also when no valid code gives Error.
     */
    @Test
    public void codeForms() {
        // Covered forms: digits with the last digit as the exponent, R as the decimal point, and
        // EIA-96 with two digits and a multiplier letter. For example, 01C is 100 times 100, 96A
        // is 976, and 20X is 158 times 0.1.
        String[][] forms = {
                {"472", "4.7 KOm"}, {"100", "10 Om"}, {"105", "1 MOm"},
                {"4702", "47 KOm"}, {"1004", "1 MOm"},
                {"R47", "0.47 Om"}, {"R047", "0.047 Om"}, {"4R7", "4.7 Om"}, {"2R05", "2.05 Om"},
                {"01C", "10 KOm"}, {"96A", "976 Om"}, {"20X", "15.8 Om"},
                {"", "Error"}, {"R", "Error"}, {"00A", "Error"}, {"97B", "Error"}};
        for (String[] form : forms) {
            View smd = smdScreen();
            // Every form is typed on a fresh SMD screen and on a fresh tab page, so no state
            // carries over between forms.
            smdCode(smd, form[0]);
            assertEquals(form[0], form[1], text(smd, R.id.tVLCD));
            assertEquals(form[0], text(smd, R.id.tVR));

            View tab = TabScreenTest.tab(0);
            smdCode(tab, form[0]);
            assertEquals(form[0], form[1], text(tab, R.id.tVLCD));
            assertEquals(form[0], text(tab, R.id.tVR));
        }
    }

    @Test
    public void eia96WithRGivesTwoReadingsOnTheSmdScreen() {
        View smd = smdScreen();
        smdCode(smd, "47R");
        // The SMD screen reads 47R two ways: as EIA-96 code 47 (301) with R as the 0.01
        // multiplier, or as 47 with R on its own. The tab's copy gives only the first reading.
        assertEquals("3.01 Om or 47 Om", text(smd, R.id.tVLCD));
        View tab = TabScreenTest.tab(0);
        smdCode(tab, "47R");
        assertEquals("3.01 Om", text(tab, R.id.tVLCD));
    }

    /**
     * The keypad's filter: R or a digit first, no RR, letters only third, at most four keys; a key
     * refused while text is edited in place is dropped too.
     */
    @Test
    public void inputFilter() {
        String[][] typed = {
                {"A", ""}, {"RR", "R"}, {"4A", "4"}, {"R4A", "R4"}, {"47R", "47R"},
                {"47R0", "47R"}, {"12345", "1234"}, {"R047", "R047"}, {"2R05", "2R05"}};
        for (String[] keys : typed) {
            View smd = smdScreen();
            for (char key : keys[0].toCharArray()) tap(smd, Ui.SMD_IDS[Ui.SMD_KEYS.indexOf(key)]);
            // Both the display and the code line show only the keys the filter kept, such as R for
            // RR and 1234 for 12345.
            assertEquals(keys[0], keys[1], text(smd, R.id.tVLCD));
            assertEquals(keys[0], keys[1], text(smd, R.id.tVR));
        }
        TextView lcd = smdScreen().findViewById(R.id.tVLCD);
        // Text appended straight to the display goes through the same filter, so the refused A is
        // dropped.
        lcd.append("4");
        lcd.append("A");
        assertEquals("4", lcd.getText().toString());
    }
}
