/*
 * Turns an SMD resistor marking typed on an on-screen keypad into a resistance reading, and shows
 * a banner ad that stays hidden until it has loaded. Each character key appends the same character
 * to both tVLCD and tVR, Clear trims the last character and a long press on Clear empties both. OK
 * matches tVLCD's text against a chain of regex patterns that each compute resist, scales the
 * number into Om, KOm or MOm, moves the raw code into tVR and writes the formatted result into
 * tVLCD. rBoolean carries the "R" letter case from the lookup step to the display step, and the
 * two NumberInputFilter instances are swapped around every programmatic edit.
 */
package ixnotor.rc;

import ConsentInformation.MyConsentInformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quanerel.PreferencesReklama;

import view_resize.ViewResize;

public class ActivitySmdResistor extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Keypad buttons; onCreate gives every one this activity as click listener and puts all of
     * them into the list passed to ViewResize, and buttonClear additionally gets the long-click
     * listener.
     */
    ImageButton button1, button2, button3, button4, button5, button6, button7, button8, button9, button10,
            buttonA, buttonB, buttonC, buttonD, buttonE, buttonF,
            buttonS, buttonR, buttonClear, buttonOK, buttonX, buttonY, buttonZ;
    /**
     * Indexed by the two-character number at the front of a letter code, so its length bounds the
     * indexes OK can use.
     */
    String[] eia96;
    /**
     * Parallel arrays: eia96KEY[i] is mapped to eia96Value[i] in map, so eia96Value must be at
     * least as long as eia96KEY.
     */
    String[] eia96KEY;
    String[] eia96Value;
    IzvlechZnach znach;
    /**
     * Letter-to-multiplier lookup built from the two parallel arrays; a repeated key keeps the
     * value of its last occurrence.
     */
    Map<String, String> map;
    LinearLayout LvLcD;
    TextView tVLCD;
    TextView tVR;
    /**
     * Installed on both text views during normal input, built from patt1 to patt5.
     */
    NumberInputFilter filter;          //пользовательский фильтр
    /**
     * Built with empty patterns; swapped in while Clear and OK rewrite the text, then replaced by
     * filter again.
     */
    NumberInputFilter filter_reset;    //пользовательский фильтр
    public final String TAG = "MyLogger";
    /**
     * Inside square brackets the spaces, '|' and ',' are literal members of the class, so this
     * matches one of R, a digit, a space, '|' or ','; the other patterns use the same bracket
     * style.
     */
    public final String patt1 = "[R || 0-9]";
    public final String patt2 = "([R || 0-9]){1}([R || 0-9]){1}";
    public final String patt3 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
    public final String patt4 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([0-9]){0,1}";
    public final String patt5 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([0-9]){0,1}([0-9]){0,1}";
    /**
     * One or two digits or spaces followed by one code letter; OK only uses it when the text is
     * exactly three characters long, e.g. two digits and a letter.
     */
    public final String patt6 = "([0-9 ]{1,2})([A,B,C,D,E,F,S,R,Y,X,Z])";
    /**
     * An optional R and up to two digits; at the length OK checks (3), the text must be R followed
     * by two digits.
     */
    public final String patt7 = "([R]){0,1}([0-9]){0,1}([0-9]){0,1}";
    /**
     * Like patt7 with a third digit; at length 4 the text must be R followed by three digits.
     */
    public final String patt8 = "([R]){0,1}([0-9]){0,1}([0-9]){0,1}([0-9]){0,1}";
    /**
     * A digit, then R, then a digit, which is always three characters long.
     */
    public final String patt9 = "([0-9])(R[0-9])";
    /**
     * An optional digit, R with a digit, then an optional digit; at length 4 this means digit, R,
     * digit, digit.
     */
    public final String patt10 = "([0-9]{0,1})(R[0-9])([0-9]{0,1})";
    /**
     * Exactly three digits (patt12 below: exactly four), where the last digit is the power of ten.
     */
    public final String patt11 = "[0-9]{3,3}";
    public final String patt12 = "[0-9]{4,4}";
    public final String patt20 = "([R || 0-2]){0,1}([R || 0-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
    public final String patt21 = "([R || 0-2]){0,1}([R || 5-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
    /**
     * Snapshots of the two views' text taken just before each edit; every key handler overwrites
     * them.
     */
    public String pervoechislo = null;
    public String pervoechisloR = null;
    private String rString;
    /**
     * Set when a letter code ends in R and cleared once OK has displayed the two-value result.
     */
    private boolean rBoolean = false;
    Pattern pattern1;
    Matcher matcher;
    private AdView mAdView;
    /**
     * Set false when loading fails with one of four listed error codes; onResume sets it back to
     * true.
     */
    private boolean banner;
    private AdRequest adRequest;
    private PreferencesReklama preferencesReklama;
    private LinearLayout linLayAdview;
    public static final boolean isDebug = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smd_resistors);
        // The PreferencesReklama object is created and flagged before any ad work starts.
        preferencesReklama = new PreferencesReklama(this, false);
        preferencesReklama.flag(false, true);
        linLayAdview = findViewById(R.id.LinLayAdview);
        mAdView = findViewById(R.id.adView);
        String konstanta = this.getString(R.string.publisherIds);
        MyConsentInformation myConsentInformation = new MyConsentInformation(this, konstanta, mAdView, false);
        // Only when this returns false does an ad request go out here; otherwise no loadAd call is
        // made in this method.
        boolean vStrane = myConsentInformation.isRequestLocationInEeaOrUnknown();
        if (!vStrane) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // Both the container and the AdView start hidden so the layout shows no blank banner space
        // before an ad arrives.
        linLayAdview.setVisibility(AdView.GONE);
        mAdView.setVisibility(AdView.GONE);
        mAdView.setAdListener(new AdListener() {
            // Reveals the banner only after a successful load.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linLayAdview.setVisibility(AdView.VISIBLE);
                mAdView.setVisibility(AdView.VISIBLE);
            }

            // Non-fill, network, invalid-request and internal errors all clear banner; the views
            // stay hidden because only onAdLoaded makes them visible.
            @Override
            public void onAdFailedToLoad(int i) {
                if (i == AdRequest.ERROR_CODE_NO_FILL | i == AdRequest.ERROR_CODE_NETWORK_ERROR
                        | i == AdRequest.ERROR_CODE_INVALID_REQUEST | i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    banner = false; // принудительно так ставим
                }
            }
        });

        // Screen size in pixels decides below whether the layout is scaled.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heigth = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Empty patterns with 18 and false; used only as a temporary filter during edits.
        filter_reset = new NumberInputFilter("", "", "", "",
                "", 18, false);         //пользовательский фильтр
        // The filter used for typed input, built from patt1 to patt5 with 5 and true.
        filter = new NumberInputFilter(patt1, patt2, patt3, patt4,
                patt5, 5, true);    //пользовательский фильтр
        eia96 = getResources().getStringArray(R.array.eia96);
        eia96KEY = getResources().getStringArray(R.array.eia96KEY);
        eia96Value = getResources().getStringArray(R.array.eia96Value);
        znach = new IzvlechZnach();
        map = new HashMap<>();
        LvLcD = findViewById(R.id.LvLcD);

        ArrayList<ImageButton> list = new ArrayList<>();
        // Fills map from the key and value arrays; loops over eia96KEY's length, so a shorter
        // eia96Value would throw here.
        for (int i = 0; i < eia96KEY.length; i++) {
            map.put(eia96KEY[i], eia96Value[i]);
        }

        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(this);
        list.add(button1);
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(this);
        list.add(button2);
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(this);
        list.add(button3);
        button4 = findViewById(R.id.button4);
        button4.setOnClickListener(this);
        list.add(button4);
        button5 = findViewById(R.id.button5);
        button5.setOnClickListener(this);
        list.add(button5);
        button6 = findViewById(R.id.button6);
        button6.setOnClickListener(this);
        list.add(button6);
        button7 = findViewById(R.id.button7);
        button7.setOnClickListener(this);
        list.add(button7);
        button8 = findViewById(R.id.button8);
        button8.setOnClickListener(this);
        list.add(button8);
        button9 = findViewById(R.id.button9);
        button9.setOnClickListener(this);
        list.add(button9);
        button10 = findViewById(R.id.button10);
        button10.setOnClickListener(this);
        list.add(button10);
        buttonA = findViewById(R.id.buttonA);
        buttonA.setOnClickListener(this);
        list.add(buttonA);
        buttonB = findViewById(R.id.buttonB);
        buttonB.setOnClickListener(this);
        list.add(buttonB);
        buttonC = findViewById(R.id.buttonC);
        buttonC.setOnClickListener(this);
        list.add(buttonC);
        buttonD = findViewById(R.id.buttonD);
        buttonD.setOnClickListener(this);
        list.add(buttonD);
        buttonE = findViewById(R.id.buttonE);
        buttonE.setOnClickListener(this);
        list.add(buttonE);
        buttonF = findViewById(R.id.buttonF);
        buttonF.setOnClickListener(this);
        list.add(buttonF);
        buttonS = findViewById(R.id.buttonS);
        buttonS.setOnClickListener(this);
        list.add(buttonS);
        buttonR = findViewById(R.id.buttonR);
        buttonR.setOnClickListener(this);
        list.add(buttonR);
        buttonClear = findViewById(R.id.buttonClear);
        // buttonClear joins the resize list like the others but is also the only button with a
        // long-click handler.
        list.add(buttonClear);
        buttonClear.setOnLongClickListener(this);
        buttonClear.setOnClickListener(this);
        buttonOK = findViewById(R.id.buttonOK);
        buttonOK.setOnClickListener(this);
        list.add(buttonOK);
        buttonX = findViewById(R.id.buttonX);
        buttonX.setOnClickListener(this);
        list.add(buttonX);
        buttonY = findViewById(R.id.buttonY);
        buttonY.setOnClickListener(this);
        list.add(buttonY);
        buttonZ = findViewById(R.id.buttonZ);
        buttonZ.setOnClickListener(this);
        list.add(buttonZ);

        tVLCD = findViewById(R.id.tVLCD);
        // Both views share the same filter instance, so the typed code is filtered identically in
        // each.
        tVLCD.setFilters(new InputFilter[]{filter});//назначение пользовательского фильтра
        tVR = findViewById(R.id.tVR);
        tVR.setFilters(new InputFilter[]{filter});//назначение пользовательского фильтра
        // Only screens wider than 320 pixels get their LCD area, text and buttons scaled by
        // ViewResize; narrower ones keep the layout sizes.
        if (width > 320) {
            float top_lcd_r = getResources().getDimension(R.dimen.top_lcd_r);
            ViewResize resize = new ViewResize(list, tVLCD, width, heigth, LvLcD, top_lcd_r);
            resize.resizeLinLayout(true);
            resize.resizeTextView();
            resize.resizeButton();
        }
    }

    @Override
    public void onClick(View v) {
        // Any key except Clear restores the normal text size when the display is empty, undoing
        // the smaller tv_size_r set by OK's two-value result once the display has been cleared.
        if (v.getId() != R.id.buttonClear) {
            if (TextUtils.isEmpty(tVLCD.getText().toString())) {
                tVLCD.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_size));
            }
        }
        switch (v.getId()) {
            // Each character key reads both views and appends the same character to each, so tVR
            // mirrors what is typed into tVLCD.
            case R.id.button1:
                button1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("1"));
                tVR.setText(pervoechisloR.concat("1"));
                break;
            case R.id.button2:
                button2.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("2"));
                tVR.setText(pervoechisloR.concat("2"));
                break;
            case R.id.button3:
                button3.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("3"));
                tVR.setText(pervoechisloR.concat("3"));
                break;
            case R.id.button4:
                button4.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("4"));
                tVR.setText(pervoechisloR.concat("4"));
                break;
            case R.id.button5:
                button5.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("5"));
                tVR.setText(pervoechisloR.concat("5"));
                break;
            case R.id.button6:
                button6.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("6"));
                tVR.setText(pervoechisloR.concat("6"));
                break;
            case R.id.button7:
                button7.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("7"));
                tVR.setText(pervoechisloR.concat("7"));
                break;
            case R.id.button8:
                button8.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("8"));
                tVR.setText(pervoechisloR.concat("8"));
                break;
            case R.id.button9:
                button9.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("9"));
                tVR.setText(pervoechisloR.concat("9"));
                break;
            // button10 is the zero key.
            case R.id.button10:
                button10.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("0"));
                tVR.setText(pervoechisloR.concat("0"));
                break;
            case R.id.buttonA:
                buttonA.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("A"));
                tVR.setText(pervoechisloR.concat("A"));
                break;
            case R.id.buttonB:
                buttonB.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("B"));
                tVR.setText(pervoechisloR.concat("B"));
                break;
            case R.id.buttonC:
                buttonC.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("C"));
                tVR.setText(pervoechisloR.concat("C"));
                break;
            case R.id.buttonD:
                buttonD.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("D"));
                tVR.setText(pervoechisloR.concat("D"));
                break;
            case R.id.buttonE:
                buttonE.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("E"));
                tVR.setText(pervoechisloR.concat("E"));
                break;
            case R.id.buttonF:
                buttonF.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("F"));
                tVR.setText(pervoechisloR.concat("F"));
                break;
            case R.id.buttonS:
                buttonS.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("S"));
                tVR.setText(pervoechisloR.concat("S"));
                break;
            case R.id.buttonR:
                buttonR.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("R"));
                tVR.setText(pervoechisloR.concat("R"));
                break;
            // Removes one character from the end of each view independently; an empty view is left
            // as it is.
            case R.id.buttonClear:
                buttonClear.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The input filter is swapped out while the text is shortened and put back
                // afterwards, so later typing is filtered again.
                tVLCD.setFilters(new InputFilter[]{filter_reset});
                tVR.setFilters(new InputFilter[]{filter_reset});
                pervoechislo = tVLCD.getText().toString();
                if (!TextUtils.isEmpty(tVLCD.getText().toString()))
                    tVLCD.setText(pervoechislo.substring(0, pervoechislo.length() - 1));
                pervoechisloR = tVR.getText().toString();
                if (!TextUtils.isEmpty(tVR.getText().toString()))
                    tVR.setText(pervoechisloR.substring(0, pervoechisloR.length() - 1));
                tVLCD.setFilters(new InputFilter[]{filter});
                tVR.setFilters(new InputFilter[]{filter});
                break;
            case R.id.buttonX:
                buttonX.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("X"));
                tVR.setText(pervoechisloR.concat("X"));
                break;
            case R.id.buttonY:
                buttonY.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("Y"));
                tVR.setText(pervoechisloR.concat("Y"));
                break;
            case R.id.buttonZ:
                buttonZ.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCD.getText().toString();
                pervoechisloR = tVR.getText().toString();
                tVLCD.setText(pervoechislo.concat("Z"));
                tVR.setText(pervoechisloR.concat("Z"));
                break;

            // Decodes tVLCD's text: each pattern block below may assign resist, and if more than
            // one matched, the later assignment would win; resist stays -1 when nothing matches.
            case R.id.buttonOK:
                buttonOK.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Only tVLCD's filter is swapped here because it is the view rewritten with the
                // result; each exit path reinstalls filter.
                tVLCD.setFilters(new InputFilter[]{filter_reset});//очищаем фильтр
                // Holds the two-character number of a letter code; it is also printed as the
                // second value when the letter is R.
                int indexSD = 0;
                // -1 is the "no pattern matched" marker tested after unit scaling.
                float resist = -1;
                pattern1 = Pattern.compile(patt6);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                // The length test skips two-character matches such as a single digit plus a
                // letter, which then fall through to the Error path.
                if (matcher.matches())                          //ищем целое число и код в виде 2 или 3 символов
                    if (tVLCD.getText().toString().length() == 3) {
                        // The first two characters select the entry in eia96.
                        indexSD = Integer.valueOf(znach.izvlechZnach(tVLCD.getText().toString(), 0, 2));
                        rString = Character.toString(tVLCD.getText().toString().charAt(2));
                        // Resistance is the eia96 entry times the multiplier that map holds for
                        // the third character; a letter missing from map gives a null lookup here.
                        resist = (Float.valueOf(eia96[indexSD]) * Float.valueOf(map.get(rString)));
                        // An R code also gets the raw number shown as an alternative reading, via
                        // rBoolean.
                        if (rString.equals("R")) {
                            Log.d(TAG, "OK");
                            rBoolean = true;

                        }
                    }

                // R followed by two digits: the value taken from positions 1 to 3 is divided by
                // 100.
                pattern1 = Pattern.compile(patt7);

                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches())
                    if (tVLCD.getText().toString().length() == 3) {
                        resist = Float.valueOf(znach.izvlechZnach(tVLCD.getText().toString(), 1, 3)) / 100;
                    }
                // R followed by three digits: the value from positions 1 to 4 is divided by 1000.
                pattern1 = Pattern.compile(patt8);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches())
                    if (tVLCD.getText().toString().length() == 4) {
                        resist = Float.valueOf(znach.izvlechZnach(tVLCD.getText().toString(), 1, 4)) / 1000;
                    }
                // digit R digit: the values at positions 0 and 2 are combined and divided by 10.
                pattern1 = Pattern.compile(patt9);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches())
                    if (tVLCD.getText().toString().length() == 3) {
                        resist = Float.valueOf(znach.izvlechZnachOdin(tVLCD.getText().toString(), 0) +
                                znach.izvlechZnachOdin(tVLCD.getText().toString(), 2)) / 10;
                    }

                // digit R digit digit: the value at position 0 is combined with positions 2 to 4
                // and divided by 100.
                pattern1 = Pattern.compile(patt10);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches())
                    if (tVLCD.getText().toString().length() == 4) {
                        resist = Float.valueOf(znach.izvlechZnachOdin(tVLCD.getText().toString(), 0) +
                                znach.izvlechZnach(tVLCD.getText().toString(), 2, 4)) / 100;
                    }

                // Three plain digits: the first two form the value, the third the power of ten,
                // e.g. value 47 with power 2 gives 4700.
                pattern1 = Pattern.compile(patt11);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches()) {
                    int power = Integer.valueOf(znach.izvlechZnachOdin(tVLCD.getText().toString(), 2));
                    float value = Float.valueOf(znach.izvlechZnach(tVLCD.getText().toString(), 0, 2));
                    // The ten cases cover every digit 0 to 9; each multiplies by 10 to that power.
                    switch (power) {
                        case 0:
                            resist = value / 1;
                            break;
                        case 1:
                            resist = value * 10;
                            break;
                        case 2:
                            resist = value * 100;
                            break;
                        case 3:
                            resist = value * 1000;
                            break;
                        case 4:
                            resist = value * 10000;
                            break;
                        case 5:
                            resist = value * 100000;
                            break;
                        case 6:
                            resist = value * 1000000;
                            break;
                        case 7:
                            resist = value * 10000000;
                            break;
                        case 8:
                            resist = value * 100000000;
                            break;
                        case 9:
                            resist = value * 1000000000;
                            break;
                        default:
                            break;
                    }
                }
                // Four plain digits: the first three form the value and the fourth is the power,
                // e.g. value 470 with power 1 gives 4700.
                pattern1 = Pattern.compile(patt12);
                matcher = pattern1.matcher(tVLCD.getText().toString());
                if (matcher.matches()) {
                    int power = Integer.valueOf(znach.izvlechZnachOdin(tVLCD.getText().toString(), 3));
                    float value = Float.valueOf(znach.izvlechZnach(tVLCD.getText().toString(), 0, 3));
                    switch (power) {
                        case 0:
                            resist = value / 1;
                            break;
                        case 1:
                            resist = value * 10;
                            break;
                        case 2:
                            resist = value * 100;
                            break;
                        case 3:
                            resist = value * 1000;
                            break;
                        case 4:
                            resist = value * 10000;
                            break;
                        case 5:
                            resist = value * 100000;
                            break;
                        case 6:
                            resist = value * 1000000;
                            break;
                        case 7:
                            resist = value * 10000000;
                            break;
                        case 8:
                            resist = value * 100000000;
                            break;
                        case 9:
                            resist = value * 1000000000;
                            break;
                        default:
                            break;
                    }
                }
                // The unit checks run in order on the already scaled resist, so a value divided in
                // one step is tested again in the following ones.
                String korEm = null;
                // Below 1000, including the -1 no-match marker, the unit is Om.
                if (resist < 1000) {
                    korEm = " Om";
                }
                // From 1000 up to and including 100000 the value is shown in KOm, e.g. 4700
                // becomes 4.7 KOm and 100000 becomes 100 KOm; the result is at most 100, so the
                // later checks do not fire.
                if (resist >= 1000) {
                    if (resist <= 100000) {
                        resist = resist / 1000;
                        korEm = " KOm";
                    }
                }
                // Between 100000 and 1E8 the value is shown in MOm, e.g. 220000 becomes 0.22;
                // after dividing, the result is below 100, so the next check cannot also apply.
                if ((resist > 100000)
                        && (resist < 100000000)) {
                    resist = resist / 1000000;
                    korEm = " MOm";
                }
                // Values from 1E8 up to 1E12, e.g. 2E8, reach only this branch and become 200 with
                // the unit "MOm".
                if ((resist > 10000000)
                        && (resist < 1E12)) {
                    resist = resist / 1000000;
                    korEm = "MOm";
                }
                // A negative resist means no pattern produced a value; the typed code is replaced
                // by "Error", tVR keeps its mirrored text and the method leaves before formatting.
                if (resist < 0) {
                    tVLCD.setText("Error");
                    tVLCD.setFilters(new InputFilter[]{filter});
                    break;
                }
                // Copies the raw code into tVR before tVLCD is overwritten with the result, so the
                // entered code stays visible.
                tVR.setText(tVLCD.getText().toString());

                // The normal case shows one formatted value with its unit.
                if (!rBoolean) {
                    tVLCD.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_size));//восстанавливаем размер текста
                    tVLCD.setText(znach.format_chislo(resist) + korEm);
                } else {
                    // For an R letter code, a smaller text size is used to fit "value or number",
                    // both with the same unit, and rBoolean is reset so the next OK starts clear.
                    tVLCD.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_size_r));
                    tVLCD.setText(znach.format_chislo(resist) + korEm + " or " + znach.format_chislo(indexSD) + korEm);
                    rBoolean = false;
                }

                // Reinstalls the input filter once the result has been written.
                tVLCD.setFilters(new InputFilter[]{filter});//редактируем поле назад

                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Empties both views one character per pass until both are empty; each view is trimmed
        // only while it still has text, so views of different lengths are handled.
        buttonClear.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        tVLCD.setFilters(new InputFilter[]{filter_reset});
        tVR.setFilters(new InputFilter[]{filter_reset});
        // The loop ends only when both views are empty, because each pass removes at least one
        // character from any non-empty view.
        while (tVLCD.getText().toString().length() > 0 || tVR.getText().toString().length() > 0) {
            pervoechislo = tVLCD.getText().toString();
            if (!TextUtils.isEmpty(tVLCD.getText().toString()))
                tVLCD.setText(pervoechislo.substring(0, pervoechislo.length() - 1));
            pervoechisloR = tVR.getText().toString();
            if (!TextUtils.isEmpty(tVR.getText().toString()))
                tVR.setText(pervoechisloR.substring(0, pervoechisloR.length() - 1));
            tVLCD.setFilters(new InputFilter[]{filter});
            tVR.setFilters(new InputFilter[]{filter});
        }

        // Returning false leaves the long press unconsumed, so a click on buttonClear may still
        // follow; on empty views that click only swaps the filters.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AdView is resumed, paused and destroyed in step with the activity lifecycle.
        mAdView.resume();
        if (!banner) {
            banner = true;
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused before the superclass pause, the reverse of the order used in onResume.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the AdView before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }
}
