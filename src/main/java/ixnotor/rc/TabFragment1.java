/*
 * Decodes short marking codes typed on a keypad into a resistance shown as Om, KOm or MOm. Each
 * key appends one character to two text views: tVLCD holds the working entry and tVR mirrors it,
 * and both pass text through the same NumberInputFilter. OK tests the entry against several
 * regular expressions in a fixed order, each match overwriting one shared result, then scales that
 * result into a unit and displays it. Clear and long-press Clear shorten or empty both views,
 * swapping in filter_reset while they edit. onCreateView must run before any handler, because it
 * creates the filters, the lookup map and every view reference the handlers use.
 */
package ixnotor.rc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import view_resize.ViewResize;

/**
 * The fragment is the click listener for every keypad button and the long-click listener for
 * buttonClear, so all input arrives through onClick and onLongClick.
 */
public class TabFragment1 extends Fragment implements
        View.OnClickListener, View.OnLongClickListener {
	ImageButton button1;
	ImageButton button2;
	ImageButton button3;
	ImageButton button4;
	ImageButton button5;
	ImageButton button6;
	ImageButton button7;
	ImageButton button8;
	ImageButton button9;
	ImageButton button10;
	ImageButton buttonClear;
	ImageButton buttonS;
	ImageButton buttonR;
	ImageButton buttonA;
	ImageButton buttonB;
	ImageButton buttonC;
	ImageButton buttonD;
	ImageButton buttonE;
	ImageButton buttonF;
	ImageButton buttonX;
	ImageButton buttonY;
	ImageButton buttonZ;
	ImageButton buttonOK;
	TextView tVLCD;
	TextView tVR;
	LinearLayout LvLcD;
	/**
	 * pattern1 and matcher are reused by each check in the OK branch, so only the most recent
	 * compile and match is held at any time.
	 */
	Pattern pattern1;
	Matcher matcher;
	String [] eia96;
	String [] eia96Value;
	String [] eia96KEY;
	/**
	 * Built in onCreateView from eia96KEY and eia96Value paired by index; the OK branch looks up
	 * the letter at position 2 of a three-character code here.
	 */
	Map<String, String> map;
	IzvlechZnach znach;
	/**
	 * Hold the text of tVLCD and tVR read just before a key changes it, so the new text is the old
	 * text plus one character.
	 */
	public String pervoechislo = null;
	public String pervoechisloR = null;
	/**
	 * patt1 to patt5 are only handed to the NumberInputFilter constructor; patt6 to patt12 are
	 * compiled and matched when OK is pressed.
	 */
	public final String patt1 = "[R || 0-9]";
	public final String patt2 = "([R || 0-9]){1}([R || 0-9]){1}";
	public final String patt3 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
	public final String patt4 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([0-9]){0,1}";
	public final String patt5 = "([R || 0-9]){0,1}([R || 0-9]){0,1}([0-9]){0,1}([0-9]){0,1}";
	// eia96
	public final String patt6 = "([0-9 ]{1,2})([A,B,C,D,E,F,S,R,Y,X,Z])";
	/**
	 * All three parts are optional, so a three-character match must begin with R, as in "R47".
	 */
	public final String patt7 = "([R]){0,1}([0-9]){0,1}([0-9]){0,1}";
	/**
	 * A four-character match must begin with R followed by three digits, as in "R047".
	 */
	public final String patt8 = "([R]){0,1}([0-9]){0,1}([0-9]){0,1}([0-9]){0,1}";
	public final String patt9 = "([0-9])(R[0-9])";
	public final String patt10 = "([0-9]{0,1})(R[0-9])([0-9]{0,1})";
	/**
	 * Plain three-digit code: the first two digits are the value and the third is the power of
	 * ten, as traced in the OK branch.
	 */
	public final String patt11 = "[0-9]{3,3}";
	public final String patt12 = "[0-9]{4,4}";
	public final String TAG = "MyLogger";
	/**
	 * Being static final and true, this makes every MyLogger call write to the verbose log.
	 */
	public static final boolean isDebug = true;
	public final String patt20 = "([R || 0-2]){0,1}([R || 0-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
	public final String patt21 = "([R || 0-2]){0,1}([R || 5-9]){0,1}([A,B,C,D,E,F,S,R,Y,X,Z || 0-9]){0,1}";
	/**
	 * filter guards normal entry; filter_reset is swapped in while Clear or OK rewrite the text
	 * and is then replaced by filter again.
	 */
	NumberInputFilter filter;
	NumberInputFilter filter_reset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Screen size in pixels, used only to decide on and drive the ViewResize step below.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		View v = inflater.inflate(R.layout.fragment_r, container, false);
		float top_lcd = 0;
		ArrayList<ImageButton> arrayList_buttons = new ArrayList<ImageButton>();
		// Built from empty pattern strings; it is installed only briefly, around programmatic
		// edits.
		filter_reset = new NumberInputFilter("", "", "", "", "", 11, false);
		filter = new NumberInputFilter(patt1, patt2, patt3, patt4, patt5, 5,
				true);
		// eia96 is indexed by the two-digit number of a letter code, so it must have an entry for
		// every index that can be typed.
		eia96 = getResources().getStringArray(R.array.eia96);
		eia96KEY = getResources().getStringArray(R.array.eia96KEY);
		eia96Value = getResources().getStringArray(R.array.eia96Value);
		znach = new IzvlechZnach();
		map = new HashMap<String, String>();
		LvLcD = v.findViewById(R.id.LvLcD);
		// eia96Value must be at least as long as eia96KEY, or this loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < eia96KEY.length; i++) {
			map.put(eia96KEY[i], eia96Value[i]);
		}

		// Every button goes into arrayList_buttons so that ViewResize can scale them all together.
		button1 = v.findViewById(R.id.button1);
		button1.setOnClickListener(this);
		arrayList_buttons.add(button1);
		button2 = v.findViewById(R.id.button2);
		button2.setOnClickListener(this);
		arrayList_buttons.add(button2);
		button3 = v.findViewById(R.id.button3);
		button3.setOnClickListener(this);
		arrayList_buttons.add(button3);
		button4 = v.findViewById(R.id.button4);
		button4.setOnClickListener(this);
		arrayList_buttons.add(button4);
		button5 = v.findViewById(R.id.button5);
		button5.setOnClickListener(this);
		arrayList_buttons.add(button5);
		button6 = v.findViewById(R.id.button6);
		button6.setOnClickListener(this);
		arrayList_buttons.add(button6);
		button7 = v.findViewById(R.id.button7);
		button7.setOnClickListener(this);
		arrayList_buttons.add(button7);
		button8 = v.findViewById(R.id.button8);
		button8.setOnClickListener(this);
		arrayList_buttons.add(button8);
		button9 = v.findViewById(R.id.button9);
		button9.setOnClickListener(this);
		arrayList_buttons.add(button9);
		button10 = v.findViewById(R.id.button10);
		button10.setOnClickListener(this);
		arrayList_buttons.add(button10);

		buttonA = v.findViewById(R.id.buttonA);
		buttonA.setOnClickListener(this);
		arrayList_buttons.add(buttonA);
		buttonB = v.findViewById(R.id.buttonB);
		buttonB.setOnClickListener(this);
		arrayList_buttons.add(buttonB);
		buttonC = v.findViewById(R.id.buttonC);
		buttonC.setOnClickListener(this);
		arrayList_buttons.add(buttonC);
		buttonD = v.findViewById(R.id.buttonD);
		buttonD.setOnClickListener(this);
		arrayList_buttons.add(buttonD);
		buttonE = v.findViewById(R.id.buttonE);
		buttonE.setOnClickListener(this);
		arrayList_buttons.add(buttonE);
		buttonF = v.findViewById(R.id.buttonF);
		buttonF.setOnClickListener(this);
		arrayList_buttons.add(buttonF);
		buttonS = v.findViewById(R.id.buttonS);
		buttonS.setOnClickListener(this);
		arrayList_buttons.add(buttonS);
		buttonR = v.findViewById(R.id.buttonR);
		buttonR.setOnClickListener(this);
		arrayList_buttons.add(buttonR);

		// buttonClear also gets a long-click listener, which empties both views instead of
		// removing one character.
		buttonClear = v.findViewById(R.id.buttonClear);
		arrayList_buttons.add(buttonClear);
		buttonClear.setOnLongClickListener(this);
		buttonClear.setOnClickListener(this);
		buttonOK = v.findViewById(R.id.buttonOK);
		buttonOK.setOnClickListener(this);
		arrayList_buttons.add(buttonOK);
		buttonX = v.findViewById(R.id.buttonX);
		buttonX.setOnClickListener(this);
		arrayList_buttons.add(buttonX);
		buttonY = v.findViewById(R.id.buttonY);
		buttonY.setOnClickListener(this);
		arrayList_buttons.add(buttonY);
		buttonZ = v.findViewById(R.id.buttonZ);
		buttonZ.setOnClickListener(this);
		arrayList_buttons.add(buttonZ);

		tVLCD = v.findViewById(R.id.tVLCD);
		// A TextView runs text given to setText through its InputFilters, so the key handlers
		// cannot place text in these views that the filter rejects.
		tVLCD.setFilters(new InputFilter[] { filter });
		tVR = v.findViewById(R.id.tVR);
		tVR.setFilters(new InputFilter[] { filter });

		// Resizing happens only on screens wider than 320 pixels; on narrower ones the layout
		// keeps the sizes from R.layout.fragment_r.
		if (width > 320 ) {
			// The top offset for the display is read only here, so on narrow screens top_lcd stays
			// 0 and is never used.
			top_lcd = getActivity().getResources().getDimension(R.dimen.top_lcd_r);
		ViewResize resize = new ViewResize(arrayList_buttons, tVLCD,width,height,LvLcD,top_lcd);
		resize.resizeLinLayout(true);
		resize.resizeTextView();
		resize.resizeButton();
		}


		// Logs an empty string at verbose level.
		MyLogger("");
		AdView mAdView = v.findViewById(R.id.adView);
		// A default ad request is built and loaded into the adView from the inflated layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		return v;
	}
	/**
	 * Writes out to the verbose log under TAG when isDebug is set.
	 */
	public void MyLogger(String out){
		if (isDebug)Log.v(TAG,out);
		
	}

	@Override
	public void onClick(View v) {
		// -1 means that no code pattern matched; it survives to the end only if every check below
		// fails, and then "Error" is shown.
		float rezultat = -1f;
		switch (v.getId()) {
		// Each character key reads both views, appends its character and writes both back, so tVR
		// stays a copy of the entry until OK replaces it.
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
		case R.id.button10:
			button10.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			pervoechislo = tVLCD.getText().toString();
			pervoechisloR = tVR.getText().toString();
			tVLCD.setText(pervoechislo.concat("0"));
			tVR.setText(pervoechisloR.concat("0"));
			break;
		case R.id.buttonClear:
			buttonClear.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			// The one-character deletion is done while filter_reset is installed, and filter is
			// put back at the end of this case.
			tVLCD.setFilters(new InputFilter[] { filter_reset });
			tVR.setFilters(new InputFilter[] { filter_reset });
			pervoechislo = tVLCD.getText().toString();
			// On empty text nothing is cut, so substring is never called with length -1.
			if (!TextUtils.isEmpty(tVLCD.getText().toString())) {
				tVLCD.setText(pervoechislo.substring(0,
						pervoechislo.length() - 1));
			}
			pervoechisloR = tVR.getText().toString();
			if (!TextUtils.isEmpty(tVR.getText().toString())) {
				tVR.setText(pervoechisloR.substring(0,
						pervoechisloR.length() - 1));
			}
			tVLCD.setFilters(new InputFilter[] { filter });
			tVR.setFilters(new InputFilter[] { filter });
			break;
		case R.id.buttonOK:
			buttonOK.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			// filter_reset stays on tVLCD through every check so that the result text written
			// below goes through filter_reset; filter is reinstalled in both final branches.
			tVLCD.setFilters(new InputFilter[] { filter_reset });
			pattern1 = Pattern.compile(patt6);
			// частный вариант
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// Requires two characters and a letter, e.g. "01C": 01 indexes eia96 and the letter's
			// map value multiplies that entry.
			if (matcher.matches()
					&& tVLCD.getText().toString().length() == 3
					) {
				// Integer.valueOf throws NumberFormatException if either of the first two
				// characters is a space, which patt6 allows.
				int ziffra = Integer.valueOf(znach.izvlechZnach(tVLCD
						.getText().toString(), 0, 2));
					// Float.valueOf throws NullPointerException when the letter has no key in map.
					rezultat = Float.valueOf(eia96[ziffra])
							* Float.valueOf(map.get(Character.toString(tVLCD.getText()
									.toString().charAt(2))));
			}
			// The checks below run one after another with no else, so when an entry matches
			// several patterns, the last one to match sets rezultat.
			pattern1 = Pattern.compile(patt7);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// With the length at 3 the entry is R plus two digits; "R47" gives 47 / 100 = 0.47.
			if (matcher.matches()
					&& tVLCD.getText().toString().length() == 3) {
					rezultat = Float.valueOf(znach.izvlechZnach(tVLCD.getText()
						.toString(), 1, 3)) / 100.0f;
					}
			pattern1 = Pattern.compile(patt8);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// With four characters the entry is R plus three digits; "R047" gives 47 / 1000 =
			// 0.047.
			if (matcher.matches()
					&& tVLCD.getText().toString().length() == 4) {
				rezultat = Float.valueOf(znach.izvlechZnach(tVLCD.getText()
						.toString(), 1, 4)) / 1000.0f;
			}
			pattern1 = Pattern.compile(patt9);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// A digit, R, then a digit; the R is left out and the two digits are read as one
			// number.
			if (matcher.matches()
					&& tVLCD.getText().toString().length() == 3) {
				// the digits around R are joined as text, e.g. 1R6 -> "16" / 10
				rezultat = (Float.valueOf(znach.izvlechZnachOdin(tVLCD.getText()
						.toString(), 0)
							+ znach.izvlechZnachOdin(tVLCD
									.getText().toString(), 2)) / 10.0f);
			}
			pattern1 = Pattern.compile(patt10);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// Length 4 forces the leading digit to be present, so the form is digit, R, then two
			// digits.
			if (matcher.matches()
					&& tVLCD.getText().toString().length() == 4) {
				// e.g. 2R05 -> "205" / 100
				rezultat = (Float.valueOf((znach.izvlechZnachOdin(tVLCD.getText()
						.toString(), 0)
							+ znach.izvlechZnach(tVLCD.getText()
									.toString(), 2, 4))) / 100.0f);
				// Debug output of the value izvlechZnach gives for positions 2 to 3 of the entry.
				Log.d(TAG, "R1R11 "
						+ znach.izvlechZnach(tVLCD.getText().toString(), 2, 3));
			}
			pattern1 = Pattern.compile(patt11);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// "472": zifDel is 2 and ziffra is 47, so case 2 gives 47 * 100 = 4700.
			if (matcher.matches()) {
				int zifDel = Integer.valueOf(znach.izvlechZnachOdin(tVLCD
						.getText().toString(), 2));
				float ziffra = Float.valueOf(znach.izvlechZnach(tVLCD.getText()
						.toString(), 0, 2));
				// Each case multiplies by 10 to the power zifDel; zifDel is always one digit, so
				// cases 0 to 9 cover every match.
				switch (zifDel) {
				case (0):
					rezultat = ziffra / 1f;
					break;
				case (1):
					rezultat = ziffra * 10f;
					break;
				case (2):
					rezultat = ziffra * 100;
					break;
				case (3):
					rezultat = ziffra * 1000f;
					break;
				case (4):
					rezultat = ziffra * 10000f;
					break;
				case (5):
					rezultat = ziffra * 100000f;
					break;
				case (6):
					rezultat = ziffra * 1000000f;
					break;
				case (7):
					rezultat = ziffra * 10000000f;
					break;
				case (8):
					rezultat = ziffra * 100000000f;
					break;
				case (9):
					rezultat = ziffra * 1000000000f;
					break;
				}
			}
			pattern1 = Pattern.compile(patt12);
			matcher = pattern1.matcher(tVLCD.getText().toString());
			// Same scheme as the three-digit code with a three-digit value: "4702" gives 470 * 100
			// = 47000.
			if (matcher.matches()) {
				int zifDel = Integer.valueOf(znach.izvlechZnachOdin(tVLCD
						.getText().toString(), 3));
				float ziffra = Float.valueOf(znach.izvlechZnach(tVLCD.getText()
						.toString(), 0, 3));
				switch (zifDel) {
				case (0):
					rezultat = ziffra / 1f;
					break;
				case (1):
					rezultat = ziffra * 10f;
					break;
				case (2):
					rezultat = ziffra * 100;
					break;
				case (3):
					rezultat = ziffra * 1000f;
					break;
				case (4):
					rezultat = ziffra * 10000f;
					break;
				case (5):
					rezultat = ziffra * 100000f;
					break;
				case (6):
					rezultat = ziffra * 1000000f;
					break;
				case (7):
					rezultat = ziffra * 10000000f;
					break;
				case (8):
					rezultat = ziffra * 100000000f;
					break;
				case (9):
					rezultat = ziffra * 1000000000f;
					break;
				}
			}
			// Unit selection: 4700 becomes 4.7 " KOm", 470000 becomes 0.47 " MOm", and 470 stays
			// 470 " Om".
			String edIzm = null;
			// -1 from an unmatched entry also sets " Om" here, but the negative check below sends
			// it to the error branch.
			if (rezultat < 1000)
				edIzm = " Om"; // Ом
			if (rezultat >= 1000 && rezultat <= 100000) {
				rezultat = rezultat / 1000;
				edIzm = " KOm"; // кОм
			}
			// The checks test the already scaled rezultat, so a value divided here lies below 100
			// and does not reach the range of the next check.
			if (rezultat > 100000 && rezultat < 100000000) {
				rezultat = rezultat / 1000000;
				edIzm = " MOm"; // МОм
			}
			// Reached by values between 100000000 and 1000000000000, divided by 1000000 and given
			// the unit string "MOm".
			if (rezultat > 10000000 && rezultat < 1000000000000d) {
				rezultat = rezultat / 1000000;
				edIzm = "MOm";
			}
			// Only the -1 start value can be negative here, since every decoded path yields zero
			// or more.
			if (rezultat < 0) {
				tVLCD.setText("Error");
				tVLCD.setFilters(new InputFilter[] { filter });
			} else {
				Log.d(TAG, "rezultat2 "+String.valueOf(rezultat));
				// The entered code is copied to tVR before tVLCD is replaced, so the code stays
				// visible next to the result.
				tVR.setText(tVLCD.getText().toString());
				// format_chislo turns the scaled float into display text, and the unit string is
				// appended to it.
				tVLCD.setText(znach.format_chislo(rezultat)+ edIzm);
				tVLCD.setFilters(new InputFilter[] { filter });
			}

			break;
		// Letter keys and S and R append like the digit keys; whether the character stays in the
		// view is up to filter.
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
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Haptic feedback comes from buttonClear whatever view was long-pressed, since only
		// buttonClear has this listener.
		buttonClear.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		// filter_reset is installed before the loop, and the loop reinstalls filter after each
		// pass.
		tVLCD.setFilters(new InputFilter[] { filter_reset });
		tVR.setFilters(new InputFilter[] { filter_reset });
		// Each pass removes one character from each view that still has text; the loop ends once
		// both are empty, e.g. four and two characters end after four passes.
		while ((tVLCD.getText().toString().length() > 0)
				|| (tVR.getText().toString().length() > 0)) {
			pervoechislo = tVLCD.getText().toString();
			if (!TextUtils.isEmpty(tVLCD.getText().toString())) {
				tVLCD.setText(pervoechislo.substring(0,
						pervoechislo.length() - 1));
			}
			pervoechisloR = tVR.getText().toString();
			if (!TextUtils.isEmpty(tVR.getText().toString())) {
				tVR.setText(pervoechisloR.substring(0,
						pervoechisloR.length() - 1));
			}
			tVLCD.setFilters(new InputFilter[] { filter });
			tVR.setFilters(new InputFilter[] { filter });
		}
		// Returning false leaves the long press unconsumed, so Android can still deliver a click
		// to onClick when the finger lifts; the empty checks there make that click harmless.
		return false;
	}
}
