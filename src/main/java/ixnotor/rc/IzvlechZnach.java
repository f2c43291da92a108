/*
 * Copies a range of characters or a single character out of a string as a new string, and formats
 * a float for display with up to three fractional digits.
 */
package ixnotor.rc;

import java.text.DecimalFormat;

public class IzvlechZnach //класс для извлечения знаачений
{

    //вытаск часть текста
    public String izvlechZnach(String text, int start, int end) {
        String p = null;// получаемое значение
        try {
            // The end index is exclusive, e.g. "resistor" with 0 and 3 gives "res".
            char[] in = new char[end - start];
            text.getChars(start, end, in, 0);
            p = String.valueOf(in);
        } catch (NumberFormatException e) {
        }
        return p;
    }

    public String izvlechZnachOdin(String buffer , int izz)
    {
        char simvol = buffer.charAt(izz);
        String p = null;
        try {
            p = String.valueOf(simvol);
        }catch (NumberFormatException e) {}

        return p;

    }

    //форматикрование вывода
            static String format_chislo(float chislo_ten) { //функция красивого вывода цифр
                // Optional digits drop trailing zeros, e.g. 2.50f prints "2.5" and 3.14159f
                // "3.142".
                DecimalFormat frmt = new DecimalFormat("#######.###");
                return frmt.format(chislo_ten);
            }

}
