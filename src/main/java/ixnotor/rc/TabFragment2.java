/*
 * Converts a three-digit capacitor marking typed on an on-screen keypad into picofarads,
 * nanofarads and microfarads. onCreateView finds thirteen keypad buttons, registers this fragment
 * as their click listener and collects them for ViewResize. It also attaches one shared input
 * filter to the two text views and starts an ad load. onClick then routes each press by view id:
 * digit keys append to both views in step, one key drops the last character of each, another
 * empties both, and the OK key replaces the text of tVLCDC with the converted values.
 */
package ixnotor.rc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import view_resize.ViewResize;

/**
 * Acts as the single click listener for every keypad button, so each button's id must have a
 * matching case in onClick.
 */
public class TabFragment2 extends Fragment implements View.OnClickListener{

    /**
     * Holds the typed code and, after OK, the multi-line conversion result.
     */
    TextView tVLCDC;

    /**
     * Receives the same digits as tVLCDC, but OK never overwrites it, so it keeps the raw code
     * after a conversion.
     */
    TextView tVC;

    ImageButton button1C;

    ImageButton button2C;

    ImageButton button3C;

    ImageButton button4C;

    ImageButton button5C;

    ImageButton button6C;

    ImageButton button7C;

    ImageButton button8C;

    ImageButton button9C;

    ImageButton button10C;

    ImageButton buttonOKC;

    ImageButton buttonCLEARC;

    ImageButton buttonDEL;

    /**
     * Scratch copy of tVLCDC's text, refreshed before each edit; it is read only within the same
     * click.
     */
    public String pervoechislo = null;

    /**
     * Scratch copy of tVC's text, used the same way as pervoechislo.
     */
    public String pervoechisloC = null;

    NumberInputFilter filter_reset;

    /**
     * Helper used by the OK key to split the typed code and to format the three results.
     */
    IzvlechZnach znach;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DisplayMetrics dis = new DisplayMetrics();

        // The screen size in pixels is passed to ViewResize below, and the width also decides
        // whether resizing runs at all.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dis);

        int height = dis.heightPixels;
        int width = dis.widthPixels;

        View rootView = inflater.inflate(R.layout.fragment_c, container, false);

        // One filter instance is shared by both text views.
        filter_reset = new NumberInputFilter("","","","","",4,false);

        znach = new IzvlechZnach();

        LinearLayout linearL0 = rootView.findViewById(R.id.LvLcDc);
        // Collects the keypad buttons in the order they are found, which is the order ViewResize
        // receives them.
        ArrayList<ImageButton> arrayList = new ArrayList<ImageButton>();

        button1C = rootView.findViewById(R.id.button1С);

        button1C.setOnClickListener(this);
        arrayList.add(button1C);

        button2C = rootView.findViewById(R.id.button2С);
        button2C.setOnClickListener(this);
        arrayList.add(button2C);

        button3C = rootView.findViewById(R.id.button3С);
        button3C.setOnClickListener(this);
        arrayList.add(button3C);

        button4C = rootView.findViewById(R.id.button4С);
        button4C.setOnClickListener(this);
        arrayList.add(button4C);

        button5C = rootView.findViewById(R.id.button5С);
        button5C.setOnClickListener(this);
        arrayList.add(button5C);

        button6C = rootView.findViewById(R.id.button6С);
        button6C.setOnClickListener(this);
        arrayList.add(button6C);

        button7C = rootView.findViewById(R.id.button7С);
        button7C.setOnClickListener(this);
        arrayList.add(button7C);

        button8C = rootView.findViewById(R.id.button8С);
        button8C.setOnClickListener(this);
        arrayList.add(button8C);

        button9C = rootView.findViewById(R.id.button9С);
        button9C.setOnClickListener(this);
        arrayList.add(button9C);

        button10C = rootView.findViewById(R.id.button0С);
        button10C.setOnClickListener(this);
        arrayList.add(button10C);

        buttonCLEARC = rootView.findViewById(R.id.buttonCLEARC);
        buttonCLEARC.setOnClickListener(this);
        arrayList.add(buttonCLEARC);

        buttonOKC = rootView.findViewById(R.id.buttonOKC);
        buttonOKC.setOnClickListener(this);
        arrayList.add(buttonOKC);

        buttonDEL = rootView.findViewById(R.id.buttonDEL);
        buttonDEL.setOnClickListener(this);
        arrayList.add(buttonDEL);

        tVLCDC = rootView.findViewById(R.id.tVLCDC);
        tVC = rootView.findViewById(R.id.tVC);

        // Filters run on text set through setText as well, so every append in onClick passes
        // through filter_reset.
        tVLCDC.setFilters(new InputFilter[]{filter_reset});
        tVC.setFilters(new InputFilter[]{filter_reset});

        // Resizing runs only on screens wider than 320 pixels; narrower screens keep the sizes
        // from the layout and top_lcd_c is not read.
        if(width>320) {
            float h = getActivity().getResources().getDimension(R.dimen.top_lcd_c);
            ViewResize resize = new ViewResize(arrayList, tVLCDC, width, height, linearL0, h);
            resize.resizeLinLayout(false);
            resize.resizeTextView();
            resize.resizeButton();
        }

        // A new ad request is built each time the view is created, for example after the
        // fragment's view is destroyed and recreated.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id rather than by button reference, so a press from any view carrying
        // one of these ids is handled.
        switch (v.getId()) {

            // Clears the code and the result from both views at once.
            case R.id.buttonDEL:
                buttonDEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                tVLCDC.setText("");
                tVC.setText("");
                break;

            // Backspace: removes the last character of each view separately, so the two stay in
            // step only while they hold the same text.
            case R.id.buttonCLEARC:
                buttonCLEARC.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                // The empty check prevents substring(0, -1), which would throw on an empty view.
                if (!TextUtils.isEmpty(tVLCDC.getText().toString())){
                    tVLCDC.setText(pervoechislo.substring(0,pervoechislo.length()-1));
                }
                pervoechisloC = tVC.getText().toString();
                if (!TextUtils.isEmpty(tVC.getText().toString())){
                    tVC.setText(pervoechisloC.substring(0,pervoechisloC.length()-1));
                }
                break;

            case R.id.buttonOKC:
                buttonOKC.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // three-digit capacitor code: two significant digits and a multiplier digit
                if(tVLCDC.getText().toString().length() == 3) {

                try {
                    // Both lookups can throw NumberFormatException on non-numeric text; the catch
                    // below ignores it, so the display is left unchanged. The third character,
                    // taken as the multiplier, is parsed as an int, and the first two as a float.
                    int fC = Integer.valueOf(znach.izvlechZnachOdin(tVLCDC.getText().toString(), 2));
                    float xC = Float.valueOf(znach.izvlechZnach(tVLCDC.getText().toString(), 0, 2));

                    // Starting at zero means a multiplier outside 0 to 9 matches no case and shows
                    // 0 for all three units.
                    float pF = 0;
                    float nF = 0;
                    float uF = 0;
                    // Multipliers 0 to 8 scale the first two digits by 10 to that power in
                    // picofarads. For example, if the helper yields 10 and 4 for the code 104, pF
                    // = 100000, nF = 100 and uF = 0.1.
                    switch (fC) {
                        // With multiplier 0 the two digits already are picofarads, so nF and uF
                        // come straight from xC, which gives the same result as dividing pF.
                        case 0:
                            pF = xC / 1.0F;
                            nF = xC / 1000.0F;
                            uF = xC / 1000000.0F;
                            break;
                        case 1:
                            pF = xC * 10.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 2:
                            pF = xC * 100.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 3:
                            pF = xC * 1000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 4:
                            pF = xC * 10000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 5:
                            pF = xC * 100000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 6:
                            pF = xC * 1000000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 7:
                            pF = xC * 10000000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        case 8:
                            pF = xC * 100000000.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                        // A 9 divides by ten instead of multiplying. For example, 47 with 9 gives
                        // pF = 4.7, nF = 0.0047 and uF = 0.0000047.
                        case 9:
                            pF = xC / 10.0F;
                            nF = pF / 1000.0F;
                            uF = pF / 1000000.0F;
                            break;
                    }

                    // Replaces the typed code with the result text. Its length is then no longer
                    // 3, so pressing OK again does nothing until the view is cleared. The µF line
                    // is added only above 0.000999 µF (just under 1 nF): it shows 0.1 for the 104
                    // example but is left out for 4.7 pF.
                    tVLCDC.setText(new StringBuilder().append(znach.format_chislo(pF))
                            .append(" pF" + "\n")
                            .append(znach.format_chislo(nF))
                            .append(" nF" + "\n")
                            .append((uF > 0.000999) == true ? (znach.format_chislo(uF) + " µF" + "\n") : "")
                            .toString());


                } catch (NumberFormatException nfe) {
                }
            }
                break;

            // Each digit key reads both views and appends its digit to each, so tVLCDC and tVC
            // grow together.
            case R.id.button1С:
                button1C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("1"));
                tVC.setText(pervoechisloC.concat("1"));
                break;

            case R.id.button2С:
                button2C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("2"));
                tVC.setText(pervoechisloC.concat("2"));
                break;

            case R.id.button3С:
                button3C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("3"));
                tVC.setText(pervoechisloC.concat("3"));
                break;

            case R.id.button4С:
                button4C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("4"));
                tVC.setText(pervoechisloC.concat("4"));
                break;

            case R.id.button5С:
                button5C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("5"));
                tVC.setText(pervoechisloC.concat("5"));
                break;

            case R.id.button6С:
                button6C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("6"));
                tVC.setText(pervoechisloC.concat("6"));
                break;

            case R.id.button7С:
                button7C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("7"));
                tVC.setText(pervoechisloC.concat("7"));
                break;

            case R.id.button8С:
                button8C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("8"));
                tVC.setText(pervoechisloC.concat("8"));
                break;

            case R.id.button9С:
                button9C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("9"));
                tVC.setText(pervoechisloC.concat("9"));
                break;

            // button10C carries the 0 key, not a tenth digit.
            case R.id.button0С:
                button10C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo = tVLCDC.getText().toString();
                pervoechisloC = tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("0"));
                tVC.setText(pervoechisloC.concat("0"));
                break;

        }
    }

}
