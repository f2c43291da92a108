/*
 * Draws a component picture, chosen by attribute, with colored band slices laid over it, a
 * mirrored reflection that fades out below it, and radio-style check bitmaps with labels on both
 * sides. onMeasure stores the size that the draw methods use to scale every bitmap. drawResistor
 * or drawInductor builds the composite once, caches it in bitmapWithReflection, draws it at half
 * scale and records its screen bounds. drawCheckBox then places the checks relative to those
 * bounds and saves their hit rects for onTouchEvent, which keeps one check selected and reports a
 * code to the ButtonListener. The setters drop the cache so the next onDraw rebuilds it.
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

public class InductorView extends View {
	private final String TAG = "resistorView";

	/**
	 * Cached composite of body, bands and reflection at full measured width. Null means the next
	 * onDraw must rebuild it.
	 */
	private Bitmap bitmapWithReflection;
	private Bitmap bitmapCheckOn;
	private Bitmap bitmapCheckOff;
	private Bitmap bitmapCheckOnPress;
	private Bitmap bitmapCheckOffPress;
	private Bitmap originalImage;

	/**
	 * Screen bounds of the half-scaled composite, rewritten on every draw pass. drawCheckBox lays
	 * out the checks from its left and right edges, so it must be set before drawCheckBox runs.
	 */
	private RectF RectFBitmapCeck;
	/**
	 * Hit rects for the four checks, filled in drawCheckBox and read by onTouchEvent. rectCheck_2
	 * and rectCheck_4 are set only when attribute is 0; otherwise they stay empty, and an empty
	 * RectF never contains a point.
	 */
	private RectF rectCheck_1;
	private RectF rectCheck_2;
	private RectF rectCheck_3;
	private RectF rectCheck_4;
	/**
	 * Bounds of checkText_1 alone, measured once in init. Every label uses its width as a left
	 * offset and its height for vertical centering.
	 */
	private Rect rectText;
	private Paint paintText;

	/**
	 * Number of bands. The resistor branch draws bands for 3 to 6 and the inductor branch for 7 or
	 * 8. Any other value, including the default 0, draws only the body.
	 */
	private int lineSet;

	private String checkText_1;
	private String checkText_2;
	private String checkText_3;
	private String checkText_4;

	private int measuredWidth;
	private int measuredHeight;

	private ButtonListener buttonListrner;

	/**
	 * Color indexes for the bands. In the resistor branch they pick a column through
	 * bitmapCutColor; in the inductor branch they index the items drawable table. init sets the
	 * defaults 2,1,2,1,1,0.
	 */
	private int colorLine_1;
	private int colorLine_2;
	private int colorLine_3;
	private int colorLine_4;
	private int colorLine_5;
	private int colorLine_6;

	/**
	 * Layout selector: 0 gives the resistor picture with four checks, and any other value gives
	 * the inductor picture with only check_1 and check_3.
	 */
	private int attribute;

	/**
	 * Set when a down event lands on a check, so that a later event can clear the pressed look
	 * exactly once.
	 */
	private boolean boolInvalidate = false;
	/**
	 * True from a down event until release or leaving every check. While true, checked boxes draw
	 * with the pressed bitmap.
	 */
	private boolean checkFokus = false;
	/**
	 * At most one of the four check flags is true after any touch; check_1 starts selected.
	 */
	private boolean check_1 = true;
	private boolean check_2 = false;
	private boolean check_3 = false;
	private boolean check_4 = false;

	private Point pointCenter;

	public InductorView(Context context) {
		super(context);
		init(context);
	}

	public InductorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the integer at index 0 of the styleable, defaulting to 0. recycle returns the
		// pooled TypedArray, so it comes after the read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.resistor_inductor);
		attribute = a.getInteger(0, 0);
		a.recycle();
		init(context);
	}

	public InductorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.resistor_inductor);
		attribute = a.getInteger(0, 0);
		a.recycle();
		init(context);
	}

	/**
	 * Loads the label strings, the default band colors, empty rects, the text paint and the four
	 * check bitmaps. No size-dependent work happens here because the view is not measured yet.
	 */
	private void init(Context context) {
		Resources r = context.getResources();
		float densityt = r.getDisplayMetrics().density;

		checkText_1 = r.getString(R.string.check_1);
		checkText_2 = r.getString(R.string.check_2);
		checkText_3 = r.getString(R.string.check_3);
		checkText_4 = r.getString(R.string.check_4);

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

		// Paint
		paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Text size scales with density: at density 2.0 this is 24 px.
		paintText.setTextSize(12 * densityt);
		// Only the first label is measured, and the other labels reuse its size.
		paintText.getTextBounds(checkText_1, 0, checkText_1.length(), rectText);

		// Bitmaps
		bitmapCheckOn = BitmapFactory.decodeResource(getResources(),
				R.drawable.apptheme_btn_radio_on_holo_light);
		// Every check position below uses bitmapCheckOn dimensions, whichever of these bitmaps is
		// drawn.
		bitmapCheckOff = BitmapFactory.decodeResource(getResources(),
				R.drawable.apptheme_btn_radio_off_holo_light);
		bitmapCheckOnPress = BitmapFactory.decodeResource(getResources(),
				R.drawable.apptheme_btn_radio_on_pressed_holo_light);
		bitmapCheckOffPress = BitmapFactory.decodeResource(getResources(),
				R.drawable.apptheme_btn_radio_off_pressed_holo_light);
	}

	/**
	 * Returns 200 for UNSPECIFIED. EXACTLY and AT_MOST both return the offered size, so under
	 * wrap_content the view takes all the space it is given, for example AT_MOST 1080 gives 1080.
	 */
	private int measure(int measureSpec) {
		int result = 0;
		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.UNSPECIFIED) {
			// Return a default size of 200 if no bounds are specified.
			result = 200;
		} else {
			// As you want to fill the available space
			// always return the full available bounds.
			result = specSize;
		}

		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Stored because both draw methods size their bitmaps from measuredWidth, and
		// getMeasuredHeightResistor returns measuredHeight.
		measuredWidth = measure(widthMeasureSpec);
		measuredHeight = measure(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * The picture is drawn first because it sets RectFBitmapCeck, which drawCheckBox reads.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (attribute == 0) {
			drawResistor(canvas);
		} else {
			drawInductor(canvas);
		}
		drawCheckBox(canvas);
	}

	private void drawResistor(Canvas canvas) {
		// All bitmap work runs only when the cache is empty, that is on the first draw or after
		// bitmapRecycle.
		if (bitmapWithReflection == null) {
			// Band width is 3% of the view width in integer math: 1080 gives 3240/100 = 32 px.
			int widthBitmapCut = (measuredWidth * 3) / 100;
			float x1r;
			float x3r;
			float x4r;
			float x5r;
			float x6r;
			float x2r;

			// The first and sixth bands are cut from res_polos_a and the others from
			// res_polos_litl, each as one column chosen by its color index.
			Bitmap oild_a = BitmapFactory.decodeResource(getResources(),
					R.drawable.res_polos_a);
			Bitmap oild = BitmapFactory.decodeResource(getResources(),
					R.drawable.res_polos_litl);

			Bitmap obrezka_a = bitmapCutColor(oild_a, colorLine_1);
			Bitmap obrezka_b = bitmapCutColor(oild, colorLine_2);
			Bitmap obrezka_c = bitmapCutColor(oild, colorLine_3);
			Bitmap obrezka_d = bitmapCutColor(oild, colorLine_4);
			Bitmap obrezka_e = bitmapCutColor(oild, colorLine_5);
			Bitmap obrezka_f = bitmapCutColor(oild_a, colorLine_6);

			// Each slice is stretched to the band width and to the body height of measuredWidth/4,
			// so it covers the body top to bottom.
			Bitmap scalebmpCut_a = Bitmap.createScaledBitmap(obrezka_a,
					widthBitmapCut, measuredWidth / 4, true);
			Bitmap scalebmpCut_b = Bitmap.createScaledBitmap(obrezka_b,
					widthBitmapCut, measuredWidth / 4, true);
			Bitmap scalebmpCut_c = Bitmap.createScaledBitmap(obrezka_c,
					widthBitmapCut, measuredWidth / 4, true);
			Bitmap scalebmpCut_d = Bitmap.createScaledBitmap(obrezka_d,
					widthBitmapCut, measuredWidth / 4, true);
			Bitmap scalebmpCut_e = Bitmap.createScaledBitmap(obrezka_e,
					widthBitmapCut, measuredWidth / 4, true);
			Bitmap scalebmpCut_f = Bitmap.createScaledBitmap(obrezka_f,
					widthBitmapCut, measuredWidth / 4, true);

			originalImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.resistor_null);

			// The body becomes measuredWidth by measuredWidth/4, for example 1080 by 270.
			originalImage = Bitmap.createScaledBitmap(originalImage,
					measuredWidth, measuredWidth / 4, true);

			int width = originalImage.getWidth();
			int height = originalImage.getHeight();

			int widthObrezka_a = scalebmpCut_a.getWidth();
			int heightObrezka_a = scalebmpCut_a.getHeight();

			int widthObrezka_b = scalebmpCut_b.getWidth();
			int heightObrezka_b = scalebmpCut_b.getHeight();

			int widthObrezka_c = scalebmpCut_c.getWidth();
			int heightObrezka_c = scalebmpCut_c.getHeight();

			int widthObrezka_d = scalebmpCut_d.getWidth();
			int heightObrezka_d = scalebmpCut_d.getHeight();

			int widthObrezka_e = scalebmpCut_e.getWidth();
			int heightObrezka_e = scalebmpCut_e.getHeight();

			int widthObrezka_f = scalebmpCut_f.getWidth();
			int heightObrezka_f = scalebmpCut_f.getHeight();

			// Band x positions are fractions of the body width, for example 0.2194444 × 1080 ≈ 237
			// px. x5r and x6r stay 0 because bands five and six are drawn only for 5 or 6 bands.
			x1r = originalImage.getWidth() * 0.2194444f;
			x2r = originalImage.getWidth() * 0.352777f;
			x3r = originalImage.getWidth() * 0.486111f;
			x4r = originalImage.getWidth() * 0.619444f;
			x5r = 0;
			x6r = 0;

			// With five or six bands, every position is respaced so six slots fit across the body.
			if (lineSet == 6 || lineSet == 5) {
				x1r = originalImage.getWidth() * 0.2194444f;
				x2r = originalImage.getWidth() * 0.333333f;
				x3r = originalImage.getWidth() * 0.433333f;
				x4r = originalImage.getWidth() * 0.530555f;
				x5r = originalImage.getWidth() * 0.630555f;
				x6r = originalImage.getWidth() * 0.75f;
			}

			Matrix matrix = new Matrix();
			// Mirrors vertically, so each createBitmap with this matrix returns the lower half
			// turned upside down.
			matrix.preScale(1.0f, -1.0f);

			// Fliped bitmap reflected
			Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
					height / 2, width, height / 2, matrix, true);

			// Each slice is flipped the same way as the body's lower half, so band reflections
			// line up under the body reflection. With height 270, rows 135 to 269 become a 135-row
			// image.
			Bitmap reflectionImage_a = Bitmap.createBitmap(scalebmpCut_a, 0,
					heightObrezka_a / 2, widthObrezka_a, heightObrezka_a / 2,
					matrix, true);
			Bitmap reflectionImage_b = Bitmap.createBitmap(scalebmpCut_b, 0,
					heightObrezka_b / 2, widthObrezka_b, heightObrezka_b / 2,
					matrix, true);
			Bitmap reflectionImage_c = Bitmap.createBitmap(scalebmpCut_c, 0,
					heightObrezka_c / 2, widthObrezka_c, heightObrezka_c / 2,
					matrix, true);
			Bitmap reflectionImage_d = Bitmap.createBitmap(scalebmpCut_d, 0,
					heightObrezka_d / 2, widthObrezka_d, heightObrezka_d / 2,
					matrix, true);
			Bitmap reflectionImage_e = Bitmap.createBitmap(scalebmpCut_e, 0,
					heightObrezka_e / 2, widthObrezka_e, heightObrezka_e / 2,
					matrix, true);
			Bitmap reflectionImage_f = Bitmap.createBitmap(scalebmpCut_f, 0,
					heightObrezka_f / 2, widthObrezka_f, heightObrezka_f / 2,
					matrix, true);

			// Create a new bitmap with same width and one and a half height
			bitmapWithReflection = Bitmap.createBitmap(width,
					(height + height / 2), Bitmap.Config.ARGB_8888);
			// The composite is width by 1.5 × height, for example 1080 by 405: the body fills rows
			// 0 to 269 and the reflection fills the rest.
			Canvas canvasReflection = new Canvas(bitmapWithReflection);
			canvasReflection.drawBitmap(originalImage, 0, 0, null);
			// Nested checks add bands cumulatively: 3 draws a, b and c, 4 adds d, 5 adds e, and 6
			// adds f.
			if (lineSet == 3 || lineSet == 3 || lineSet == 4 || lineSet == 5
					|| lineSet == 6) {
				canvasReflection.drawBitmap(scalebmpCut_a, x1r, 0, null);
				canvasReflection.drawBitmap(scalebmpCut_b, x2r, 0, null);
				canvasReflection.drawBitmap(scalebmpCut_c, x3r, 0, null);
				if (lineSet == 4 || lineSet == 5 || lineSet == 6) {
					canvasReflection.drawBitmap(scalebmpCut_d, x4r, 0, null);
					if (lineSet == 5 || lineSet == 6) {
						canvasReflection.drawBitmap(scalebmpCut_e, x5r, 0, null);
						if (lineSet == 6) {
							canvasReflection.drawBitmap(scalebmpCut_f, x6r, 0, null);
						}
					}
				}
			}

			// The sources can be freed here because their pixels are already drawn into the
			// composite, and the reflections are separate bitmaps.
			originalImage.recycle();

			scalebmpCut_a.recycle();
			scalebmpCut_b.recycle();
			scalebmpCut_c.recycle();
			scalebmpCut_d.recycle();
			scalebmpCut_e.recycle();
			scalebmpCut_f.recycle();

			oild_a.recycle();
			oild.recycle();

			canvasReflection.drawRect(0, height, width, height + 0, new Paint());
			// The reflection starts directly under the body at y = height.
			canvasReflection.drawBitmap(reflectionImage, 0, height, null);

			if (lineSet == 3 || lineSet == 3 || lineSet == 4 || lineSet == 5
					|| lineSet == 6) {
			canvasReflection.drawBitmap(reflectionImage_a, x1r, height, null);
			canvasReflection.drawBitmap(reflectionImage_b, x2r, height, null);
			canvasReflection.drawBitmap(reflectionImage_c, x3r, height, null);
			if (lineSet == 4 || lineSet == 5 || lineSet == 6) {
				canvasReflection.drawBitmap(reflectionImage_d, x4r, height, null);
				if (lineSet == 5 || lineSet == 6) {
					canvasReflection.drawBitmap(reflectionImage_e, x5r, height, null);
					if (lineSet == 6) {
						canvasReflection.drawBitmap(reflectionImage_f, x6r, height, null);
					}
				}
			}}

			reflectionImage.recycle();

			reflectionImage_a.recycle();

			reflectionImage_b.recycle();

			reflectionImage_c.recycle();

			reflectionImage_d.recycle();
			reflectionImage_e.recycle();
			reflectionImage_f.recycle();

			Paint paint = new Paint();
			// The gradient runs from the body's bottom edge to the composite's bottom, with alpha
			// going from 0x70 to 0. Under DST_IN only the shader's alpha multiplies the existing
			// pixels, so the reflection fades to transparent.
			LinearGradient shader = new LinearGradient(0, originalImage
					.getHeight(), 0, bitmapWithReflection.getHeight() + 0,
					0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_IN));

			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			canvasReflection.drawRect(0, height, width, bitmapWithReflection.getHeight()
					+ 0, paint);
		}

		// Scaling first and translating after keeps the offset in screen pixels. The composite is
		// measuredWidth wide, so x = width/2 − width/4 centers the half-size image: with 1080 that
		// is 540 − 270 = 270, and y = 405/8 = 50.
		Matrix m = new Matrix();
		m.postScale(0.5f, 0.5f);
		m.postTranslate((measuredWidth / 2) - (bitmapWithReflection.getWidth()/ 4),
				bitmapWithReflection.getHeight() / 8);
		canvas.drawBitmap(bitmapWithReflection, m, null);
		// Mirrors the matrix placement: with the numbers above the bounds are 270, 50, 810 and
		// 252.5.
		RectFBitmapCeck.set(
				measuredWidth / 2 - (bitmapWithReflection.getWidth() / 4),
				bitmapWithReflection.getHeight() / 8,
				measuredWidth / 2 - (bitmapWithReflection.getWidth() / 4)
						+ (bitmapWithReflection.getWidth() * 0.5f),
				bitmapWithReflection.getHeight() / 8
						+ (bitmapWithReflection.getHeight() * 0.5f));
	}

	/**
	 * Unlike the resistor path, each color drawable is scaled to the full body size. A 3% slice is
	 * cut at the band position and drawn back at the same x.
	 */
	private void drawInductor(Canvas canvas) {
		if (bitmapWithReflection == null) {
			// Maps a color index to a drawable. A colorLine value outside 0 to 11 throws
			// ArrayIndexOutOfBoundsException.
			int[] items = { R.drawable.l_back, R.drawable.l_braun,
					R.drawable.l_red, R.drawable.l_orang, R.drawable.l_yelow,
					R.drawable.green, R.drawable.l_blu, R.drawable.l_perp,
					R.drawable.l_ser, R.drawable.l_white, R.drawable.i_gold,
					R.drawable.l_serebro, };

			originalImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.l);

			originalImage = Bitmap.createScaledBitmap(originalImage,
					measuredWidth, measuredWidth / 4, true);

			Bitmap bitmapDecoded1 = BitmapFactory.decodeResource(getResources(),
					items[colorLine_1]);

			Bitmap bitmapDecoded2 = BitmapFactory.decodeResource(getResources(),
					items[colorLine_2]);

			Bitmap bitmapDecoded3 = BitmapFactory.decodeResource(getResources(),
					items[colorLine_3]);

			Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmapDecoded1, measuredWidth,
					measuredWidth / 4, true);

			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmapDecoded2, measuredWidth,
					measuredWidth / 4, true);

			Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmapDecoded3, measuredWidth,
					measuredWidth / 4, true);

			Bitmap bitmapDecoded4 = null;
			Bitmap bitmap4 = null;

			// The fourth band is decoded only when lineSet is above 7, which is the only case that
			// draws it.
			if (lineSet > 7) {
				bitmapDecoded4 = BitmapFactory.decodeResource(getResources(),
						items[colorLine_4]);
				bitmap4 = Bitmap.createScaledBitmap(bitmapDecoded4, measuredWidth,
						measuredWidth / 4, true);
			}

			int width = originalImage.getWidth();
			int height = originalImage.getHeight();

			Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			// Fliped bitmap reflected
			Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
					height / 2, width, height / 2, matrix, true);

			// The body width and height work here because every color bitmap was scaled to the
			// body's size.
			Bitmap reflectionImage_bitmap1 = Bitmap.createBitmap(bitmap1, 0,
					height / 2, width, height / 2, matrix, true);

			Bitmap reflectionImage_bitmap2 = Bitmap.createBitmap(bitmap2, 0,
					height / 2, width, height / 2, matrix, true);

			Bitmap reflectionImage_bitmap3 = Bitmap.createBitmap(bitmap3, 0,
					height / 2, width, height / 2, matrix, true);

			Bitmap reflectionImage_bitmap4 = null;

			if (lineSet > 7) {
				reflectionImage_bitmap4 = Bitmap.createBitmap(bitmap4, 0,
						height / 2, width, height / 2, matrix, true);
			}

			// Create a new bitmap with same width and one and a half height
			bitmapWithReflection = Bitmap.createBitmap(width, (height
					+ (height / 2)), Bitmap.Config.ARGB_8888);
			// Bands are drawn only for lineSet 7 or 8; other values leave just the body.
			Canvas canvasReflection = new Canvas(bitmapWithReflection);

			canvasReflection.drawBitmap(originalImage, 0, 0, null);
			if (lineSet == 7 || lineSet == 8) {
				// The slice is cut at lineLeftInductor's offset and drawn at that same offset, so
				// it lands where it was cut.
				canvasReflection.drawBitmap(bitmapCutColorInductor(bitmap1, 0),
						lineLeftInductor(0, bitmap1.getWidth()) , 0, null);
				canvasReflection.drawBitmap(bitmapCutColorInductor(bitmap2, 1),
						lineLeftInductor(1, bitmap1.getWidth()) , 0, null);
				canvasReflection.drawBitmap(bitmapCutColorInductor(bitmap3, 2),
						lineLeftInductor(2, bitmap1.getWidth()) , 0, null);
				if (lineSet == 8) {
					canvasReflection.drawBitmap(bitmapCutColorInductor(bitmap4, 3),
							lineLeftInductor(3, bitmap1.getWidth()) , 0, null);
				}
			}

			originalImage.recycle();

			bitmap1.recycle();

			bitmap2.recycle();

			bitmap3.recycle();

			bitmapDecoded1.recycle();
			bitmapDecoded2.recycle();
			bitmapDecoded3.recycle();

			// bitmap4 is created only together with bitmapDecoded4, so one null check covers both.
			if (bitmapDecoded4 != null) {
				bitmap4.recycle();
				bitmapDecoded4.recycle();
			}

			canvasReflection.drawRect(0, height, width, height + 0, new Paint());
			canvasReflection.drawBitmap(reflectionImage, 0, height, null);
			// The flip is vertical only, so the horizontal band offsets stay the same in the
			// reflection.
			if (lineSet == 7 || lineSet == 8) {
				canvasReflection.drawBitmap(bitmapCutColorInductor(
						reflectionImage_bitmap1, 0),
						lineLeftInductor(0, reflectionImage_bitmap1.getWidth()) , height,
						null);
				canvasReflection.drawBitmap(bitmapCutColorInductor(
						reflectionImage_bitmap2, 1),
						lineLeftInductor(1, reflectionImage_bitmap2.getWidth()) , height,
						null);
				canvasReflection.drawBitmap(bitmapCutColorInductor(
						reflectionImage_bitmap3, 2),
						lineLeftInductor(2, reflectionImage_bitmap3.getWidth()) , height,
						null);
				if (lineSet == 8) {
					canvasReflection.drawBitmap(bitmapCutColorInductor(
							reflectionImage_bitmap4, 3),
							lineLeftInductor(3, reflectionImage_bitmap1.getWidth()) , height,
							null);
				}
			}
			reflectionImage.recycle();
			reflectionImage_bitmap1.recycle();
			reflectionImage_bitmap2.recycle();
			reflectionImage_bitmap3.recycle();
			if (reflectionImage_bitmap4 != null) {
				reflectionImage_bitmap4.recycle();
			}
			Paint paint = new Paint();
			LinearGradient shader = new LinearGradient(0, originalImage
					.getHeight(), 0, bitmapWithReflection.getHeight() + 0,
					0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_IN));

			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			canvasReflection.drawRect(0, height, width, bitmapWithReflection.getHeight()
					+ 0, paint);
		}

		// The same half-scale centering and bounds as the resistor path, so the checks stay in the
		// same spots in both modes.
		Matrix m = new Matrix();
		m.postScale(0.5f, 0.5f);
		m.postTranslate((measuredWidth / 2) - (bitmapWithReflection.getWidth()/ 4),
				bitmapWithReflection.getHeight() / 8);
		canvas.drawBitmap(bitmapWithReflection, m, null);
		RectFBitmapCeck.set(
				measuredWidth / 2 - (bitmapWithReflection.getWidth() / 4),
				bitmapWithReflection.getHeight() / 8,
				measuredWidth / 2 - (bitmapWithReflection.getWidth() / 4)
						+ (bitmapWithReflection.getWidth() * 0.5f),
				bitmapWithReflection.getHeight() / 8
						+ (bitmapWithReflection.getHeight() * 0.5f));
	}

	/**
	 * Checks sit 1.5 check widths left of the picture and half a width right of it. With 48 px
	 * checks and a left edge of 270, the left column is at x = 198, the first row at y = 16 and
	 * the second at y = 64.
	 */
	private void drawCheckBox(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (checkFokus) {
			// While pressed, a checked box uses the pressed-on bitmap and an unchecked box uses
			// the plain off bitmap.
			canvas.drawBitmap(
					check_1 ? bitmapCheckOnPress : bitmapCheckOff,
					RectFBitmapCeck.left - bitmapCheckOn.getWidth()
							- (bitmapCheckOn.getWidth() / 2),
					bitmapCheckOn.getHeight() / 3, paint);
			// The second row on each side exists only in the four-check layout.
			if (attribute == 0) {
				canvas.drawBitmap(
						check_2 ? bitmapCheckOnPress : bitmapCheckOff,
						RectFBitmapCeck.left - bitmapCheckOn.getWidth()
								- (bitmapCheckOn.getWidth() / 2),
						bitmapCheckOn.getHeight()
								+ (bitmapCheckOn.getHeight() / 3), paint);
				canvas.drawBitmap(
						check_4 ? bitmapCheckOnPress : bitmapCheckOff,
						RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
						bitmapCheckOn.getHeight()
								+ (bitmapCheckOn.getHeight() / 3), paint);
			}
			canvas.drawBitmap(
					check_3 ? bitmapCheckOnPress : bitmapCheckOff,
					RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
					bitmapCheckOn.getHeight() / 3, paint);
		} else {
			canvas.drawBitmap(
					check_1 ? bitmapCheckOn : bitmapCheckOff,
					RectFBitmapCeck.left - bitmapCheckOn.getWidth()
							- (bitmapCheckOn.getWidth() / 2),
					bitmapCheckOn.getHeight() / 3, paint);
			if (attribute == 0) {
				canvas.drawBitmap(
						check_2 ? bitmapCheckOn : bitmapCheckOff,
						RectFBitmapCeck.left - bitmapCheckOn.getWidth()
								- (bitmapCheckOn.getWidth() / 2),
						bitmapCheckOn.getHeight()
								+ (bitmapCheckOn.getHeight() / 3), paint);
				canvas.drawBitmap(
						check_4 ? bitmapCheckOn : bitmapCheckOff,
						RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
						bitmapCheckOn.getHeight()
								+ (bitmapCheckOn.getHeight() / 3), paint);
			}

			canvas.drawBitmap(
					check_3 ? bitmapCheckOn : bitmapCheckOff,
					RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
					bitmapCheckOn.getHeight() / 3, paint);
		}
		// Hit rects match the drawn positions and the size of bitmapCheckOn. They are recomputed
		// on every draw, so touches use the latest layout.
		rectCheck_1.set(
				RectFBitmapCeck.left - bitmapCheckOn.getWidth()
						- (bitmapCheckOn.getWidth() / 2),
				bitmapCheckOn.getHeight() / 3,
				RectFBitmapCeck.left - bitmapCheckOn.getWidth()
						- (bitmapCheckOn.getWidth() / 2)
						+ bitmapCheckOn.getWidth(),
				bitmapCheckOn.getHeight() / 3 + bitmapCheckOn.getHeight());

		if (attribute == 0) {
			rectCheck_2.set(RectFBitmapCeck.left - bitmapCheckOn.getWidth()
					- (bitmapCheckOn.getWidth() / 2),
					bitmapCheckOn.getHeight()
							+ (bitmapCheckOn.getHeight() / 3),
					RectFBitmapCeck.left - bitmapCheckOn.getWidth()
							- (bitmapCheckOn.getWidth() / 2)
							+ bitmapCheckOn.getWidth(),
					(bitmapCheckOn.getHeight() * 2)
							+ (bitmapCheckOn.getHeight() / 3));

			rectCheck_4.set(
					RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
					bitmapCheckOn.getHeight()
							+ (bitmapCheckOn.getHeight() / 3),
					RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2
							+ bitmapCheckOn.getWidth(),
					(bitmapCheckOn.getHeight() * 2)
							+ (bitmapCheckOn.getHeight() / 3));
		}

		rectCheck_3.set(RectFBitmapCeck.right + bitmapCheckOn.getWidth() / 2,
				bitmapCheckOn.getHeight() / 3, RectFBitmapCeck.right
						+ bitmapCheckOn.getWidth() / 2
						+ bitmapCheckOn.getWidth(), bitmapCheckOn.getHeight()
						/ 3 + bitmapCheckOn.getHeight());

		// A label's right end meets the check's left edge, measured with checkText_1's width. Its
		// baseline is the check's center plus half the text height.
		canvas.drawText(checkText_1, rectCheck_1.left - rectText.width(),
				rectCheck_1.centerY() + rectText.height() / 2, paintText);
		if (attribute == 0) {
			canvas.drawText(checkText_2, rectCheck_1.left - rectText.width(),
					rectCheck_2.centerY() + rectText.height() / 2, paintText);

			// Right-side labels start at the right edge of rectCheck_3, which shares its x with
			// rectCheck_4.
			canvas.drawText(checkText_4, rectCheck_3.right,
					rectCheck_4.centerY() + rectText.height() / 2, paintText);
		}

		// In the two-check layout the right check is labeled with checkText_2.
		canvas.drawText((attribute == 0) ? checkText_3 : checkText_2,
				rectCheck_3.right, rectCheck_3.centerY() + rectText.height()
						/ 2, paintText);

	}

	/**
	 * Splits the strip into columns 8% of its width and returns column i. With width 500, columns
	 * are 40 px and i = 2 starts at x = 80. Twelve columns fill 96%, so i = 12 would run past the
	 * edge and createBitmap throws IllegalArgumentException.
	 */
	private Bitmap bitmapCutColor(Bitmap oild, float i) {
		int x3;

		float widthObrezka = (oild.getWidth() * 8.0f) / 100.0f;
		x3 = (int) (widthObrezka * i);
		return Bitmap.createBitmap(oild, x3, 0, (int) widthObrezka, oild.getHeight());

	}

	/**
	 * Cuts a slice 3% wide at the band's offset: width 1080 gives a 32 px slice starting at 356
	 * for band 0.
	 */
	private Bitmap bitmapCutColorInductor(Bitmap oild, int i) {

		int widthObrezka = (int) (oild.getWidth() * 0.03f);

		return Bitmap.createBitmap(oild, (int) (lineLeftInductor(i, oild.getWidth())), 0, widthObrezka, oild.getHeight());
	}

	/**
	 * Dropping the cache before invalidate makes the next onDraw rebuild with the new band count.
	 */
	public void setLineSet(int lineSet) {
		this.lineSet = lineSet;
		bitmapRecycle();
		invalidate();
	}

	/**
	 * Each colorLine_N setter replaces only the first N color indexes; the rest keep their
	 * previous values.
	 */
	public void colorLine_3(int setColor_a, int setColor_b, int setColor_c) {
		colorLine_1 = setColor_a;
		colorLine_2 = setColor_b;
		colorLine_3 = setColor_c;
		bitmapRecycle();
		invalidate();
	}

	public void colorLine_4(int setColor_a, int setColor_b, int setColor_c,
			int setColor_d) {
		colorLine_1 = setColor_a;
		colorLine_2 = setColor_b;
		colorLine_3 = setColor_c;
		colorLine_4 = setColor_d;
		bitmapRecycle();
		invalidate();
	}

	public void colorLine_5(int setColor_a, int setColor_b, int setColor_c,
			int setColor_d, int setColor_e) {
		colorLine_1 = setColor_a;
		colorLine_2 = setColor_b;
		colorLine_3 = setColor_c;
		colorLine_4 = setColor_d;
		colorLine_5 = setColor_e;
		bitmapRecycle();
		invalidate();
	}

	public void colorLine_6(int setColor_a, int setColor_b, int setColor_c,
			int setColor_d, int setColor_e, int setColor_f) {
		colorLine_1 = setColor_a;
		colorLine_2 = setColor_b;
		colorLine_3 = setColor_c;
		colorLine_4 = setColor_d;
		colorLine_5 = setColor_e;
		colorLine_6 = setColor_f;
		bitmapRecycle();
		invalidate();
	}

	/**
	 * Nulling the field is the signal that makes the draw methods rebuild. It is public so the
	 * owner can free the composite.
	 */
	public void bitmapRecycle() {
		if (bitmapWithReflection != null) {
			bitmapWithReflection.recycle();
			bitmapWithReflection = null;
		}
	}

	/**
	 * Returns the height from the last onMeasure, or 0 before the first measure.
	 */
	public int getMeasuredHeightResistor() {
		return measuredHeight;
	}

	/**
	 * Returns true for every event so the view receives the whole gesture after the down event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// On a down event, a check is selected and the listener gets a code: in the four-check
		// layout checks 1 to 4 report 3 to 6, and in the two-check layout checks 1 and 3 report 7
		// and 8.
		final int action = MotionEventCompat.getActionMasked(event);
		float event_x = event.getX();
		float event_y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			checkFokus = true;
			// Because the unused rects are empty, only checks 1 and 3 can react in the two-check
			// layout.
			if (rectCheck_1.contains(event_x, event_y)) {
				check_1 = true;
				check_2 = false;
				check_3 = false;
				check_4 = false;
				boolInvalidate = true;
				if (buttonListrner != null) {
					buttonListrner.isCheck((attribute == 0) ? 3 : 7);
				}
				invalidate();
			}
			if (rectCheck_2.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = true;
				check_3 = false;
				check_4 = false;
				boolInvalidate = true;
				if (buttonListrner != null) {
					buttonListrner.isCheck(4);
				}
				invalidate();
			}
			if (rectCheck_3.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = false;
				check_3 = true;
				check_4 = false;
				invalidate();
				boolInvalidate = true;
				if (buttonListrner != null) {
					buttonListrner.isCheck((attribute == 0) ? 5 : 8);
				}
			}
			if (rectCheck_4.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = false;
				check_3 = false;
				check_4 = true;
				boolInvalidate = true;
				if (buttonListrner != null) {
					buttonListrner.isCheck(6);
				}
				invalidate();
			}
			break;
		// Leaving every check clears the pressed look. If the pointer is still over a check,
		// execution falls through to default, which clears the pressed look once when
		// boolInvalidate is set.
		case MotionEvent.ACTION_MOVE:

			if (!rectCheck_1.contains(event_x, event_y)
					&& !rectCheck_2.contains(event_x, event_y)
					&& !rectCheck_3.contains(event_x, event_y)
					&& !rectCheck_4.contains(event_x, event_y)) {
				checkFokus = false;
				invalidate();
				boolInvalidate = false;
				break;
			}
		default:
			if (boolInvalidate) {
				checkFokus = false;
				invalidate();
				boolInvalidate = false;
			}
			break;
		// The order of case labels does not matter; ACTION_UP is matched even though it follows
		// default.
		case MotionEvent.ACTION_UP:
			// Release repeats the selection without calling the listener, so releasing over
			// another check changes the selection silently.
			checkFokus = false;
			if (rectCheck_1.contains(event_x, event_y)) {
				check_1 = true;
				check_2 = false;
				check_3 = false;
				check_4 = false;
				invalidate();
			}
			if (rectCheck_2.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = true;
				check_3 = false;
				check_4 = false;
				invalidate();
			}
			if (rectCheck_3.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = false;
				check_3 = true;
				check_4 = false;
				invalidate();
			}
			if (rectCheck_4.contains(event_x, event_y)) {
				check_1 = false;
				check_2 = false;
				check_3 = false;
				check_4 = true;
				invalidate();
			}
			break;
		}
		return true;
	}

	public void setButtonListener(ButtonListener buttonListrner) {
		this.buttonListrner = buttonListrner;
	}

	/**
	 * Neither recycles the cache nor invalidates, so the new layout shows only on a later draw,
	 * and the picture only after bitmapRecycle.
	 */
	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

	private void logMemory() {
		// Converted to KiB by integer division.
		int totalMemory = (int) (Runtime.getRuntime().totalMemory() / 1024);
		Log.i(TAG, String.format("Total memory = %s", totalMemory));
	}
	
	/**
	 * Band x offset as a fraction of width: 0.33, 0.43, 0.536 and 0.632 for bands 0 to 3, and 0.33
	 * for any other index. With 1080 that gives 356.4, 464.4, 578.88 and 682.56.
	 */
	private float lineLeftInductor(int numberLine, int widthConst){
		float result = widthConst * 0.33f;
		switch (numberLine) {
		case 0:
			result = widthConst * 0.33f;
			break;
		case 1:
			result = widthConst * 0.43f;
			break;
		case 2:
			result = widthConst * 0.536f;
			break;
		case 3:
			result = widthConst * 0.632f;
			break;

		default:
			break;
		}
		return result;
	}
}
