/*
 * Draws a resistor or an inductor with colour bands and a fading mirror reflection, and places up
 * to four radio-style check boxes beside it. The field attribute picks the mode: 0 draws a
 * resistor, any other value draws an inductor. The composite image is built once and cached in
 * bitmapWithReflection, and the public setters clear it so the next onDraw rebuilds it. Each draw
 * method also sets RectFBitmapCeck, and drawCheckBox positions its boxes and hit rectangles from
 * that, so the body must always be drawn first. onTouchEvent keeps one box selected at a time and
 * reports the choice to a ButtonListener.
 */
package mivaro;

import ixnotor.rc.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ResistorView extends View {	
	/**
	 * Cached composite: the body with its bands on top and the faded mirror below, 1.5 times the
	 * body height; null means it must be rebuilt.
	 */
	private Bitmap bitmapWithReflection; // отражение
	/**
	 * Body image scaled to measuredWidth by measuredWidth/4; it is only used while the composite
	 * is built.
	 */
	private Bitmap originalImage; 	// реф
	
	private int measuredWidth;
	private int measuredHeight; // размеры канвы
	
	/**
	 * Set when ACTION_DOWN hits a box, so a later move or other event clears the pressed look only
	 * once.
	 */
	private boolean boolInvalidate = false;	
	
	private Paint paintText; // кисть
	private Rect rectText;
	private String checkText_1;
	private String checkText_2;
	private String checkText_3;
	private String checkText_4;	

	private RectF rectCheck_4;
	private RectF rectCheck_3;
	private RectF rectCheck_2;
	private RectF rectCheck_1;
	
	/**
	 * Screen rectangle of the half-scale composite, written by each draw method and read by
	 * drawCheckBox to place the boxes.
	 */
	private RectF RectFBitmapCeck;
	
	private Bitmap bitmapCheckOn;
	private Bitmap bitmapCheckOff;
	private Bitmap bitmapCheckOnPress;
	private Bitmap bitmapCheckOffPress;

	/**
	 * True while a finger is down, so the selected box is drawn with its pressed bitmap.
	 */
	private boolean checkFokus = false;
	
	/**
	 * Exactly one of these four flags is set by each hit in onTouchEvent; the first box starts
	 * selected.
	 */
	private boolean check_1 = true;
	private boolean check_2 = false;
	private boolean check_3 = false;
	private boolean check_4 = false;
	
	private Point pointCenter;

	/**
	 * Number of bands: 3 to 6 draw resistor bands and 7 or 8 draw three or four inductor bands;
	 * any other value draws the bare body.
	 */
	private int lineSet;
	/**
	 * Colour indices used to pick a colour column or drawable; for both modes they must stay
	 * within 0 to 11.
	 */
	private int colorLine_1;
	private int colorLine_2;
	private int colorLine_3;
	private int colorLine_4;
	private int colorLine_5;
	private int colorLine_6;
	
	private ButtonListener buttonListrner;
	/**
	 * Mode read from styleable index 0 (default 0); 0 means resistor and enables the second pair
	 * of boxes.
	 */
	private int attribute;
	
	private final String TAG = "resistorView";
	
	/**
	 * Built only from code, so attribute keeps its default of 0 (resistor mode).
	 */
	public ResistorView(Context context) {
		super(context);
		init(context);
	}
	
	public ResistorView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		// The TypedArray is recycled straight after the single value is read.
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.resistor_inductor);
		attribute = attr.getInteger(0, 0);
		attr.recycle(); 
	    init(context);
	}
	
	public ResistorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.resistor_inductor);
		attribute = attr.getInteger(0, 0);
		attr.recycle(); 
		init(context);
	}
	
	private void init(Context context){
		
		// получаем параметры устройства
		Resources resources = context.getResources();
		// Density scales the label text size, so 12 becomes 24 px on a density-2 screen.
		float dpI = resources.getDisplayMetrics().density;

		// установливаем значения поумолчания, что бы не вызвать изображение без заданых цветов
		
		checkText_1 = resources.getString(R.string.check_1);
		checkText_2 = resources.getString(R.string.check_2);
		checkText_3 = resources.getString(R.string.check_3);
		checkText_4 = resources.getString(R.string.check_4);
		
		buttonListrner = null;
		colorLine_1 = 2;
		colorLine_2 = 1;
		colorLine_3 = 2;
		colorLine_4 = 1;
		colorLine_5 = 1;
		colorLine_6 = 0;
		
		RectFBitmapCeck = new RectF();
		
		rectCheck_1 = new RectF();	
		rectCheck_2 = new RectF();
		rectCheck_3 = new RectF();
		rectCheck_4 = new RectF();
		
		rectText = new Rect();
		paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintText.setTextSize(12 * dpI);
		// Only the first label is measured, and rectText sets the offset and vertical centring for
		// every label.
		paintText.getTextBounds(checkText_1, 0, checkText_1.length(), rectText);
		
		// The pressed-off bitmap is decoded here, but drawCheckBox draws only the on, off and
		// pressed-on bitmaps.
		bitmapCheckOn = BitmapFactory.decodeResource(getResources(), R.drawable.apptheme_btn_radio_on_holo_light);
		bitmapCheckOff = BitmapFactory.decodeResource(getResources(), R.drawable.apptheme_btn_radio_off_holo_light);
		bitmapCheckOnPress = BitmapFactory.decodeResource(getResources(), R.drawable.apptheme_btn_radio_on_pressed_holo_light);
		bitmapCheckOffPress = BitmapFactory.decodeResource(getResources(), R.drawable.apptheme_btn_radio_off_pressed_holo_light);
	}	
	 
	/**
	 * EXACTLY and AT_MOST both return the full spec size, so the view fills whatever space it is
	 * offered; UNSPECIFIED gives 200 px.
	 */
	private int measure(int measureSpec){
		
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if(specMode == MeasureSpec.EXACTLY){
			result = specSize;
			
		}else if(specMode == MeasureSpec.AT_MOST){
			result = specSize;					
			
		} else {
			result = 200;
		}
		
		return result;
	}
		
	/**
	 * Stores both sizes in fields because the draw methods scale every bitmap from measuredWidth
	 * and getMeasuredHeightResistor returns measuredHeight.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredWidth = measure(widthMeasureSpec); 
		measuredHeight = measure(heightMeasureSpec);
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	
	/**
	 * Check boxes are drawn after the body because their positions come from the RectFBitmapCeck
	 * the body draw has just set.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if(attribute == 0){
			drawResistor(canvas);
		}else {
			drawInductor(canvas);
		}
		drawCheckBox(canvas);
	}
	
	private void drawResistor(Canvas canvas){
		
		// Everything inside this block runs only when the cache is empty, which is after
		// construction or after bitmapRecycle.
		if(bitmapWithReflection == null){			
			// размеры полосы 
			int widthColorLineRes = (measuredWidth * 3)/100;
			
			// битмапы
			Bitmap bitmapColorLineRes_1 = BitmapFactory.decodeResource(getResources(), R.drawable.res_polos_a);
			Bitmap bitmapColorLineRes = BitmapFactory.decodeResource(getResources(), R.drawable.res_polos_litl);
			
			// The first and sixth bands come from res_polos_a and the middle ones from
			// res_polos_litl; each strip is cut to one colour column and scaled to 3% of the width
			// by the body height.
			Bitmap res_1 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes_1, colorLine_1), widthColorLineRes, measuredWidth/4, true);
			Bitmap res_2 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes, colorLine_2), widthColorLineRes, measuredWidth/4, true);
			Bitmap res_3 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes, colorLine_3), widthColorLineRes, measuredWidth/4, true);
			Bitmap res_4 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes, colorLine_4), widthColorLineRes, measuredWidth/4, true);
			Bitmap res_5 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes, colorLine_5), widthColorLineRes, measuredWidth/4, true);
			Bitmap res_6 = Bitmap.createScaledBitmap(bitmapCutColor(bitmapColorLineRes_1, colorLine_6), widthColorLineRes, measuredWidth/4, true);
			
			// With measuredWidth 400 the body becomes 400x100 and each band 12x100, so the
			// composite will be 400x150.
			originalImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resistor_null), measuredWidth, measuredWidth/4, true);
						
			final int wRes = originalImage.getWidth();
			final int hRes = originalImage.getHeight();
			
			final int wColor = res_1.getWidth();
			final int hColor = res_1.getHeight();
			
			// Band x positions are fixed fractions of the body width; with width 400 the first
			// band sits at about 87.8 px.
			final float xRes_1 = originalImage.getWidth() * 0.2194444f;
			final float xRes_2;
			final float xRes_3;
			final float xRes_4;
			final float xRes_5;
			final float xRes_6;			
			
			// Five and six band layouts use six slots packed closer together, while three and four
			// bands use wider spacing and leave slots 5 and 6 at zero.
			if(lineSet == 6 || lineSet == 5){
				xRes_2 = originalImage.getWidth() * 0.333333f;
				xRes_3 = originalImage.getWidth() * 0.433333f;
				xRes_4 = originalImage.getWidth() * 0.530555f;
				xRes_5 = originalImage.getWidth() * 0.630555f;
				xRes_6 = originalImage.getWidth() * 0.75f;
			} else {
				xRes_2 = originalImage.getWidth() * 0.352777f;
				xRes_3 = originalImage.getWidth() * 0.486111f;
				xRes_4 = originalImage.getWidth() * 0.619444f;
				xRes_5 = 0;
				xRes_6 = 0;				
			}
			
			Matrix matrix = new Matrix();
			// The vertical flip combined with taking only the lower half of each bitmap yields a
			// mirrored strip half the height of the source.
			matrix.preScale(1.0f, -1.0f);
			
			// Создаем отражение
			Bitmap reflectionResistor = Bitmap.createBitmap(originalImage, 0, hRes/2, wRes, hRes/2, matrix, true);
			// Reflections are cut from the band strips before those strips are recycled further
			// down.
			Bitmap reflectionLine_1 = Bitmap.createBitmap(res_1, 0, hColor/2, wColor, hColor/2, matrix, true);
			Bitmap reflectionLine_2 = Bitmap.createBitmap(res_2, 0, hColor/2, wColor, hColor/2, matrix, true);
			Bitmap reflectionLine_3 = Bitmap.createBitmap(res_3, 0, hColor/2, wColor, hColor/2, matrix, true);
			Bitmap reflectionLine_4 = Bitmap.createBitmap(res_4, 0, hColor/2, wColor, hColor/2, matrix, true);
			Bitmap reflectionLine_5 = Bitmap.createBitmap(res_5, 0, hColor/2, wColor, hColor/2, matrix, true);
			Bitmap reflectionLine_6 = Bitmap.createBitmap(res_6, 0, hColor/2, wColor, hColor/2, matrix, true);
			
			// ARGB_8888 keeps an alpha channel, which the DST_IN gradient below needs to fade the
			// reflection.
			bitmapWithReflection = Bitmap.createBitmap(wRes, hRes + hRes/2, Bitmap.Config.ARGB_8888);
			
			Canvas canvasResistor = new Canvas(bitmapWithReflection);
			
			// Рисуем оригинальное изображение
			canvasResistor.drawBitmap(originalImage, 0, 0, null);
						
			// The nested checks draw bands cumulatively: 3 draws bands 1 to 3, and each higher
			// count adds one more band.
			if(lineSet == 3 || lineSet == 4 || lineSet == 5 || lineSet == 6){
				canvasResistor.drawBitmap(res_1, xRes_1, 0, null);
				canvasResistor.drawBitmap(res_2, xRes_2, 0, null);
				canvasResistor.drawBitmap(res_3, xRes_3, 0, null);
				if(lineSet == 4 || lineSet == 5 || lineSet == 6){
					canvasResistor.drawBitmap(res_4, xRes_4, 0, null);
					if(lineSet == 5 || lineSet == 6){
						canvasResistor.drawBitmap(res_5, xRes_5, 0, null);
						if(lineSet == 6){
							canvasResistor.drawBitmap(res_6, xRes_6, 0, null);
						}
					}
				}
			}
			
			// The quarter-size sample is taken after the bands are drawn but before the reflection
			// is added, so it shows only the upright image on a transparent lower third.
			Bitmap bitmapSample = Bitmap.createScaledBitmap(bitmapWithReflection, bitmapWithReflection.getWidth() / 4, bitmapWithReflection.getHeight() / 4, true);
			
			// bitmapSave is set only through setBitmapSave, which has to happen before the first
			// draw reaches this line.
			bitmapSave.createBitmapSave(bitmapSample);
						
			//Освобождаем память
			originalImage.recycle();
			res_1.recycle();
			res_2.recycle();
			res_3.recycle();
			res_4.recycle();
			res_5.recycle();
			res_6.recycle();
			bitmapColorLineRes_1.recycle();
			bitmapColorLineRes.recycle();
			
			canvasResistor.drawRect(0, hRes, wRes, hRes + 0, new Paint());
			canvasResistor.drawBitmap(reflectionResistor, 0, hRes + 0, null);
						
			if(lineSet == 3 || lineSet == 4 || lineSet == 5 || lineSet == 6){
				canvasResistor.drawBitmap(reflectionLine_1, xRes_1, hRes + 0, null);
				canvasResistor.drawBitmap(reflectionLine_2, xRes_2, hRes + 0, null);
				canvasResistor.drawBitmap(reflectionLine_3, xRes_3, hRes + 0, null);
				if(lineSet == 4 || lineSet == 5 || lineSet == 6){
					canvasResistor.drawBitmap(reflectionLine_4, xRes_4, hRes + 0, null);
					if(lineSet == 5 || lineSet == 6){
						canvasResistor.drawBitmap(reflectionLine_5, xRes_5, hRes + 0, null);
						if(lineSet == 6){
							canvasResistor.drawBitmap(reflectionLine_6, xRes_6, hRes + 0, null);
						}
					}
				}
			}
			
			reflectionResistor.recycle();
			reflectionLine_1.recycle();
			reflectionLine_2.recycle();
			reflectionLine_3.recycle();
			reflectionLine_4.recycle();
			reflectionLine_5.recycle();
			reflectionLine_6.recycle();
			
			Paint shaderPaint = new Paint();
			
			// делаем градиент
			shaderPaint.setShader(new LinearGradient(0, originalImage.getHeight(), 0, bitmapWithReflection.getHeight() + 0, 
					0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
			// DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's
			// alpha, so the reflection fades from alpha 0x70 at the body edge to fully clear at
			// the bottom.
			shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			shaderPaint.setAntiAlias(true);
			shaderPaint.setFilterBitmap(true);
			canvasResistor.drawRect(0, hRes, wRes, bitmapWithReflection.getHeight() + 0, shaderPaint);
		}
		// The composite is drawn at half scale and centred horizontally; with width 400 and a
		// 400x150 composite it lands at x 100, y 18, size 200x75.
		Matrix matrix = new Matrix();
		matrix.postScale(0.5f, 0.5f);
		matrix.postTranslate(((measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4)), (bitmapWithReflection.getHeight() / 8));
		canvas.drawBitmap(bitmapWithReflection, matrix, null);
		
		// For that example the rectangle is (100, 18, 300, 93), which the check boxes are then
		// placed around.
		RectFBitmapCeck.set((measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4),
				(bitmapWithReflection.getHeight() / 8), 
				(measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4) + bitmapWithReflection.getWidth()*0.5f, 
				(bitmapWithReflection.getHeight() /8) + bitmapWithReflection.getHeight()*0.5f);  
	}
	
	/**
	 * Builds the inductor in the same steps as the resistor, except that every colour is a full
	 * body-sized drawable and the band is sliced out of it.
	 */
	private void drawInductor(Canvas canvas){
		if(bitmapWithReflection == null){
			
			// Exactly twelve drawables, indexed directly by the colorLine values, so any index
			// outside 0 to 11 throws.
			int[] colorLine = {R.drawable.l_back, R.drawable.l_braun, R.drawable.l_red,R.drawable.l_orang,
					R.drawable.l_yelow, R.drawable.green, R.drawable.l_blu, R.drawable.l_perp,
					R.drawable.l_ser, R.drawable.l_white, R.drawable.i_gold, R.drawable.l_serebro };
			
			originalImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.l), measuredWidth, measuredWidth/4, true);
			Bitmap color_1 = BitmapFactory.decodeResource(getResources(), colorLine[colorLine_1]);
			Bitmap color_2 = BitmapFactory.decodeResource(getResources(), colorLine[colorLine_2]);
			Bitmap color_3 = BitmapFactory.decodeResource(getResources(), colorLine[colorLine_3]);
			
			Bitmap color_4 = null;
			Bitmap color_41 = null;			
			
			// Colour images are scaled to the exact body size so that a slice taken at a band's x
			// offset lines up when drawn at that same x.
			Bitmap color_11 = Bitmap.createScaledBitmap(color_1, measuredWidth, measuredWidth/4, true);
			Bitmap color_21 = Bitmap.createScaledBitmap(color_2, measuredWidth, measuredWidth/4, true);
			Bitmap color_31 = Bitmap.createScaledBitmap(color_3, measuredWidth, measuredWidth/4, true);
			
			// Only the four-band layout (lineSet 8) decodes a fourth colour; for 7 it and its
			// reflection stay null and are skipped when recycling.
			if(lineSet > 7){
				color_4 = BitmapFactory.decodeResource(getResources(), colorLine[colorLine_4]);
				color_41 = Bitmap.createScaledBitmap(color_4, measuredWidth, measuredWidth / 4, true);
			}			
			
			final int wRes = originalImage.getWidth();
			final int hRes = originalImage.getHeight();
					
			Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			
			Bitmap reflectionResistor = Bitmap.createBitmap(originalImage, 0, hRes/2, wRes, hRes/2, matrix, true);
			Bitmap reflectionLine_1 = Bitmap.createBitmap(color_11, 0, hRes/2, wRes, hRes/2, matrix, true);
			Bitmap reflectionLine_2 = Bitmap.createBitmap(color_21, 0, hRes/2, wRes, hRes/2, matrix, true);
			Bitmap reflectionLine_3 = Bitmap.createBitmap(color_31, 0, hRes/2, wRes, hRes/2, matrix, true);
			Bitmap reflectionLine_4 = null;
			if(lineSet > 7){
				reflectionLine_4 = Bitmap.createBitmap(color_41, 0, hRes/2, wRes, hRes/2, matrix, true);
			}			
			
			// Same 1.5-height ARGB_8888 layout as the resistor composite.
			bitmapWithReflection = Bitmap.createBitmap(wRes, hRes + hRes/2, Bitmap.Config.ARGB_8888);
			
			Canvas canvasResistor = new Canvas(bitmapWithReflection);
			
			// Рисуем оригинальное изображение
			canvasResistor.drawBitmap(originalImage, 0, 0, null);
						
			if(lineSet == 7 || lineSet == 8){
				// Each band is a 3%-wide slice cut at lineLeftInductor's offset and drawn back at
				// that same offset on the body.
				canvasResistor.drawBitmap(bitmapCutColorInductor(color_11, 0), lineLeftInductor(0, color_11.getWidth()), 0, null);
				canvasResistor.drawBitmap(bitmapCutColorInductor(color_21, 1), lineLeftInductor(1, color_11.getWidth()), 0, null);
				canvasResistor.drawBitmap(bitmapCutColorInductor(color_31, 2), lineLeftInductor(2, color_11.getWidth()), 0, null);
				if(lineSet == 8){
					canvasResistor.drawBitmap(bitmapCutColorInductor(color_41, 3), lineLeftInductor(3, color_11.getWidth()), 0, null);
				}
			}
			
			// As with the resistor, the sample is taken before the reflection strip is drawn.
			Bitmap bitmapSample = Bitmap.createScaledBitmap(bitmapWithReflection, bitmapWithReflection.getWidth() / 4, bitmapWithReflection.getHeight() / 4, true);
			
			bitmapSave.createBitmapSave(bitmapSample);
						
			//Освобождаем память
			originalImage.recycle();
			color_11.recycle();
			color_21.recycle();
			color_31.recycle();
			color_1.recycle();
			color_2.recycle();
			color_3.recycle();
			
			if(color_4 != null){
				color_41.recycle();
				color_4.recycle();
			}
			
			canvasResistor.drawRect(0, hRes, wRes, hRes + 0, new Paint());
			canvasResistor.drawBitmap(reflectionResistor, 0, hRes + 0, null);
						
			if(lineSet == 7 || lineSet == 8){								
				// The reflected colour images are sliced with the same offsets, so the mirrored
				// bands line up under the upright ones.
				canvasResistor.drawBitmap(bitmapCutColorInductor(reflectionLine_1, 0), lineLeftInductor(0, reflectionLine_1.getWidth()), hRes + 0, null);
				canvasResistor.drawBitmap(bitmapCutColorInductor(reflectionLine_2, 1), lineLeftInductor(1, reflectionLine_2.getWidth()), hRes + 0, null);
				canvasResistor.drawBitmap(bitmapCutColorInductor(reflectionLine_3, 2), lineLeftInductor(2, reflectionLine_3.getWidth()), hRes + 0, null);
				if(lineSet == 8){
					canvasResistor.drawBitmap(bitmapCutColorInductor(reflectionLine_4, 3), lineLeftInductor(3, reflectionLine_1.getWidth()), hRes + 0, null);
				}				
			}
			
			reflectionResistor.recycle();
			reflectionLine_1.recycle();
			reflectionLine_2.recycle();
			reflectionLine_3.recycle();
			if(reflectionLine_4 != null)
				reflectionLine_4.recycle();
			
			Paint shaderPaint = new Paint();
			
			// делаем градиент
			shaderPaint.setShader(new LinearGradient(0, originalImage.getHeight(), 0, bitmapWithReflection.getHeight() + 0, 
					0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
			// Same DST_IN fade as the resistor: alpha goes from 0x70 down to zero across the
			// reflection area.
			shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			shaderPaint.setAntiAlias(true);
			shaderPaint.setFilterBitmap(true);
			canvasResistor.drawRect(0, hRes, wRes, bitmapWithReflection.getHeight() + 0, shaderPaint);
	    	}
	    	// Same half-scale, centred placement and RectFBitmapCeck calculation as drawResistor.
	    	Matrix matrix = new Matrix();
		matrix.postScale(0.5f, 0.5f);
		matrix.postTranslate(((measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4)), (bitmapWithReflection.getHeight() / 8));
		canvas.drawBitmap(bitmapWithReflection, matrix, null);
		
		RectFBitmapCeck.set((measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4),
				(bitmapWithReflection.getHeight() / 8), 
				(measuredWidth / 2) - (bitmapWithReflection.getWidth() / 4) + bitmapWithReflection.getWidth()*0.5f, 
				(bitmapWithReflection.getHeight() /8) + bitmapWithReflection.getHeight()*0.5f);  
	}
	
	/**
	 * Returns a band's left edge as a fixed fraction of the image width; with width 400, band 2
	 * starts at 214.4. An unknown number falls back to the band 0 position.
	 */
	private float lineLeftInductor(int number, int widthImage){
		float wi;
		switch(number){
		case 0:
			wi = widthImage * 0.33f;
			break;
		case 1:
			wi = widthImage * 0.43f;
			break;
		case 2:
			wi = widthImage * 0.536f;
			break;
		case 3:
			wi = widthImage * 0.632f;
			break;
			default:
				wi = widthImage * 0.33f;
				break;			
		}		
		return wi;
	}
	
	/**
	 * Boxes sit half a bitmap width outside the body's left and right edges, one bitmap height
	 * apart vertically. Boxes 2 and 4 exist only in resistor mode.
	 */
	private void drawCheckBox(Canvas canvas){
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// While pressed, a selected box shows its pressed-on bitmap and the others show the plain
		// off bitmap.
		if(checkFokus){
			
			// Box 1's left edge is the body's left minus 1.5 bitmap widths; with a 32 px bitmap
			// and body left 100 that is 52, and its top is 32/3 = 10.
			canvas.drawBitmap( check_1 ? bitmapCheckOnPress : bitmapCheckOff,
					RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
					bitmapCheckOn.getHeight()/3, paint);
			if(attribute == 0){
				canvas.drawBitmap( check_2 ? bitmapCheckOnPress : bitmapCheckOff, 
						RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
						bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3, paint);
				
				canvas.drawBitmap( check_4 ? bitmapCheckOnPress : bitmapCheckOff, 
						RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, 
						bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3, paint);
			}
			canvas.drawBitmap( check_3 ? bitmapCheckOnPress : bitmapCheckOff, 
					RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, bitmapCheckOn.getHeight()/3, paint);
		}else {			
			canvas.drawBitmap( check_1 ? bitmapCheckOn : bitmapCheckOff, 
					RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
					bitmapCheckOn.getHeight()/3, paint);
			if(attribute == 0){
				canvas.drawBitmap( check_2 ? bitmapCheckOn : bitmapCheckOff, 
						RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
						bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3, paint);
				
				canvas.drawBitmap( check_4 ? bitmapCheckOn : bitmapCheckOff, 
						RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, 
						bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3, paint);
			}
			canvas.drawBitmap( check_3 ? bitmapCheckOn : bitmapCheckOff, 
					RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, bitmapCheckOn.getHeight()/3, paint);			
		}
				
		// Hit rectangles are recomputed every draw from the same formulas used for drawing, so
		// touches match what is on screen after a resize or rebuild.
		rectCheck_1.set(
				RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
				bitmapCheckOn.getHeight()/3,
				RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2 + bitmapCheckOn.getWidth(), 
				bitmapCheckOn.getHeight()/3 + bitmapCheckOn.getHeight());
		// In inductor mode boxes 2 and 4 keep their initial empty RectF, and RectF.contains
		// returns false for an empty rectangle, so those boxes cannot be hit.
		if(attribute == 0){
			rectCheck_2.set(
					RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2, 
					bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3,
					RectFBitmapCeck.left - bitmapCheckOn.getWidth() - bitmapCheckOn.getWidth()/2 + bitmapCheckOn.getWidth(), 
					bitmapCheckOn.getHeight()*2 + bitmapCheckOn.getHeight()/3);
			
			rectCheck_4.set(
					RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, 
					bitmapCheckOn.getHeight() + bitmapCheckOn.getHeight()/3,
					RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2 + bitmapCheckOn.getWidth(), 
					bitmapCheckOn.getHeight()*2 + bitmapCheckOn.getHeight()/3);
		}		
		rectCheck_3.set(
				RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2, 
				bitmapCheckOn.getHeight()/3,
				RectFBitmapCeck.right + bitmapCheckOn.getWidth()/2 + bitmapCheckOn.getWidth(), 
				bitmapCheckOn.getHeight()/3 + bitmapCheckOn.getHeight());
		
		// Left labels end at the left edge of box 1 using the width of the first label. Labels are
		// centred vertically on their box by adding half the text height to the baseline.
		canvas.drawText(checkText_1, rectCheck_1.left - rectText.width(), rectCheck_1.centerY() + rectText.height()/2, paintText);
		if(attribute == 0){
			canvas.drawText(checkText_2, rectCheck_1.left - rectText.width(), rectCheck_2.centerY() + rectText.height()/2, paintText);
			canvas.drawText(checkText_4, rectCheck_3.right, rectCheck_4.centerY() + rectText.height()/2, paintText);		
		}
		// In inductor mode the top-right box takes the second label, because only two boxes are
		// shown.
		canvas.drawText(attribute == 0 ? checkText_3 : checkText_2, rectCheck_3.right, rectCheck_3.centerY() + rectText.height()/2, paintText);
	}
	
	// нарезаем битмап с цветами на векторах для резистора
	private Bitmap bitmapCutColor(Bitmap bitmap, float x){
		// The colour strip is treated as 8%-wide columns and x selects one; for a 250 px strip, x
		// = 3 cuts 20 px starting at 60. Indices 0 to 11 fit inside the strip, while 12 would run
		// past its edge and createBitmap would throw.
		float xBitmap = (bitmap.getWidth() * 8f)/100f;
		Bitmap bitmapCut = Bitmap.createBitmap(bitmap, (int)(xBitmap * x),  0,(int)( xBitmap), bitmap.getHeight());
		
		return bitmapCut;
	}
	
	//нарезаем битмап с цветами на векторах для индуктивтости 
	private Bitmap bitmapCutColorInductor(Bitmap bitmap, int bn){		
		// The slice is 3% of the width, taken at the band's left offset; for a 400 px image, band
		// 0 covers 132 to 144.
		Bitmap bitmapCut = Bitmap.createBitmap(bitmap,(int)lineLeftInductor(bn, bitmap.getWidth()),  0,(int)( bitmap.getWidth()*0.03f), bitmap.getHeight());
		return bitmapCut;
	}
	
	// получаем количество полос
	public void setLineSet(int numberLine){
		// Changing the band count clears the cache so the next onDraw rebuilds the image with the
		// new layout.
		lineSet = numberLine;
		bitmapRecycle();
		invalidate();
	}
	
	// получаем цвета для 3-х полоcной резистора и индуктовисти
	public void colorLine_3(int color_1, int color_2, int color_3){
		// Every colour setter stores its indices, clears the cached composite and invalidates;
		// bands not passed in keep their earlier colours.
		colorLine_1 = color_1;
		colorLine_2 = color_2;
		colorLine_3 = color_3;
		bitmapRecycle();
		invalidate();
	}
	
	// получаем цвета для 4-х полоcной резистора и индуктовисти
	public void colorLine_4(int color_1, int color_2, int color_3, int color_4){
		// Four colours, used by four-band resistors and by four-band inductors (lineSet 8).
		colorLine_1 = color_1;
		colorLine_2 = color_2;
		colorLine_3 = color_3;
		colorLine_4 = color_4;
		bitmapRecycle();
		invalidate();
	}
	
	// получаем цвета для 5-i полоcной резистора
	public void colorLine_5(int color_1, int color_2, int color_3, int color_4, int color_5){
		// Five colours, drawn only when lineSet is 5 or 6.
		colorLine_1 = color_1;
		colorLine_2 = color_2;
		colorLine_3 = color_3;
		colorLine_4 = color_4;
		colorLine_5 = color_5;
		bitmapRecycle();
		invalidate();
	}
	
	// получаем цвета для 6-i полоcной резистора
	public void colorLine_6(int color_1, int color_2, int color_3, int color_4, int color_5, int color_6){
		// Six colours, where the sixth is drawn only when lineSet is 6.
		colorLine_1 = color_1;
		colorLine_2 = color_2;
		colorLine_3 = color_3;
		colorLine_4 = color_4;
		colorLine_5 = color_5;
		colorLine_6 = color_6;
		bitmapRecycle();
		invalidate();
	}
	
	//очищяем память от всего лишнего
	public void bitmapRecycle(){
		// Setting the field to null is what makes the next draw rebuild the image; a second call
		// does nothing because the field is already null.
		if(bitmapWithReflection != null){
			bitmapWithReflection.recycle();
			bitmapWithReflection = null;
		}		
	}
	
	// отправляем значение высоты
	public int getMeasuredHeightResistor(){
		// Returns the height from the most recent onMeasure, or 0 before the first measure.
		return measuredHeight;
	}
	
	/**
	 * Returning true for every event keeps this view receiving the MOVE and UP events of a gesture
	 * it started.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
				
		switch (MotionEventCompat.getActionMasked(event)) {
		case MotionEvent.ACTION_DOWN:
			
			// The pressed look starts on any touch, but only a hit on a box sets boolInvalidate
			// and fires the listener.
			checkFokus = true;
			// A hit selects that box alone. The listener gets 3 in resistor mode or 7 in inductor
			// mode, which matches the lineSet values used for band layouts.
			if(rectCheck_1.contains(x, y)){
				check_1 = true;
				check_2 = false;
				check_3 = false;
				check_4 = false;
				boolInvalidate = true;
				
				if(buttonListrner != null)
					buttonListrner.isCheck(attribute == 0 ? 3 : 7);
				invalidate();
			}
			// Box 2 reports 4; it is reachable only in resistor mode because its rectangle is
			// otherwise empty.
			if(rectCheck_2.contains(x, y)){
				check_1 = false;
				check_2 = true;
				check_3 = false;
				check_4 = false;
				boolInvalidate = true;
				
				if(buttonListrner != null)
					buttonListrner.isCheck(4);
				invalidate();
			}
			// Box 3 reports 5 in resistor mode or 8 in inductor mode.
			if(rectCheck_3.contains(x, y)){
				check_1 = false;
				check_2 = false;
				check_3 = true;
				check_4 = false;
				invalidate();
				boolInvalidate = true;
				
				if(buttonListrner != null)
					buttonListrner.isCheck(attribute == 0 ? 5 : 8);
			}
			// Box 4 reports 6; like box 2, it is reachable only in resistor mode.
			if(rectCheck_4.contains(x, y)){
				check_1 = false;
				check_2 = false;
				check_3 = false;
				check_4 = true;
				boolInvalidate = true;
				
				if(buttonListrner != null)
					buttonListrner.isCheck(6);
				invalidate();
			}
			
			break;
			case MotionEvent.ACTION_UP:
				// Release drops the pressed look and re-applies the selection if the finger is
				// over a box, without calling the listener again.
				checkFokus = false;
				if(rectCheck_1.contains(x, y)){
					check_1 = true;
					check_2 = false;
					check_3 = false;
					check_4 = false;
					
					invalidate();
				}
				if(rectCheck_2.contains(x, y)){
					check_1 = false;
					check_2 = true;					
					check_3 = false;
					check_4 = false;
					invalidate();
				}
				if(rectCheck_3.contains(x, y)){
					check_1 = false;
					check_2 = false;
					check_3 = true;
					check_4 = false;
					invalidate();
				}
				if(rectCheck_4.contains(x, y)){
					check_1 = false;
					check_2 = false;
					check_3 = false;
					check_4 = true;
					invalidate();
				}
				break;
				case MotionEvent.ACTION_MOVE:
					// Empty branches mean the finger is still over some box; leaving all boxes
					// clears the pressed look right away.
					if(rectCheck_1.contains(x, y)){}
					else if(rectCheck_2.contains(x, y)){}
					else if(rectCheck_3.contains(x, y)){}
					else if(rectCheck_4.contains(x, y)){}
					else {		
						checkFokus = false;
						invalidate();
						boolInvalidate = false;						
						break;
					}
					// inside a check box: falls through to default
				default:					
					// Reached by other actions and by moves that stay over a box; the pressed look
					// is cleared once, after a DOWN that hit a box.
					if(boolInvalidate){
						checkFokus = false;
						invalidate();
						boolInvalidate = false;
					}
					break;
		}
		return true;
	}
	
	/**
	 * The listener may stay null, in which case touches only change the selection on screen.
	 */
	public void setButtonListener(ButtonListener buttonListener){
		this.buttonListrner = buttonListener;
	}
	
	public void setAttribute(int number){
		// Only stores the mode; it does not clear the cached composite or request a redraw.
		attribute = number;	
	}
	
	private void logMemory(){
		Log.i(TAG, String.format("Total memory = %s", (int)(Runtime.getRuntime().totalMemory()/1024)));
	}
	
	private BitmapSave bitmapSave;
	
	/**
	 * Must be set before the first draw, since both draw methods pass their sample bitmap to this
	 * object.
	 */
	public void setBitmapSave(BitmapSave save){
		this.bitmapSave = save;
	}
}
