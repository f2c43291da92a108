/*
 * Decodes the colour bands picked on a RcView into a resistance, or, with a nonzero "res" intent
 * extra, into an inductance in µH or mH, and draws the chosen bands on a ResistorView. The band
 * count set in isCheck is kept in line and decides, in colorSelection, which positions of
 * rcView.getColorHash() become digits, multiplier, tolerance and ppm text on the LCD TextView. For
 * layouts 3 to 6 the text also gets the nearest E24 and E96 values from Convert and Belrodex when
 * the screen is taller than 320 pixels. Each bitmap the ResistorView hands back is cached under a
 * rising integer key with its LCD text in resistorData, and historyButtonClick swaps the colour
 * picker for a list of that history. A banner ad is requested only when
 * isRequestLocationInEeaOrUnknown returns false, and it is shown once it loads.
 */
package ixnotor.rc;

import ConsentInformation.MyConsentInformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.LruCache;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.util.ArrayList;

import quanerel.PreferencesReklama;

import mivaro.ButtonListener;
import mivaro.ImageAdapter;
import mivaro.RcView;
import mivaro.ResistorView;

import belrodex.Convert;
import belrodex.Belrodex;

public class ActivityResistorColor extends AppCompatActivity implements ButtonListener, RcView.ColorButtonListener{

	/**
	 * Collects the digit colour indices of the current reading as decimal text, e.g. indices 4 and
	 * 7 give "47"; the local convert clears it after use.
	 */
	StringBuilder sb;
	StringBuilder sbResult;
	/**
	 * Holds the nearest E24/E96 suffix of one reading and is emptied at the end of each
	 * colorSelection.
	 */
	StringBuilder sbResultE;
	/**
	 * Fed the same digits as sb before convertFloat turns them into the number used for the
	 * E-series lookup.
	 */
	StringBuilder sbE24_96;
    private Convert convertC;
    /**
     * Screen height in pixels, read once in onCreate; it sizes the band row and colour picker and
     * decides whether the E-series suffix is shown.
     */
    private int height;
    private final String TAG = "ActResColor";
    //reklama
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * Cleared by each ad load failure code handled in the listener and set back to true on every
     * onResume.
     */
    private boolean banner;
    private PreferencesReklama preferencesReklama;
    private LinearLayout linLayAdview;

	/**
	 * Tolerance labels indexed by the colour index at hash position 4; empty strings mark colours
	 * with no tolerance in the current mode.
	 */
	String[] procent;
	/**
	 * Temperature-coefficient labels indexed by the colour index at hash position 5, used only on
	 * six-band readings and followed by the ppm string.
	 */
	String[] temp;

	//ведение истории
    private LruCache<Integer, Bitmap> mMemoryCache;
	/**
	 * Visible only while the history list is shown; tapping it hides both and brings back the
	 * colour picker.
	 */
	private FloatingActionButton floatingActionButton;
	ImageAdapter imageAdapter;
	/**
	 * LCD texts of saved readings, added in the same order as the cache keys are handed out.
	 */
	ArrayList<String> resistorData;
	private ListView listView;

	/**
	 * Next cache key; it only grows, so no two saved bitmaps share a key.
	 */
	private Integer keyBitmap =0;
	private Belrodex belrodex;

    //LAYOUT
    ResistorView resistorView;
    RcView rcView;
    TextView tVLCD;
    LinearLayout LvLcD;

    /**
     * 0 selects resistor mode; any other value from the "res" extra selects inductance mode with
     * its own defaults, tolerance table and µH/mH units.
     */
    private int attribute=0;
    /**
     * Current band layout: 3 to 6 read the hash from position 0, 7 and 8 from position 1; the
     * switches in isCheck and colorSelection handle only 3 through 8.
     */
    private int line=3;

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        attribute=i.getIntExtra("res",0);
        setContentView(R.layout.activity_main_new);
        //создаем кеш для хранения картинок резисторов
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        // The budget is an eighth of the heap limit in kilobytes, e.g. a 256 MB limit is 262144 KB
        // and gives a 32768 KB cache.
        final int cacheSize = maxMemory/8;

        mMemoryCache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                // Entries are weighed in kilobytes to match the unit of cacheSize, so eviction
                // starts once stored bitmaps exceed that budget.
                return bitmap.getByteCount() / 1024;
            }
        };
        //связь с классом расчетов
            convertC = new Convert(this);
            belrodex =new Belrodex();

            // реклама
            preferencesReklama = new PreferencesReklama(this,false);
            preferencesReklama.flag(false, true);
             //вывод истории
        this.floatingActionButton =findViewById(R.id.fab_2);
        // The FAB and history list start hidden; historyButtonClick reveals them together.
        floatingActionButton.setVisibility(View.GONE);
        this.listView = findViewById(R.id.listView);
        listView.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(view -> {
            listView.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
            rcView.setVisibility(View.VISIBLE);
        });

        //BANNER
            this.linLayAdview = findViewById(R.id.LinLayAdview);
        mAdView = findViewById(R.id.adView);
        String publisherIds=getString(R.string.publisherIds);
            MyConsentInformation myConsentInformation=new MyConsentInformation(this,publisherIds,mAdView,false);
            // The request is built and loaded only when the consent helper reports a location
            // outside the EEA that is known.
            if (!myConsentInformation.isRequestLocationInEeaOrUnknown())
            {
                adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        // The banner area stays hidden until onAdLoaded shows it, so a skipped or failed request
        // leaves no empty strip.
        linLayAdview.setVisibility(View.GONE); mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linLayAdview.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each of these four error codes clears banner; any other code leaves it as it
                // was.
                if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
                {
                    banner=false;
                }
                if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
                {
                    banner=false;
                }
                if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
                {
                    banner=false;
                }
                if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
                {
                    banner=false;
                }}});

        //размеры экранов
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        height =displayMetrics.heightPixels;
        //выделение памяти
        this.sb = new StringBuilder();
        this.sbResult = new StringBuilder();
        this.sbResultE = new StringBuilder();
        this.sbE24_96= new StringBuilder();

        //массив процента

        if(attribute==0)
        {
            procent = new String[]{"", getString(R.string._1_0), getString(R.string._2_0), "", "", getString
                    (R.string._05), getString(R.string._025), getString(R.string._01), getString(R.string._005), "",
                    getString(R.string._5_0), getString(R.string._10_0)};
        }
        else
        {
            // In inductance mode only positions 0, 10 and 11 carry a tolerance label.
            procent = new String[]{getString(R.string._20_), "", "", "", "", "","", "", "", "" ,
                    getString(R.string._5_0), getString(R.string._10_0)};
        }
        //массив ppm
        temp = new String[]{"", getString(R.string._100), getString(R.string._50), getString(R.string._15), getString
                (R.string._25), "",  getString(R.string._10), getString(R.string._5), "", getString(R.string._1),"","" };

        ///////////////////////////////////////////////////////////
        //ЦЕНТРАЛЬНЫЙ LAYOUT
        //изменения размеров
        LinearLayout lLStripes =findViewById(R.id.line1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lLStripes.getLayoutParams();
        // The band row gets a seventh of the screen height and the colour picker 1/1.8 of it, e.g.
        // 1920 px gives 274 px and 1066 px.
        params.height = height /7;
        ConstraintLayout lLColor =findViewById(R.id.LinLayoutColor);
        LinearLayout.LayoutParams paramsColor = (LinearLayout.LayoutParams) lLColor.getLayoutParams();
        paramsColor.height = (int) (height/1.8F);
        //получение UI резистора и LcD
        LvLcD = findViewById(R.id.LvLcD);
        tVLCD=findViewById(R.id.tVLCD_R);

    	this.resistorView = findViewById(R.id.resistorView);
        resistorView.setAttribute(attribute);
    	//по умолчанию - 3-линейный резистор, первая установка,выбираем линию по умолчанию
        if(attribute==0)
        {
            // Resistor mode opens as a 3-band reading drawn with colours 2, 1, 2, matching
            // rcView.setLine(3) below.
            resistorView.setLineSet(3);
            resistorView.colorLine_3(2,1,2);
            line=3;
        }else
        {
            // Inductance mode opens as layout 7; the preset text is what convert gives for digits
            // 1 and 2 with multiplier index 2: "12" times 100 is 1200, which is at least 1000, so
            // 1200/1000 prints "1.2 mH".
            resistorView.setLineSet(7);
            resistorView.colorLine_3(1,2,2);
            line=7;
            tVLCD.setText("1.2 mH");
        }

    	// The resistor view calls back into this activity through ButtonListener, and rcView (224)
    	// through ColorButtonListener.
    	resistorView.setButtonListener(this);

    	this.rcView = findViewById(R.id.rcView);
        rcView.setAttribute(this,attribute);
        if(attribute==0)
        {
            rcView.setLine(3);
            line=3;
        }
        else
        {
            rcView.setLine(7);
            line=7;
        }
    	rcView.setColorButtonListener(this);

    	this.resistorData = new ArrayList<String>();
    	// The adapter gets the same cache and list that the bitmap callback below fills before it
    	// calls notifyDataSetChanged.
    	this.imageAdapter = new ImageAdapter(this, this.mMemoryCache,resistorData);

    	listView.setAdapter(imageAdapter);

    	resistorView.setBitmapSave(bitmap -> {
            // Only texts longer than two characters are saved, so the single space isCheck puts on
            // the LCD, or an empty text, never enters the history.
            if(String.valueOf(tVLCD.getText()).length()>2)
            {
                // The key is read before the increment, so keys run 0, 1, 2 and so on, in step
                // with resistorData.
                Integer key = keyBitmap;
                keyBitmap++;
                addBitmapToMemoryCache(key, bitmap);
                resistorData.add(String.valueOf(tVLCD.getText()));
                imageAdapter.notifyDataSetChanged();
            }

        });
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        mAdView.resume();
        if(!banner)
        {
            banner= true;
        }
    }

    @Override
    protected void onPause()
    {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        mAdView.destroy();
        super.onDestroy();
    }

	///////////////////////////////////////////////////////
	//вызывается при выборе числа полос резистора
	@Override
	public void isCheck(int line) 
	{
		// Runs when a band count is chosen: it stores the count, passes it to both views and
		// redraws the resistor from colours rcView already holds, without computing a value; a
		// count outside 3 to 8 only changes line and blanks the LCD.
		this.resistorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

		this.resistorView.setLineSet(line);
		this.line = line;

		// The LCD is blanked to one space, which the bitmap-save callback treats as too short to
		// store.
		this.tVLCD.setText(" ");

		switch(this.line)
		{
	    	// Layouts 3 and 4 draw hash positions 0, 1 and 3 (plus 4), skipping position 2, which
	    	// colorSelection uses as the third digit from 5 bands up.
	    	case 3: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_3(this.rcView.getColorHash().get(0),
	    																  this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(3));	
	    	break;
	    	
	    	case 4: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_4(this.rcView.getColorHash().get(0),
	    																  this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(3),
	    																  this.rcView.getColorHash().get(4));	
	    	break;
	    	
	    	case 5: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_5(this.rcView.getColorHash().get(0),
	    																  this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(2),
	    																  this.rcView.getColorHash().get(3),
	    																  this.rcView.getColorHash().get(4));	
	    	break;
	    	
	    	case 6: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_6(this.rcView.getColorHash().get(0),
	    																  this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(2),
	    																  this.rcView.getColorHash().get(3),
	    																  this.rcView.getColorHash().get(4),
	    																  this.rcView.getColorHash().get(5));	
	    	break;
	    	
	    	// Layouts 7 and 8 read from position 1, so position 0 of the hash is never drawn in
	    	// them.
	    	case 7: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_3(this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(2),
	    																  this.rcView.getColorHash().get(3));		
	    	break;
	    	
	    	case 8: 
	    									this.rcView.setLine(this.line);
	    									this.resistorView.colorLine_4(this.rcView.getColorHash().get(1),
	    																  this.rcView.getColorHash().get(2),
	    																  this.rcView.getColorHash().get(3),
	    																  this.rcView.getColorHash().get(4));	
	    	break;
		}
	}

	/**
	 * Recomputes the reading after any colour change; both parameters are ignored, and the stored
	 * line decides which hash positions are read.
	 */
	@Override
	public void colorSelection(int line_rsLine, int line) 
	{
		Float kod=0.0f;
		this.rcView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        Log.d(TAG, "Line= " + String.valueOf(this.line));
		switch(this.line)
		{
	    	// Layouts 3 and 4 use digits at positions 0 and 1, the multiplier at 3 and the
	    	// tolerance at 4, even for three bands.
	    	case 3: 											this.resistorView.colorLine_3(this.rcView.getColorHash().get(0),
																							  this.rcView.getColorHash().get(1),
																							  this.rcView.getColorHash().get(3));
	    															sb.append(this.rcView.getColorHash().get(0));
	    															sb.append(this.rcView.getColorHash().get(1));
	    															// The digits are copied so convertFloat works on its
	    															// own builder while sb goes to convertC.convert for
	    															// the display text.
	    															sbE24_96.append(sb);
	    															kod = convertC.convertFloat(sbE24_96,this.rcView.getColorHash().get(3));
	    															//сравнение с табличными значениями
	    															sbResultE.append('\n');
	    															sbResultE.append(getString(R.string.nearest_value));
	    															sbResultE.append(getString(R.string.E24));
	    															// The same value is matched against Belrodex's E24
	    															// table and then its E96 table, both joined into one
	    															// suffix after a newline.
	    															sbResultE.append(convertC.resistorE24(kod, belrodex.getResistorValueE24(), true));
	    															sbResultE.append("; ");
	    															sbResultE.append(getString(R.string.E96));
	    															// Once complete, the suffix is appended only when
	    															// height exceeds 320 px; shorter screens show just
	    															// value and tolerance.
	    															sbResultE.append(convertC.resistorE24(kod,belrodex.getResistorValueE96(),false));
	    															//добавление
	    															if(height >320) tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("%").append(sbResultE));
	    															else tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("%"));
	    	break;
	    	
	    	case 4: 											this.resistorView.colorLine_4(this.rcView.getColorHash().get(0),
	    																					 	  this.rcView.getColorHash().get(1),
	    																					 	  this.rcView.getColorHash().get(3),
	    																					 	  this.rcView.getColorHash().get(4));
	    															sb.append(this.rcView.getColorHash().get(0));
	    															sb.append(this.rcView.getColorHash().get(1));
	    															sbE24_96.append(sb);
	    															kod = convertC.convertFloat(sbE24_96,this.rcView.getColorHash().get(3));
	    															//сравнение с табличными значениями
	    															sbResultE.append('\n');
	    															sbResultE.append(getString(R.string.nearest_value));
	    															sbResultE.append(getString(R.string.E24));
	    															sbResultE.append(convertC.resistorE24(kod, belrodex.getResistorValueE24(), true));
	    															sbResultE.append("; ");
	    															sbResultE.append(getString(R.string.E96));
	    															sbResultE.append(convertC.resistorE24(kod,belrodex.getResistorValueE96(),false));
	    															//добавим
	    															if(height >320) tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("%").append(sbResultE));
	    															else tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("%"));
	    	break;
	    	
	    	// Layouts 5 and 6 add position 2 as a third digit, e.g. 4, 7, 0 gives "470";
	    	// multiplier and tolerance stay at positions 3 and 4.
	    	case 5: 												this.resistorView.colorLine_5(this.rcView.getColorHash().get(0),
	    																						  this.rcView.getColorHash().get(1),
	    																						  this.rcView.getColorHash().get(2),
	    																						  this.rcView.getColorHash().get(3),
	    																						  this.rcView.getColorHash().get(4));
	    															sb.append(this.rcView.getColorHash().get(0));
	    															sb.append(this.rcView.getColorHash().get(1));
	    															sb.append(this.rcView.getColorHash().get(2));
	    															sbE24_96.append(sb);
	    															kod = convertC.convertFloat(sbE24_96,this.rcView.getColorHash().get(3));
	    															//сравнение с табличными значениями
	    															sbResultE.append('\n');
	    															sbResultE.append(getString(R.string.nearest_value));
	    															sbResultE.append(getString(R.string.E24));
	    															sbResultE.append(convertC.resistorE24(kod, belrodex.getResistorValueE24(), true));
	    															sbResultE.append("; ");
	    															sbResultE.append(getString(R.string.E96));
	    															sbResultE.append(convertC.resistorE24(kod,belrodex.getResistorValueE96(),false));
	    															//добаление
	    															if(height >320) tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("%").append(sbResultE));
	    															else tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).
	    																	append(" ").append(this.procent[this.rcView.getColorHash().get(4)]).append("%"));
	    	break;
	    	
	    	// Six bands also append the ppm label from temp at position 5, after "% " instead of
	    	// "%".
	    	case 6: 												this.resistorView.colorLine_6(this.rcView.getColorHash().get(0),
	    																						  this.rcView.getColorHash().get(1),
	    																						  this.rcView.getColorHash().get(2),
	    																						  this.rcView.getColorHash().get(3),
	    																						  this.rcView.getColorHash().get(4),
	    																						  this.rcView.getColorHash().get(5));
	    															sb.append(this.rcView.getColorHash().get(0));
	    															sb.append(this.rcView.getColorHash().get(1));
	    															sb.append(this.rcView.getColorHash().get(2));
	    															sbE24_96.append(sb);
	    															kod = convertC.convertFloat(sbE24_96,this.rcView.getColorHash().get(3));
	    															//сравнение с табличными значениями
	    															sbResultE.append('\n');
	    															sbResultE.append(getString(R.string.nearest_value));
	    															sbResultE.append(getString(R.string.E24));
	    															sbResultE.append(convertC.resistorE24(kod, belrodex.getResistorValueE24(), true));
	    															sbResultE.append("; ");
	    															sbResultE.append(getString(R.string.E96));
	    															sbResultE.append(convertC.resistorE24(kod,belrodex.getResistorValueE96(),false));
	    															//добавление
	    															if(height >320) tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("% ").append(this.temp
	    																	[this.rcView.getColorHash().get(5)]).append(getString(R.string.ppm)).append(sbResultE));
	    															else tVLCD.setText(convertC.convert(sb,this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    																	[this.rcView.getColorHash().get(4)]).append("% ").append(this.temp
	    																	[this.rcView.getColorHash().get(5)]).append(getString(R.string.ppm)));
	    	break;
	    	
	    	// Layouts 7 and 8 use this activity's convert, which picks units from attribute and
	    	// clears sb; no E-series suffix is built, and only layout 8 adds a tolerance from
	    	// position 4.
	    	case 7: 										this.resistorView.colorLine_3(this.rcView.getColorHash().get(1),
	    																				  this.rcView.getColorHash().get(2),
	    																				  this.rcView.getColorHash().get(3));
	    	
	    													sb.append(this.rcView.getColorHash().get(1));
	    													sb.append(this.rcView.getColorHash().get(2));
	    													tVLCD.setText(convert(sb, this.rcView.getColorHash().get(3)));
	    	break;
	    	
	    	case 8: 										this.resistorView.colorLine_4(this.rcView.getColorHash().get(1),
	    																				  this.rcView.getColorHash().get(2),
	    																				  this.rcView.getColorHash().get(3),
	    																				  this.rcView.getColorHash().get(4));

	    													sb.append(this.rcView.getColorHash().get(1));
	    													sb.append(this.rcView.getColorHash().get(2));
	    													tVLCD.setText(convert(sb, this.rcView.getColorHash().get(3)).append(" ").append(this.procent
	    															[this.rcView.getColorHash().get(4)]).append("%"));
	    	break;
		}
		//удаление буфера
		try{
			// Emptying the suffix here lets the next reading start a fresh one.
			this.sbResultE.delete(0, sbResultE.length());
		}catch(Exception e){}
	}

	@Override
	public void historyButtonClick() 
	{
		// The views swap only while the picker is visible, so a second tap with the list open just
		// refreshes it.
		if(this.rcView.getVisibility() == View.VISIBLE)
		{
			rcView.setVisibility(View.GONE);
			this.floatingActionButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
		imageAdapter.notifyDataSetChanged();
	}

	/////////////////////////////////////////////////////////////
	//преобразование контрольного результата в строковое значение
	public StringBuilder convert(StringBuilder text, int flavor)
    {
		// Parses the digit text, scales it by the multiplier index and adds a unit, e.g. "47" with
		// index 3 gives 47000, which is over 1000 and up to 10^6, so 47000/1000 prints "47.0 KOm".
		StringBuilder result = new StringBuilder();

		double convert = 0.0;
		// buffer
		try{
            result.delete(0, result.length());	}
        catch(Exception e){}

        // text must hold a number Double.valueOf can parse; an empty builder throws
        // NumberFormatException, which is not caught here.
        convert = Double.valueOf(String.valueOf(text));
        // Indices 0 to 9 multiply by 10 to that power, 10 and 11 by 0.1 and 0.01; any other index
        // leaves the value unscaled.
        switch(flavor)
        {
            case 0: convert = convert * 1;
                break;
            case 1: convert = convert * 10;
                break;
            case 2: convert = convert * 100;
                break;
            case 3: convert = convert * 1000;
                break;
            case 4: convert =  convert * 10000;
                break;
            case 5: convert = convert * 100000;
                break;
            case 6: convert = convert * 1000000;
                break;
            case 7: convert = convert * 10000000;
                break;
            case 8: convert = convert * 100000000;
                break;
            case 9: convert = convert * 1000000000;
                break;
            case 10: convert = convert * 0.1;
                break;
            case 11: convert = convert * 0.01;
                break;
        }
		//проверка размерности
        if(attribute==0)
        {
            // Ом
            if (convert <= 1000) {
                // Values up to and including 1000 stay in ohms, printed in plain decimal form.
                result.append(BigDecimal.valueOf(convert).toPlainString());
                deleteZero(result);
                result.append(" Om");
            }
            //кОм
            if (convert > 1000 && convert <= 1000000) {
                convert = convert / 1000;
                result.append(convert);
                deleteZero(result);
                result.append(" KOm");
            }
            //МОм
            if (convert > 1000000 && convert <= 1000000000000L) {
                // The megohm range ends at 10^12; a larger value matches no branch and the
                // returned builder stays empty.
                convert = convert / 1000000;
                result.append(convert);
                deleteZero(result);
                result.append(" MOm");
            }
        } else
        {
            //uH
            if(convert < 1000) {
                // Below 1000 the value prints in µH; 1000 and above is divided by 1000 and printed
                // in mH, e.g. 1200 gives "1.2 mH".
                result.append(BigDecimal.valueOf(convert).toPlainString());
                deleteZero(result);
                result.append(" \u00b5H");
            }
            else//mH
            {
                convert = convert/1000;
                result.append(convert);
                deleteZero(result);
                result.append(" mH");
            }
        }
		//удаляем данное
		try{
            // Clearing the caller's builder here makes sb start empty on the next colorSelection
            // for layouts 7 and 8.
            text.delete(0, text.length());	}
        catch(Exception e){}
		return result;
	}
	
	//обрезка до двух знаков после точки (без точки остаются первые два символа)
	public StringBuilder deleteZero(StringBuilder text)
    {
		// Cuts the text two characters past the first dot without rounding, e.g. "123.4567"
		// becomes "123.45" and "1.239" becomes "1.23"; "47.0" is short enough to stay.
		int dot = -1;
		for(int i =0; i<text.length(); i++)
		{
			if(text.charAt(i) == '.')
			{
				dot = i;
				break;
			}
		}
		if((dot+3)<text.length())
		{
			text.delete(dot+3,text.length());	
		}
		return text;
	}

	//для работы с картинками резисторов
	public void addBitmapToMemoryCache(Integer key, Bitmap bitmap) {
		// An existing entry under the key is kept, not replaced.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(Integer key) {
		// Returns null for a key that was never stored or has been evicted.
		return mMemoryCache.get(key);
	}

}
