/*
 * Draws a grid of 12 rows of colored, labeled cells and reports which cell the user presses. init
 * builds the paints, the 12×6 RectF grid, the label table chosen by attribute and the per-row
 * color names. onMeasure lays the grid out, onDraw fills each cell with a row-indexed radial
 * gradient and its label, and onTouchEvent maps a press to a cell. The fields line and attribute
 * drive both drawing and touch: attribute picks a six- or five-column table, and line picks which
 * columns show labels and accept presses. A press sets selectedRow, selectedCol and down and
 * notifies the ColorButtonListener; the release clears down.
 */
package mivaro;

import ixnotor.rc.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Row index r is the color index throughout: it picks the gradient in setGradient, the name in
 * nameColor and the label row in text, while the column picks the label within that row.
 */
public class RcView extends View {
    // --- paints
    private Paint           paint, paintLine, paintRect, paintText, paintBitmap;
    // --- pixel density
    private float           density;
    // --- line
    private int             line;
    // --- selected
    private int             selectedRow, selectedCol;
    // --- pressed state
    private boolean         down;
    /**
     * Cell bounds indexed [row][column]. init fills the grid with fresh RectFs, and they get
     * coordinates only in onMeasure, so drawing and hit testing depend on a measure pass having
     * run.
     */
    private RectF[][]       myRect;
    private final String    TAG = "RcView";
    /**
     * 0 selects the six-column label table and 1 the five-column one; the draw and touch loops
     * also stop at column 4 when it is 1. It is still 0 while the constructors run, so they always
     * build the six-column table until setAttribute changes it.
     */
    private int             attribute;
    // --- measuring
    private Rect            rectText, rectTextColor;
    /**
     * Reused bounds of the enlarged overlay, set in the selected cell's own coordinates before the
     * canvas is translated.
     */
    private RectF           rectfZoom;
    // Gradients
    RadialGradient          shaderBlack, shaderBrown, shaderRed, shaderOrange,
                                shaderYellow, shaderGreen, shaderBlue, shaderPurple,
                                shaderGray, shaderWhite, shaderGold, shaderMetall;

    // rectangles measurement
    private RectF
            rect1, rect2, rect3, rect4, rect5, rect5_1, rect5_2, rect5_3, rect5_4, rect5_5, rect5_6,
            rect5_7, rect5_8, rect5_9,
            rect6, rect7, rect8, rect9, rect0, rect0_1, rect6_1, rect6_2, rect6_3, rect6_4, rect6_5,
            rect6_6,
            rectA, rectB, rectC, rectD, rectE, rectE_1,
            rectF, rectS, rectR, rectY, rectX, rectX_1,
            rectZ, rectOK, rectCLEAR, rectCLEAR_1, rectCLEAR_2, rectCLEAR_3,
            rect1_1, rect2_1, rect3_1, rect4_1,
            rect1_2, rect2_2, rect3_2, rect4_2,
            rect1_3, rect2_3, rect3_3, rect4_3,
            rect1_4, rect2_4, rect3_4, rect4_4,
            rect1_5, rect2_5, rect3_5, rect4_5,
            rect1_6, rect2_6, rect3_6, rect4_6,
            rect1_7, rect2_7, rect3_7, rect4_7;
    private RectF
            rectBitmap,
            rectBitmapOk;
    // --- vertical offset of the grid
    private int topOffset = 0;
    /**
     * Set only when a press actually selected a cell, so the release clears down and redraws only
     * in that case; presses on inactive cells or outside the grid leave it false.
     */
    private boolean boolInvalidate      = false;
    /**
     * Twelve color names indexed by row, drawn at the bottom of the zoom overlay.
     */
    private String  nameColor[];
    /**
     * Labels indexed [row][column]; 12×6 when attribute is 0 and 12×5 when it is 1, matching the
     * column counts of the draw and touch loops.
     */
    String[][]      text;
    // --- bitmap
    private Bitmap  bitmapHistory;
    /**
     * Covers the whole history bitmap, so drawBitmap scales the full image into whatever target
     * box it is given.
     */
    private Rect    rectSrc;

    /**
     * Every constructor runs init while attribute is still 0.
     */
    public RcView(Context context) {
        super(context);
        init(context);
        colorButtonListener = null;
    }

    public RcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        colorButtonListener = null;
    }

    public RcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        colorButtonListener = null;
    }

    /**
     * Builds all drawing state from scratch. It runs from every constructor and again from
     * setAttribute, so each call reloads the history bitmap, replaces every grid rect with an
     * empty one and resets the colorHash defaults.
     */
    private void init(Context context) {
        Resources res = context.getResources();
        // Scales the 2-unit outline and the 15-unit text size below; for example, density 2.0
        // gives a 4 px outline.
        density = res.getDisplayMetrics().density;
        // rectSrc is built from this bitmap's size, so the decode must come before it.
        bitmapHistory    = BitmapFactory.decodeResource(getResources(), R.drawable.history);
        // Shared fill paint for every cell. setGradient replaces its shader before each fill, and
        // the shader then determines the fill colors instead of the white color set here.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        // ---
        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(2 * density);
        // ---
        paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRect.setColor(Color.RED);
        // ---
        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.BLACK);
        // Starting size only; every label draw resets it through setTextSize so the text fits the
        // cell height.
        paintText.setTextSize(15 * density);
        // ---
        rectText = new Rect();
        rectTextColor = new Rect();
        // ---
        paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBitmap.setFilterBitmap(true);
        paintBitmap.setStyle(Paint.Style.STROKE);
        // ---
        myRect = new RectF[][]{
                {rect1, rect2, rect3, rect4, rect5, rect5_1},
                {rect6, rect7, rect8, rect9, rect0, rect0_1},
                {rectA, rectB, rectC, rectD, rectE, rectE_1},
                {rectF, rectS, rectR, rectY, rectX, rectX_1},
                {rectZ, rectOK, rectCLEAR, rectCLEAR_1, rectCLEAR_2, rectCLEAR_3},
                {rect1_1, rect2_1, rect3_1, rect4_1, rect5_2, rect5_3},
                {rect1_2, rect2_2, rect3_2, rect4_2, rect5_4, rect5_5},
                {rect1_3, rect2_3, rect3_3, rect4_3, rect5_6, rect5_7},
                {rect1_4, rect2_4, rect3_4, rect4_4, rect5_8, rect5_9},
                {rect1_5, rect2_5, rect3_5, rect4_5, rect6_1, rect6_2},
                {rect1_6, rect2_6, rect3_6, rect4_6, rect6_3, rect6_4},
                {rect1_7, rect2_7, rect3_7, rect4_7, rect6_5, rect6_6}
        };
        // Set after the decode so the width and height are those of the loaded image.
        rectSrc = new Rect(0, 0, bitmapHistory.getWidth(), bitmapHistory.getHeight());
        // ---
        for (int i = 0; i < 12; i++)
            for (int j = 0; j < 6; j++)
                myRect[i][j] = new RectF();
        // ---
        rectfZoom = new RectF();
        // --- call this to initialize the map
        clearColorHash(colorHash);
        // ---- color(name of the first column, second, third, multiplier, tolerance of the resistor)
        if (attribute == 0)
            text = new String[][]{
                    {
                            res.getString(R.string._0),
                            res.getString(R.string._0),
                            res.getString(R.string._0),
                            res.getString(R.string._1),
                            res.getString(R.string.__),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string._1),
                            res.getString(R.string._1),
                            res.getString(R.string._1),
                            res.getString(R.string._10),
                            res.getString(R.string._1_0),
                            res.getString(R.string._100)
                    },
                    {
                            res.getString(R.string._2),
                            res.getString(R.string._2),
                            res.getString(R.string._2),
                            res.getString(R.string._100),
                            res.getString(R.string._2_0),
                            res.getString(R.string._50)
                    },
                    {
                            res.getString(R.string._3),
                            res.getString(R.string._3),
                            res.getString(R.string._3),
                            res.getString(R.string._1000),
                            res.getString(R.string.__),
                            res.getString(R.string._15)
                    },
                    {
                            res.getString(R.string._4),
                            res.getString(R.string._4),
                            res.getString(R.string._4),
                            res.getString(R.string._10),
                            res.getString(R.string.__),
                            res.getString(R.string._25)
                    },
                    {
                            res.getString(R.string._5),
                            res.getString(R.string._5),
                            res.getString(R.string._5),
                            res.getString(R.string._10),
                            res.getString(R.string._05),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string._6),
                            res.getString(R.string._6),
                            res.getString(R.string._6),
                            res.getString(R.string._10),
                            res.getString(R.string._025),
                            res.getString(R.string._10)
                    },
                    {
                            res.getString(R.string._7),
                            res.getString(R.string._7),
                            res.getString(R.string._7),
                            res.getString(R.string._10),
                            res.getString(R.string._01),
                            res.getString(R.string._5)
                    },
                    {
                            res.getString(R.string._8),
                            res.getString(R.string._8),
                            res.getString(R.string._8),
                            res.getString(R.string._10),
                            res.getString(R.string._005),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string._9),
                            res.getString(R.string._9),
                            res.getString(R.string._9),
                            res.getString(R.string._10),
                            res.getString(R.string.__),
                            res.getString(R.string._1)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string._10),
                            res.getString(R.string._5_0),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string._10),
                            res.getString(R.string._10_0),
                            " "
                    }
            };
        else
            text = new String[][]{
                    {
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string._0),
                            res.getString(R.string._1),
                            res.getString(R.string._20)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._1),
                            res.getString(R.string._1),
                            res.getString(R.string._10),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._2),
                            res.getString(R.string._2),
                            res.getString(R.string._100),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._3),
                            res.getString(R.string._3),
                            res.getString(R.string._1000),
                            res.getString(R.string.__)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._4),
                            res.getString(R.string._4),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._5),
                            res.getString(R.string._5),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._6),
                            res.getString(R.string._6),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._7),
                            res.getString(R.string._7),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._8),
                            res.getString(R.string._8),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string._9),
                            res.getString(R.string._9),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string._011),
                            res.getString(R.string._5_p)
                    },
                    {
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string.__),
                            res.getString(R.string._001),
                            res.getString(R.string._10_p)
                    }
            };
        // Same order as the setGradient cases 0–11, so nameColor[r] names the gradient drawn in
        // row r.
        nameColor = new String[]{
                res.getString(R.string.Black),
                res.getString(R.string.Brown),
                res.getString(R.string.Red),
                res.getString(R.string.Orange),
                res.getString(R.string.Yellow),
                res.getString(R.string.Green),
                res.getString(R.string.Blue),
                res.getString(R.string.Violet),
                res.getString(R.string.Gray),
                res.getString(R.string.White),
                res.getString(R.string.Gold),
                res.getString(R.string.Silver),
        };
    }

    /**
     * Gives each of 6 columns one seventh of the width and each of 12 rows one twelfth of the
     * height. The row height is capped at the cell width, and the grid starts half a cell in from
     * the left. Example: 700×1440 gives width 100 and height 120, capped to 100. Cell [0][0] spans
     * 50..150 × 0..100, and column 5 spans 550..650, which leaves 50 px of margin on each side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measure(widthMeasureSpec);
        int heightSize = measure(heightMeasureSpec);
        // Integer division drops the remainder; for example, 705 / 7 = 100, and the extra 5 px
        // stay unused on the right.
        int width = widthSize / 7;
        int height = heightSize / 12;
        if (height >= width)
            height = width;
        // --- grid is shifted right by half a cell
        for (int i = 0; i < 12; i++)
            for (int j = 0; j < 6; j++)
                myRect[i][j].set(width / 2 + width * j,
                        topOffset + height * i,
                        width / 2 + width * j + width,
                        topOffset + height * i + height);
        // Reports the full available size even when the grid uses less; in the example above the
        // grid uses 1200 of 1440 px.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY, and falls back to 500 px when the parent
     * leaves the size UNSPECIFIED.
     */
    private int measure(int spec) {
        int result = 500;
        int specMode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        if ((specMode == MeasureSpec.AT_MOST) || (specMode == MeasureSpec.EXACTLY))
            result = specSize;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onDrawRect(canvas);
    }

    /**
     * Draws the cells row by row and adds the zoom overlay last, so the overlay sits on top of its
     * neighbors. An unpressed cell gets a full-size gradient fill, its label and an outline. The
     * pressed cell gets an inset fill, the outer outline and its label. Label size comes from
     * setTextSize for each cell, and onDrawClearButtonResistors decides from line and column
     * whether a label appears at all.
     */
    private void onDrawRect(Canvas canvas){
        for (int r = 0; r < 12; r++){
            // Five columns when attribute is 1, so the five-entry text rows are never indexed past
            // their end.
            for (int c = 0; c < ((attribute == 1) ? 5 : 6); c++) {
                // A cell is drawn as unpressed unless it is the selected one while down is true;
                // selectedRow and selectedCol keep their values after the release.
                if (r != selectedRow || c != selectedCol || !down){
                    // No fill for [11][5], whose area the history button covers later in the pass.
                    // Column 0 of the five-column table also gets no fill.
                    if (!(r == 11 && c == 5) && (attribute == 0 ||  (attribute == 1 && c != 0)))
                        canvas.drawRect(myRect[r][c], setGradient(paint, myRect[r][c], r));
                    // Targets a label half as tall as the cell. The returned size must be applied
                    // here because setTextSize leaves the paint at size 5.
                    paintText.setTextSize(setTextSize(paintText,
                            myRect[r][c].height(),
                            text[r][c], true));
                    // These bounds, measured at the final size, feed both the centering in
                    // onDrawClearButtonResistors and the horizontal offset of the extra number
                    // below.
                    paintText.getTextBounds(text[r][c],0,
                            text[r][c].length(),
                            rectText);
                    onDrawClearButtonResistors(canvas, text[r][c],
                            myRect[r][c], rectText, line, c, paintText);
                    // In the six-column table, rows 4 and up of column 3 get an extra half-size
                    // number to the right of the label: the row index for rows 4–9, -1 for row 10
                    // and -2 for row 11. Example: row 10 draws "-1" at centerX + labelWidth / 1.5,
                    // with its baseline on the cell center, above the centered label's baseline.
                    if ((r >= 4 && c == 3) && attribute == 0) {
                        paintText.setTextSize(setTextSize(paintText,
                                myRect[r][c].height(),
                                String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r), false));
                        canvas.drawText(String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r),
                                myRect[r][c].centerX() + (rectText.width() / 1.5f),
                                myRect[r][c].centerY(), paintText);
                    }
                    // The outline comes after the fill and the text; column 0 of the five-column
                    // table gets none, so that column stays empty.
                    if (attribute == 0 || (attribute == 1 && c != 0))
                        canvas.drawRect(myRect[r][c], paintLine);
                    // The history button is column 5 in the six-column table and column 1 in the
                    // five-column one. It spans rows 10 and 11, is painted over the row-10 cell
                    // drawn earlier in the same pass and always uses the red gradient (index 2).
                    if ((r == 11 && c == 5 && attribute == 0) || (r == 11 && c == 1 && attribute == 1)) {
                        canvas.drawRect(myRect[r][c].left, myRect[r - 1][c].top, myRect[r][c].right, myRect[r][c].bottom,
                                setGradient(paint, new RectF(myRect[r][c].left, myRect[r - 1][c].top,
                                        myRect[r][c].right, myRect[r][c].bottom), 2));
                        canvas.drawRect(myRect[r][c].left, myRect[r - 1][c].top, myRect[r][c].right, myRect[r][c].bottom,
                                paintLine);
                        // Inset from top and bottom that makes the bitmap box as tall as the cell
                        // is wide: the box height is 2h − 2·roundedValue = w. Example: h = w = 100
                        // gives 50, so the image goes into a 100×100 box centered in the 100×200
                        // button.
                        float roundedValue = (myRect[r][c].height() * 2 - myRect[r][c].width()) / 2;
                        canvas.drawBitmap(bitmapHistory, rectSrc,
                                new RectF(myRect[r][c].left, myRect[r - 1][c].top + roundedValue,
                                        myRect[r][c].right, myRect[r][c].bottom - roundedValue),
                                paintBitmap);
                    }
                } else {
                    // pressed cell: drawn inset
                    canvas.drawRect(myRect[r][c].left + (myRect[r][c].height() * 0.08f),
                            myRect[r][c].top + (myRect[r][c].height() * 0.08f),
                            myRect[r][c].right - (myRect[r][c].height() * 0.08f),
                            myRect[r][c].bottom - (myRect[r][c].height() * 0.08f),
                            setGradient(paint, myRect[r][c], r));
                    // Only rows 9 and 11 get a second outline around the inset fill. The inset is
                    // 8% of the cell height per side, e.g. 8 px on a 100 px cell.
                    if (r == 9 || r == 11)
                        canvas.drawRect(myRect[r][c].left + (myRect[r][c].height() * 0.08f),
                                myRect[r][c].top + (myRect[r][c].height() * 0.08f),
                                myRect[r][c].right - (myRect[r][c].height() * 0.08f),
                                myRect[r][c].bottom - (myRect[r][c].height() * 0.08f),
                                paintLine);
                    // Outer frame at full size; the inset fill leaves a band of background between
                    // the gradient and this frame.
                    canvas.drawRect(myRect[r][c], paintLine);
                    paintText.setTextSize(setTextSize(paintText,
                            myRect[r][c].height(),
                            text[r][c], true));
                    paintText.getTextBounds(text[r][c],0,
                            text[r][c].length(),
                            rectText);
                    onDrawClearButtonResistors(canvas, text[r][c], myRect[r][c], rectText, line, c, paintText);
                    if (r >= 4 && c == 3 && attribute == 0) {
                        paintText.setTextSize(setTextSize(paintText,
                                myRect[r][c].height(),
                                String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r), false));
                        canvas.drawText(String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r),
                                myRect[r][c].centerX() + (rectText.width() / 1.5f),
                                myRect[r][c].centerY(), paintText);
                    }
                }
            }
        }
        // Drawn after the whole grid so it covers the neighboring cells.
        if (down)
            onDrawRectZoom(canvas, myRect[selectedRow][selectedCol], paint, selectedRow, selectedCol,
                    text[selectedRow][selectedCol]);
    }

    private void drawText(Canvas canvas, int r, int c){
        paintText.setTextSize(setTextSize(paintText,
                myRect[r][c].height(),
                text[r][c], true));
        paintText.getTextBounds(text[r][c],0,
                text[r][c].length(),
                rectText);
        onDrawClearButtonResistors(canvas, text[r][c], myRect[r][c], rectText, line, c, paintText);
        if (r >= 4 && c == 3 && attribute == 0) {
            paintText.setTextSize(setTextSize(paintText,myRect[r][c].height(),
                    String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r), false));
            canvas.drawText(String.valueOf(r > 9 ? r > 10 ? -2 : -1 : r),
                    myRect[r][c].centerX() + (rectText.width() / 1.5f),
                    myRect[r][c].centerY(), paintText);
        }
    }

    /**
     * Draws a copy of the selected cell three times wider and taller. Columns 0–2 start one cell
     * to the right, and columns 3–5 end at the cell's right edge. Rows 0–2 share the cell's top,
     * and later rows share its bottom. Example with 100 px cells: cell [5][4] spans 450..550 ×
     * 500..600, rectfZoom is 450..750 × 500..800, and the translate by (−200, −200) moves it to
     * 250..550 × 300..600. The save/restore pair keeps the translate from reaching later draws.
     */
    private void onDrawRectZoom(Canvas canvas, RectF r, Paint paint, int selectedRow, int selectedCol,
                                String textZoom) {
        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        canvas.save();
        int sign1 = selectedCol < 3 ? 1 : -2;
        int sign2 = selectedRow > 2 ? -2 : 0;
        canvas.translate(r.width() * sign1,
                sign2 == -2 ? r.height() * sign2 : 0);
        // --- neuer Ort und Größe der Rect für den Zoom = x3
        rectfZoom.set(r.left, r.top, r.right + r.width() * 2,
                r.bottom + r.height() * 2);
        // ---
        canvas.drawRect(rectfZoom, setGradient(paint, rectfZoom, selectedRow));
        paintText.setTextSize(setTextSize(paintText,
                rectfZoom.height(),
                textZoom, true));
        paintText.getTextBounds(textZoom,0, textZoom.length(), rectText);
        // The baseline sits on the overlay's center rather than centering the text bounds as the
        // grid does, so the label fills the upper half and leaves room for the color name below.
        canvas.drawText(textZoom, rectfZoom.centerX()  - (rectText.centerX()),
                rectfZoom.centerY(), paintText);
        // The same extra number as in the grid. rectText still holds the zoomed label's bounds, so
        // the offset follows the larger label, and the baseline is raised by half of that label's
        // width.
        if (selectedRow >= 4 && selectedCol == 3 && attribute == 0) {
            paintText.setTextSize(setTextSize(paintText,
                    rectfZoom.height(),
                    String.valueOf(selectedRow > 9 ? selectedRow > 10 ? -2 : -1 : selectedRow), false));
            int digit = selectedRow > 9 ? (selectedRow > 10 ? -2 : -1) : selectedRow;
            canvas.drawText(String.valueOf(digit), rectfZoom.centerX() + (rectText.width() / 1.5f),
                    rectfZoom.centerY() - rectText.width() / 2, paintText);
        }
        // Color name at a quarter of the overlay height (large is false), centered horizontally,
        // with its baseline one text height above the overlay's bottom.
        paintText.setTextSize(setTextSize(paintText, rectfZoom.height(),
                nameColor[selectedRow], false));
        paintText.getTextBounds(nameColor[selectedRow], 0,
                nameColor[selectedRow].length(), rectText);
        canvas.drawText(nameColor[selectedRow], rectfZoom.centerX() - (rectText.centerX()),
                rectfZoom.bottom - rectText.height(), paintText);
        canvas.restore();
    }

    private void onDrawClearButtonResistors(Canvas canvas, String textto, RectF rectF, Rect rect,
                                               int line, int column,
                                               Paint paint){
        switch (line){
            case 3:
                if (column != 2 && column != 4 && column != 5)
                    canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                            rectF.centerY() - rect.centerY(), paint);
                break;
            case 4:
                if (column != 2 && column != 5)
                    canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                            rectF.centerY() - rect.centerY(), paint);
                break;
            case 5:
                if (column != 5)
                    canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                            rectF.centerY() - rect.centerY(), paint);
                break;
            case 6:
                canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                        rectF.centerY() - rect.centerY(), paint);
                break;
            case 7:
                if (column != 0 && column != 4)
                    canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                            rectF.centerY() - rect.centerY(), paint);
                break;
            case 8:
                if (column != 0)
                    canvas.drawText(textto, rectF.centerX() - rect.centerX(),
                            rectF.centerY() - rect.centerY(), paint);
                break;
        }

    }

    /**
     * Builds a new radial shader for color index i, centered on r with a radius equal to r's
     * width, installs it on the given paint and returns that same paint so the call can sit inline
     * in drawRect. Because the paint is shared, each result must be used before the next call
     * replaces the shader. Any index outside 0–11 gets the gold ramp. On a square cell the corners
     * lie about 0.71 widths from the center, so the ramp never reaches its last color there; on
     * the 1×2 history button they lie about 1.12 widths out, and MIRROR reflects the ramp back.
     */
    private Paint setGradient(Paint paint, RectF r, int i) {
        switch (i) {
            // --- black
            case 0:
                // Each case overwrites its shader field, so the field holds only the most recent
                // gradient for that color.
                shaderBlack = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 85, 85, 85),
                                Color.argb(255, 33, 33, 33)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderBlack);
                break;
            // --- brown
            case 1:
                shaderBrown = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 238, 131, 0),
                                Color.argb(255, 106, 0, 0)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderBrown);
                break;
            // --- red
            case 2:
                shaderRed = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 255, 0, 7),
                                Color.argb(255, 164, 0, 6)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderRed);
                break;
            // --- orange
            case 3:
                shaderOrange = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 251, 199, 79),
                                Color.argb(255, 244, 107, 14)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderOrange);
                break;
            // --- yellow
            case 4:
                shaderYellow = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 253, 230, 14),
                                Color.argb(255, 241, 150, 10)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderYellow);
                break;
            // --- green
            case 5:
                shaderGreen = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 61, 208, 29),
                                Color.argb(255, 10, 126, 1)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderGreen);
                break;
            // --- blue
            case 6:
                shaderBlue = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 16, 126, 161),
                                Color.argb(255, 18, 64, 90)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderBlue);
                break;
            // --- purple
            case 7:
                shaderPurple = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 186, 63, 190),
                                Color.argb(255, 80, 27, 81)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderPurple);
                break;
            // --- gray
            case 8:
                shaderGray = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 122, 122, 122),
                                Color.argb(255, 45, 45, 45)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderGray);
                break;
            // --- white
            case 9:
                shaderWhite = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 235, 231, 222),
                                Color.argb(255, 157, 151, 134)},
                        new float[]{0, 1}, Shader.TileMode.MIRROR);
                paint.setShader(shaderWhite);
                break;
            // --- gold
            case 10:
                shaderGold = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 210, 178, 66),
                                Color.argb(255, 133, 111, 33),
                                Color.argb(255, 100, 78, 32)},
                        new float[]{0, 0.49f, 1.0f}, Shader.TileMode.MIRROR);
                paint.setShader(shaderGold);
                break;
            // --- metall
            case 11:
                shaderMetall = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 238, 238, 238),
                                Color.argb(255, 192, 192, 192),
                                Color.argb(255, 110, 110, 110)},
                        new float[]{0, 0.5f, 1.0f}, Shader.TileMode.MIRROR);
                paint.setShader(shaderMetall);
                break;
            default:
                shaderGold = new RadialGradient(r.centerX(), r.centerY(),
                        r.width(),
                        new int[]{Color.argb(255, 210, 178, 66),
                                Color.argb(255, 133, 111, 33),
                                Color.argb(255, 100, 78, 32)},
                        new float[]{0, 0.49f, 1.0f}, Shader.TileMode.MIRROR);
                paint.setShader(shaderGold);
                break;
        }
        return paint;
    }

    // ---------- Touch listener ----------//
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects. It finds the cell containing the point, ignores inactive
        // cells, fires the history callback for the history zone and then selects the cell if line
        // allows its column. ACTION_MOVE is ignored, so sliding off a cell keeps it pressed until
        // the gesture ends. Every path returns true, so the view keeps receiving the rest of the
        // gesture.
        float eventX = event.getX();
        float eventY = event.getY();
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Scans the same column count that onDrawRect draws: 6 in the six-column table, 5
                // otherwise.
                for (int r = 0; r < 12; r++)
                    for (int c = 0; c < (attribute == 0 ? 6 : 5); c++){
                        if (myRect[r][c].contains(eventX, eventY)){
                            // Inactive cells are those filled with R.string.__ in the current text
                            // table, except the cells under the history button. Examples: [0][4],
                            // [0][5] and rows 10–11 of columns 0–2 in the six-column table, and
                            // all of column 0 in the five-column one. Returning here consumes the
                            // press without selecting anything, so boolInvalidate stays false.
                            if (r == 10 && c == 0 || r == 11 && c == 0 ||
                                    r == 10 && c == 1 && attribute == 0 || r == 11 && c == 1 && attribute == 0 ||
                                    r == 10 && c == 2 || r == 11 && c == 2 ||
                                    r == 0 && c == 4 && attribute == 0 || r == 0 && c == 5 ||
                                    r == 3 && c == 4 || r == 4 && c == 4 ||
                                    r == 9 && c == 4 || r == 8 && c == 5 ||
                                    r == 5 && c == 5 ||
                                    c == 0 && attribute == 1 || c == 1 && r == 0 && attribute == 1 ||
                                    (c == 3 && r > 3 && r < 10 && attribute == 1) || (c == 4 && r > 0 && r < 10 && attribute == 1))
                                return true;  // these cells are inactive, no action on them
                            // The history zone is rows 10–11 of column 5 or column 1. In the
                            // six-column table the column-1 cells were already rejected above, and
                            // in the five-column table column 5 is never scanned, so each table
                            // reaches only its own button. Execution continues into the line
                            // switch, so the same press can also select the cell.
                            if (r == 11 && c == 5 || r == 10 && c == 5 || r == 11 && c == 1 || r == 10 && c == 1){  // call zone history resistors
                                if (colorButtonListener != null) colorButtonListener.historyButtonClick();
                            }
                            switch (line) {
                                case 3:
                                    if (!(c == 2 || c == 4 || c == 5)) {
                                        selectedRow = r;
                                        selectedCol = c;
                                        down        = true;
                                        // invalidate only schedules the redraw; the listener below
                                        // is called with the new row and column in the meantime.
                                        invalidate();
                                        if (colorButtonListener != null)
                                            colorButtonListener.colorSelection(selectedRow, selectedCol);
                                        // Tells the coming release that it must clear down and
                                        // redraw.
                                        boolInvalidate  = true;
                                    }
                                    break;
                                case 4:
                                    if (!(c == 2 || c == 5)) {
                                        selectedRow = r;
                                        selectedCol = c;
                                        down        = true;
                                        invalidate();
                                        if (colorButtonListener != null)
                                            colorButtonListener.colorSelection(selectedRow, selectedCol);
                                        boolInvalidate  = true;
                                    }
                                    break;
                                case 5:
                                    if (c != 5){
                                        selectedRow = r;
                                        selectedCol = c;
                                        down        = true;
                                        invalidate();
                                        if (colorButtonListener != null)
                                            colorButtonListener.colorSelection(selectedRow, selectedCol);
                                        boolInvalidate  = true;
                                    }
                                    break;
                                case 6:
                                    selectedRow = r;
                                    selectedCol = c;
                                    down        = true;
                                    invalidate();
                                    if (colorButtonListener != null)
                                        colorButtonListener.colorSelection(selectedRow, selectedCol);
                                    boolInvalidate  = true;
                                    break;
                                case 7:
                                    if (c != 4) {
                                        selectedRow = r;
                                        selectedCol = c;
                                        down = true;
                                        invalidate();
                                        if (colorButtonListener != null)
                                            colorButtonListener.colorSelection(selectedRow, selectedCol);
                                        boolInvalidate  = true;
                                    }
                                    break;
                                case 8:
                                    selectedRow = r;
                                    selectedCol = c;
                                    down        = true;
                                    invalidate();
                                    if (colorButtonListener != null)
                                        colorButtonListener.colorSelection(selectedRow, selectedCol);
                                    boolInvalidate  = true;
                                    break;
                            }
                            // Stops at the first hit. RectF.contains includes the left and top
                            // edges but not the right and bottom, so a point on a shared edge such
                            // as x = 150 belongs only to the cell to its right.
                            return true;
                        }
                    }
                // A press outside every cell ends up here and is still consumed by the final
                // return.
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // UP, CANCEL and every other action end the press; without an earlier selection
            // nothing changes.
            case MotionEvent.ACTION_UP:
            default:
                if (boolInvalidate) {
                    down = false;
                    invalidate();
                    boolInvalidate  = false;
                }
                break;
        }
        return true;
    }

    /**
     * Holds a single listener; passing null stops the callbacks, since every call site checks for
     * null.
     */
    public void setColorButtonListener(ColorButtonListener colorButtonListener) {
        this.colorButtonListener = colorButtonListener;
    }

    /**
     * colorSelection receives the row and column of a newly selected cell. historyButtonClick
     * fires for presses in the history zone, before any selection made by the same press.
     */
    public interface ColorButtonListener {
        void colorSelection(int row, int col);
        // --- history button click handler
        void historyButtonClick();
    }
    // --- color button listener
    private ColorButtonListener colorButtonListener;

    /**
     * Maps column to chosen row. init fills columns 0–5 through clearColorHash, and getColorHash
     * updates one entry per call.
     */
    private Map<Integer, Integer> colorHash = new HashMap<>();
    /**
     * Stores only the current selection (column → row) before returning, so other columns keep
     * their earlier values. The view's own map is returned, so callers see later changes and their
     * edits affect it. Before any press, selectedRow and selectedCol are both 0, which stores row
     * 0 for column 0 in place of its default 2.
     */
    public Map<Integer, Integer> getColorHash(){
        colorHash.put(selectedCol, selectedRow);
        return colorHash;
    }
    /**
     * Measures the text at size 5 and scales linearly so its bounds height becomes half of
     * srcHeight, or a quarter when large is false. Example: bounds 4 px tall in a 100 px cell give
     * 100 · 5 / 4 · 0.5 = 62.5. The paint is left at size 5. Bounds of zero height, as for a lone
     * space, make the float division yield Infinity.
     */
    private float setTextSize(Paint paint, float srcHeight, String text, boolean large){
        paint.setTextSize(5);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        float result = ((srcHeight * 5 / rect.height()) * 0.5f);
        return large ? result : result * 0.5f;
    }

    /**
     * Stores row 2 for columns 0 and 2–5 and row 1 for column 1. Existing entries are overwritten,
     * so the second call made through setAttribute resets all six.
     */
    private void clearColorHash(Map<Integer, Integer> map) {
        // --- default row per column
        for (int k = 0; k < 6; k ++){
            if (k == 0)
                map.put(k, 2);
            else if(k == 1) map.put(k, 1);
                else  if(k == 2) map.put(k, 2);
                    else  if(k == 3) map.put(k, 2);
                        else  if(k == 4) map.put(k, 2);
                            else  if (k == 5) map.put(k, 2);
                                else map.put(k, 0);
        }
    }

    /**
     * Changes which columns show labels and accept presses; the redraw applies the label rule at
     * once, and selectedRow and selectedCol are left as they were.
     */
    public void setLine(int lin){
        line = lin;
        invalidate();
    }

    /**
     * Switches tables by rerunning init, which also resets colorHash to its defaults and replaces
     * every grid rect with an empty one; the rects get bounds again only in the next onMeasure
     * pass.
     */
    public void setAttribute(Context c, int a){
        attribute = a;
        init(c);
        invalidate();
    }

}
