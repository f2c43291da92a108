/*
 * Validates each edit against the text it would produce, not against the typed characters alone.
 * It splices the incoming source into the current text. When the key flag is set, it checks
 * results of one to four characters against the five patterns, with extra rules about 'R' in the
 * first two positions. It then rejects any result whose length reaches max. An accepted edit
 * returns null so the framework applies it unchanged; a rejected one returns text that leaves the
 * field as it was.
 */
package ixnotor.rc;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * фильтрация вводимых символов
 *
 */
public class NumberInputFilter implements InputFilter {

    public final static boolean isDebug = false;//отладка
    public final String TAG = "Filter";
    /**
     * Results of this length or longer are rejected, so with max 5 the text "1234" can pass but
     * "12345" cannot.
     */
    private int max;
    /**
     * When false, the pattern checks are skipped and only the max length rule applies.
     */
    private boolean value;
    private String patt1, patt2, patt3, patt4, patt5;

    public NumberInputFilter(String p1, String p2, String p3, String p4, String p5, int maxValue, boolean key) {
        patt1 = p1;
        patt2 = p2;
        patt3 = p3;
        patt4 = p4;
        patt5 = p5;
        max = maxValue;
        value = key;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        Pattern pattern1 = Pattern.compile(patt1);
        Pattern pattern2 = Pattern.compile(patt2);
        Pattern pattern3 = Pattern.compile(patt3);
        Pattern pattern4 = Pattern.compile(patt4);
        Pattern pattern5 = Pattern.compile(patt5);

        boolean flag = true;
        // The proposed text is dest with the range dstart..dend replaced by source; typing "3" at
        // the end of "12" gives "123".
        String string = (new StringBuilder(dest).replace(dstart, dend,
                source.toString())).toString();

        if (value) {
            if (string.length() == 1) {
                MyLogger("Длина 1 символа");
                MyLogger("текстовое поле" + string);

                if (!pattern1.matcher(string).matches()) {// проверка
                    flag = false;
                } else {
                    MyLogger("pattern1" + string);
                }
            }

            if (string.length() == 2) {
                MyLogger("Длина 2 символа");
                MyLogger("текстовое поле" + string);

                if (!pattern2.matcher(string).matches() || string.charAt(0) == 'R' && string.charAt(1) == 'R') {// проверка
                    flag = false;
                } else {
                    MyLogger("pattern2 " + string);
                }
            }

            if (string.length() == 3) {
                MyLogger("Длина 3 символа");
                MyLogger("текстовое поле" + string);

                Matcher patt3 = pattern3.matcher(string);
                Matcher patt4 = pattern4.matcher(string);
                // A three-character result fails when pattern3 does not match, or matches with 'R'
                // first or second, unless pattern4 matches. So "R12" is accepted only if pattern4
                // matches it.
                if ((!patt3.matches() || (string.charAt(0) == 'R' && patt3.matches()) || string.charAt(1) == 'R' && patt3.matches()) && !patt4.matches()) { // проверка
                    flag = false;
                } else {
                    MyLogger("pattern3 " + string);
                }
                if (!flag) {
                    MyLogger("pattern3 false ");
                }
            }


            if (string.length() == 4) {
                MyLogger("Длина 4 символа");
                MyLogger("текстовое поле" + string);
                Matcher patt3 = pattern3.matcher(string);
                Matcher patt5 = pattern5.matcher(string);


                // Because && binds tighter than ||, this reads as (pattern3 matches and neither of
                // the first two characters is 'R') or pattern5 matches.
                if (patt3.matches() && string.charAt(0) != 'R' && string.charAt(1) != 'R' || patt5.matches()) {
                    MyLogger("pattern4 " + string);
                } else {
                    flag = false;
                    MyLogger("pattern4 false ");
                }
            }

        }

        // This check runs whether or not the key flag is set.
        if (string.length() >= max) {

            flag = false;
            MyLogger("pattern5 " + string);
        }

        MyLogger("false " + string);
        // Return null для приема изменений
        if (flag)
            return null;
        else if (source.equals(""))   // для backspace
        {
            // An empty source means a deletion; returning the deleted span of dest puts it back,
            // which cancels the backspace.
            return dest.subSequence(dstart, dend);
        } else {
            // Whatever is returned here is inserted in place of source, so source less its last
            // character drops the key and keeps the text already there.
            return source.subSequence(start, end - 1);

        }
    }

    /**
     * Logs only when isDebug is true; since isDebug is a constant false, every call here does
     * nothing.
     */
    public void MyLogger(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }
}
