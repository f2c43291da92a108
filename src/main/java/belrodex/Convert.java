/*
 * Turns resistance and voltage numbers into text with metric prefixes, and rounds values up to
 * standard resistor table entries. resistorE24 scales a value into the table's one-decade range,
 * takes the first entry at or above it, and formats the result through konvetOm. convert and
 * convertFloat parse a digit buffer and scale it by a code through preobrTisycha, then clear the
 * buffer. Every formatting method shares one DecimalFormat and applies its own pattern before use.
 */
package belrodex;

import android.content.Context;
import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Convert {

    private final String TAG = "Convert";
    /**
     * Patterns with three, two and one decimal places. resistorE24 picks PATTERN_U or PATTERN, and
     * convertVolt always uses PATTERN_U.
     */
    public static final String PATTERN_W = "##0.000";
    public static final String PATTERN   = "##0.00";
    public static final String PATTERN_U = "##0.0";
    private Context context;
    /**
     * Shared by konvetOm and convertVolt. Each of them reapplies its pattern first, so the pattern
     * left by an earlier call does not carry over.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();

    public Convert(Context context) {
        this.context = context;
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
    }

    public Convert() { decimalFormat.setDecimalSeparatorAlwaysShown(true); }

    /**
     * Picks a prefix by magnitude and scales the number to suit it. Values of 1e9 and up are
     * divided by 1e9, values of 1e6 and up by 1e6, and values of 1000 and up by 1000. Anything at
     * or below 0.01, zero and negatives included, is multiplied by 1000 with the milli suffix.
     * Example: 4700 with PATTERN_U gives 4.7 KOm, and 0.005 gives 5.0 mOm.
     */
    public String konvetOm(double value, String format) {

        decimalFormat.applyPattern(format);
        if (value >= 1_000_000_000) return decimalFormat.format(value / 1_000_000_000) + " GOm";
        if (value >= 1_000_000) return decimalFormat.format(value / 1_000_000) + " MOm";
        if (value >= 1000) return decimalFormat.format(value / 1000) + " KOm";
        if (value <= 0.001) return decimalFormat.format(value * 1000) + " mOm";
        if (value <= 0.01) return decimalFormat.format(value * 1000) + " mOm";
        if (value <= 0.0001) return decimalFormat.format(value * 1_000_000) + " mkOm";
        if (value < 1000) return decimalFormat.format(value) + " Om";
        return "0" + " Om";
    }

    /**
     * Rounds value up to the next entry of the given table and formats it. With one true the
     * result has one decimal, otherwise two.
     */
    public String resistorE24(float value, @NonNull float[] resistor, boolean one) {

        // Each decade block divides the value into the table's 1-to-10 range and returns the first
        // entry at or above it, times the same power of ten. Example with the E24 table: 4500
        // reaches the under-10,000 block, where 4.5 first fits 4.7, giving 4700, shown as 4.7 KOm.
        if (value < 10) {
            for (int i = 0; resistor.length > i; i++) {
                if (value <= resistor[i]) {
                    return konvetOm(resistor[i], one ? PATTERN_U : PATTERN);
                }
            }
        }

        // The blocks are separate ifs rather than else-ifs, so a value above the table's last
        // entry falls into the next decade. Example: 9.5 is above 9.1 in E24, so this block tests
        // 0.95, matches 1.0 and returns 10 Om.
        if (value < 100) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 10) <= resistor[i]) {
                    return konvetOm(resistor[i] * 10, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 1_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 100) <= resistor[i]) {
                    return konvetOm(resistor[i] * 100, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 10_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 1_000) <= resistor[i]) {
                    return konvetOm(resistor[i] * 1000, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 100_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 10_000) <= resistor[i]) {
                    return konvetOm(resistor[i] * 10_000, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 1_000_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 100_000) <= resistor[i]) {
                    return konvetOm(resistor[i] * 100_000, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 10_000_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 1_000_000) <= resistor[i]) {
                    return konvetOm(resistor[i] * 1_000_000, one ? PATTERN_U : PATTERN);
                }
            }
        }

        if (value < 100_000_000) {
            for (int i = 0; resistor.length > i; i++) {
                if ((value / 10_000_000) <= resistor[i]) {
                    return konvetOm(resistor[i] * 10_000_000, one ? PATTERN_U : PATTERN);
                }
            }
        }

        // Reached for values of 100,000,000 and up, or when the table is empty.
        return " ";
    }

    /**
     * Uses the same magnitude ladder as konvetOm, always with one decimal, but appends volt
     * suffixes. Most of these suffixes have no space before them.
     */
    public String convertVolt(float value){
        decimalFormat.applyPattern(PATTERN_U);
        if(value >= 1_000_000_000) return decimalFormat.format(value / 1_000_000_000) + "GВ";
        if(value >= 1_000_000) return decimalFormat.format(value / 1_000_000) + "MB";
        if(value >= 1_000) return decimalFormat.format(value / 1_000) + "KB";
        if(value <= 0.001) return decimalFormat.format(value * 1000) + "mB";
        if(value <= 0.01) return decimalFormat.format(value * 1000) + " mB";
        if(value <= 0.0001) return decimalFormat.format(value * 1_000_000) + "mkB";
        if(value < 1000) return decimalFormat.format(value) + "B";
        return "0 В";

    }

    /**
     * Parses builder, scales it by the coef code, and returns the value with an Om, KOm or MOm
     * suffix. Example: the text 4.7 with code 3 becomes 4700, then 4.7 KOm.
     */
    public StringBuilder convert(StringBuilder builder, int coef)
    {
        StringBuilder out = new StringBuilder();
        try {
            out.delete(0, out.length());
        }catch (Exception ignore){}

        // Double.valueOf throws NumberFormatException on an empty or non-numeric buffer, and does
        // so before the buffer is cleared.
        double value = preobrTisycha(builder, coef);

        if(value <= 1_000) {
            // BigDecimal.toPlainString keeps small values in plain digits rather than exponent
            // notation. deleteZero then cuts them to two decimals.
            out.append(BigDecimal.valueOf(value).toPlainString());
            out = deleteZero(out);
            out.append(" Om");
        }
        // The later checks see the value after any division, but the quotient is at most 1000, so
        // only one branch appends. A value above 1e12 matches no branch, and only the buffer
        // clearing below still takes place.
        if(value > 1_000 && value <= 1_000_000) {
            value /= 1_000;
            out.append(value);
            out = deleteZero(out);
            out.append(" KOm");
        }
        if(value > 1_000_000 && value <= 1_000_000_000_000.0) {
            value /= 1_000_000;
            out.append(value);
            out = deleteZero(out);
            out.append(" MOm");
        }

        try {
            // Empties the caller's buffer for the next entry, even when out ended up empty.
            builder.delete(0, builder.length());
        }catch (Exception ignore){}
        return out;
    }

    /**
     * Gives the same scaled number as convert, as a float, and also empties the buffer. Parse
     * errors propagate in the same way.
     */
    public Float convertFloat(StringBuilder builder, int coef)
    {
        float value = (float) preobrTisycha(builder, coef);
        try {
            builder.delete(0, builder.length());
        }catch (Exception ignore){}
        return value;
    }

    // Keeps at most two digits after the decimal point.
    public StringBuilder deleteZero(StringBuilder outText){
        // Example: in 4.7012 the point is at index 1, so everything from index 4 on is deleted,
        // leaving 4.70. The same builder is changed in place and returned.
        int pointIndex = -1;
        for(int i = 0; i < outText.length(); i++)
        {
            if(outText.charAt(i) == '.') {
                pointIndex = i;
                break;
            }
        }
        if(outText.length() > pointIndex + 3) outText.delete(pointIndex + 3, outText.length());
        return outText;
    }

    /**
     * Codes 0 to 9 multiply by ten to that power, 10 and 11 multiply by 0.1 and 0.01, and any
     * other code leaves the value as parsed. Example: 2.2 with code 3 gives 2200.
     */
    public double preobrTisycha(StringBuilder builder, int tisycha){
        double value = Double.valueOf(String.valueOf(builder));
        switch (tisycha){
            case 0:
                value *= 1;break;
            case 1:
                value *= 10;break;
            case 2:
                value *= 100;break;
            case 3:
                value *= 1_000;break;
            case 4:
                value *= 10_000;break;
            case 5:
                value *= 100_000;break;
            case 6:
                value *= 1_000_000;break;
            case 7:
                value *= 10_000_000;break;
            case 8:
                value *= 100_000_000;break;
            case 9:
                value *= 1_000_000_000;break;
            case 10:
                value *= 0.1;break;
            case 11:
                value *= 0.01;break;
            default:
                break;
        }
        return value;
    }

    /**
     * Maps 0, 1 and 2 to 1, 1,000 and 1,000,000. Any other input returns 0.
     */
    public int setKoef(int tisycha){
        int koef = 0;
        switch (tisycha){
            case 0:
                koef = 1;break;
            case 1:
                koef = 1_000;break;
            case 2:
                koef = 1_000_000;break;
            default:
                break;
        }
        return koef;
    }
}
