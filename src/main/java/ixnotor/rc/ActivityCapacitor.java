/*
 * Runs a screen that decodes a three-digit capacitor code typed on an on-screen keypad and shows
 * the capacitance in pF, nF and, for larger values, µF. Digit buttons append to two text views at
 * once, other buttons delete the last character or clear both, and the OK button turns a
 * three-character entry into three lines of formatted values. onCreate also sets up a banner ad:
 * consent is checked without a form, the ad is loaded straight away only when the request location
 * is neither EEA nor unknown, and the banner area stays hidden until an ad actually loads. Buttons
 * are scaled with ViewResize on screens wider than 320 pixels, and the ad view follows the
 * activity's resume, pause and destroy calls.
 */
package ixnotor.rc;

import ConsentInformation.MyConsentInformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import quanerel.PreferencesReklama;

import view_resize.ViewResize;

public class ActivityCapacitor extends AppCompatActivity implements View.OnClickListener{
    /**
     * Holds the text of tVLCDC as it was before the latest key press; pervoechisloC does the same
     * for tVC.
     */
    public String pervoechislo=null;
    public String pervoechisloC=null;
    NumberInputFilter filter_reset;
    IzvlechZnach znach;
    TextView tVLCDC,tVC;
    ImageButton buttonOKC,buttonDEL,buttonCLEARC,button10C,button9C,button8C,button7C,button6C,button5C,button4C,button3C,button2C,button1C;
    private AdRequest adRequest;
    private LinearLayout linLayAdview;
    private PreferencesReklama preferencesReklama;
    private boolean banner;
    private AdView mAdView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacitor);
        preferencesReklama=new PreferencesReklama(this,false);
        preferencesReklama.flag(true,true);

        linLayAdview=findViewById(R.id.LinLayAdview);
       mAdView = findViewById(R.id.adView);
        String publisherIds=getString(R.string.publisherIds);
        // False selects the update path that only reapplies a stored consent choice and never
        // opens a consent form from this screen.
        MyConsentInformation consentInformation = new MyConsentInformation(this, publisherIds, mAdView,false);

        //А тут перевіряємо на місто знаходження
        boolean requestLocationInEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
        // Outside the EEA, with a known location, the ad is requested here without waiting for
        // consent; otherwise loading relies on the consent class acting on the ad view.
        if (!requestLocationInEeaOrUnknown) {

            adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // The container and ad view start hidden and are only shown by onAdLoaded, so a failed or
        // never-made request leaves no empty banner space.
        linLayAdview.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linLayAdview.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // All four listed error codes set banner to false; any other code leaves it
                // unchanged.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        banner = false;
                        break;

                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        banner = false;
                        break;

                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        banner = false;
                        break;

                    case AdRequest.ERROR_CODE_NO_FILL:
                        banner = false;
                        break;
                }
            }
        });
        // Screen size in pixels is read once here and used both for the width check and by
        // ViewResize.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels= displayMetrics.heightPixels;
        int widthPixels=displayMetrics.widthPixels;
        // One filter object is attached to both tVLCDC and tVC further down.
        filter_reset=new NumberInputFilter("","","","","",4,false);
        znach=new IzvlechZnach();
        LinearLayout LayOut=findViewById(R.id.LvLcDc);
        // Collects all thirteen keypad buttons so ViewResize can size them together.
        ArrayList<ImageButton> listImageButton = new ArrayList<ImageButton>();
        //Capacitor
        button1C=findViewById(R.id.button1С);
        button1C.setOnClickListener(this);
        listImageButton.add(button1C);
        button2C=findViewById(R.id.button2С);
        button2C.setOnClickListener(this);
        listImageButton.add(button2C);
        button3C=findViewById(R.id.button3С);
        button3C.setOnClickListener(this);
        listImageButton.add(button3C);
        button4C=findViewById(R.id.button4С);
        button4C.setOnClickListener(this);
        listImageButton.add(button4C);
        button5C=findViewById(R.id.button5С);
        button5C.setOnClickListener(this);
        listImageButton.add(button5C);
        button6C=findViewById(R.id.button6С);
        button6C.setOnClickListener(this);
        listImageButton.add(button6C);
        button7C=findViewById(R.id.button7С);
        button7C.setOnClickListener(this);
        listImageButton.add(button7C);
        button8C=findViewById(R.id.button8С);
        button8C.setOnClickListener(this);
        listImageButton.add(button8C);
        button9C=findViewById(R.id.button9С);
        button9C.setOnClickListener(this);
        listImageButton.add(button9C);
        button10C=findViewById(R.id.button0С);
        button10C.setOnClickListener(this);
        listImageButton.add(button10C);
        buttonCLEARC=findViewById(R.id.buttonCLEARC);
        buttonCLEARC.setOnClickListener(this);
        listImageButton.add(buttonCLEARC);
        buttonOKC=findViewById(R.id.buttonOKC);
        buttonOKC.setOnClickListener(this);
        listImageButton.add(buttonOKC);
        buttonDEL=findViewById(R.id.buttonDEL);
        buttonDEL.setOnClickListener(this);
        listImageButton.add(buttonDEL);
        tVLCDC=findViewById(R.id.tVLCDC);
        tVC=findViewById(R.id.tVC);
        tVLCDC.setFilters(new InputFilter[] { filter_reset });
        tVC.setFilters(new InputFilter[] { filter_reset });
        //Resize
        if (widthPixels>320) {
            float top_LCD_InPx = getResources().getDimension(R.dimen.top_lcd_c);
            ViewResize viewResize = new ViewResize(listImageButton,tVLCDC,widthPixels,heightPixels,LayOut,top_LCD_InPx);
            viewResize.resizeLinLayout(false);
            viewResize.resizeTextView();
            viewResize.resizeButton();
        }

    }
    @Override
    public void onClick(View v) {
        // The case ids are matched against view ids, so each one must be the same resource id used
        // in the matching findViewById call above.
        switch (v.getId()){
            // Each digit case saves the current text of both views and then appends the same digit
            // to both, so the two views receive the same key presses.
            case R.id.button0С:
                button10C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("0"));
                tVC.setText(pervoechisloC.concat("0"));
                break;
            case R.id.button1С:
                button1C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("1"));
                tVC.setText(pervoechisloC.concat("1"));
                break;
            case R.id.button2С:
                button2C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("2"));
                tVC.setText(pervoechisloC.concat("2"));
                break;
            case R.id.button3С:
                button3C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("3"));
                tVC.setText(pervoechisloC.concat("3"));
                break;
            case R.id.button4С:
                button4C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("4"));
                tVC.setText(pervoechisloC.concat("4"));
                break;
            case R.id.button5С:
                button5C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("5"));
                tVC.setText(pervoechisloC.concat("5"));
                break;
            case R.id.button6С:
                button6C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("6"));
                tVC.setText(pervoechisloC.concat("6"));
                break;
            case R.id.button7С:
                button7C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("7"));
                tVC.setText(pervoechisloC.concat("7"));
                break;
            case R.id.button8С:
                button8C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("8"));
                tVC.setText(pervoechisloC.concat("8"));
                break;
            case R.id.button9С:
                button9C.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                pervoechisloC=tVC.getText().toString();
                tVLCDC.setText(pervoechislo.concat("9"));
                tVC.setText(pervoechisloC.concat("9"));
                break;
            // Removes only the last character of each view; the isEmpty checks keep substring from
            // running with an end index of minus one on an empty string.
            case R.id.buttonCLEARC:
                buttonCLEARC.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                pervoechislo=tVLCDC.getText().toString();
                if (!TextUtils.isEmpty(tVLCDC.getText().toString())) {
                    tVLCDC.setText(pervoechislo.substring(0, pervoechislo.length() - 1));
                }
                pervoechisloC=tVC.getText().toString();
                if (!TextUtils.isEmpty(tVC.getText().toString())) {
                    tVC.setText(pervoechisloC.substring(0, pervoechisloC.length() - 1));
                }
                break;
            // Empties both views in one step, unlike the clear button, which removes one
            // character.
            case R.id.buttonDEL:
                buttonDEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                tVLCDC.setText("");
                tVC.setText("");
                break;
            case R.id.buttonOKC:
                buttonOKC.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The conversion runs only when the LCD view holds exactly three characters; any
                // other length leaves the text as it is.
                if (tVLCDC.getText().toString().length()==3){
                    int a3;
                    float f_pF ,f_nF ,f_mkF ,f_pFP;
                    try {
                        // a3 is taken with index 2 and f_pF with the range 0 to 2 of the same
                        // text; a value that does not parse throws NumberFormatException, handled
                        // below.
                        a3 = Integer.valueOf(znach.izvlechZnachOdin(tVLCDC.getText().toString(), 2));
                        f_pF = Float.valueOf(znach.izvlechZnach(tVLCDC.getText().toString(), 0, 2));
                        f_pFP = 0;
                        f_nF = 0;
                        f_mkF = 0;
                        // The third digit is a power-of-ten multiplier: 1 to 8 multiply f_pF by
                        // ten to that power, 9 divides by ten and 0 keeps it. nF and µF are the pF
                        // value divided by 1000 and 1000000. With f_pF 10 and a3 4 the result is
                        // 100000 pF, 100 nF and 0.1 µF. A value with no matching case leaves all
                        // three at zero.
                        switch (a3) {
                            case 1:
                                f_pFP = f_pF * 10;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 2:
                                f_pFP = f_pF * 100;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 3:
                                f_pFP = f_pF * 1000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 4:
                                f_pFP = f_pF * 10000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 5:
                                f_pFP = f_pF * 100000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 6:
                                f_pFP = f_pF * 1000000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 7:
                                f_pFP = f_pF * 10000000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 8:
                                f_pFP = f_pF * 100000000;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            case 9:
                                f_pFP = f_pF / 10;
                                f_nF = f_pFP / 1000;
                                f_mkF = f_pFP / 1000000;
                                break;
                            // f_pF is used directly here; dividing by 1 leaves it the same as
                            // f_pFP, so the result matches the other cases' pattern.
                            case 0:
                                f_pFP = f_pF / 1;
                                f_nF = f_pF / 1000;
                                f_mkF = f_pF / 1000000;
                                break;
                        }
                    }catch (NumberFormatException e){
                        break;
                    }
                    // The µF line appears only when f_mkF exceeds 0.000999, which here means at
                    // least 1000 pF: 1000 pF gives 0.001 µF and the line is shown, while 100 pF
                    // gives 0.0001 µF and the output ends after the nF line.
                    tVLCDC.setText(IzvlechZnach.format_chislo(f_pFP) + " pF" + "\n" + IzvlechZnach.format_chislo(f_nF) + " nF" + "\n" + ((f_mkF > 0.000999) ? IzvlechZnach.format_chislo(f_mkF) + " \u00b5F" + "\n" : ""));
                }
                break;

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Resets banner to true whenever it was left false by a failed load.
        if (!banner){
            banner=true;
        }
    }

    @Override
    protected void onPause() {
        // The ad view is paused before super.onPause and destroyed before super.onDestroy, so it
        // stops its work while the activity is still valid.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

}
