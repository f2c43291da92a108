/*
 * Drives the colour-band screen in resistor mode (res 0) and inductor mode (res 1) by touching its
 * drawn views and reading the text readout. After each touch Ui.frame runs the posted work and
 * draws the window, so views have laid-out sizes and the readout is current. Native graphics mode
 * makes the drawing and the bitmaps real. The last test builds an ImageAdapter directly to check
 * how history rows reuse their views.
 */
package ixnotor.rc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import mivaro.ImageAdapter;

import static ixnotor.rc.Ui.text;
import static ixnotor.rc.Ui.touch;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourBandsTest {
    private ActivityResistorColor screen;

    /**
     * The res extra picks the mode; the frame lays the views out before the touch helpers read
     * their sizes.
     */
    private void open(int res) {
        screen = Robolectric.buildActivity(ActivityResistorColor.class, new Intent().putExtra("res", res)).setup().get();
        Ui.frame(screen);
    }

    /** Touches the colour cell of a colour index (row) and a band column. */
    private void colour(int row, int column) {
        View grid = screen.findViewById(R.id.rcView);
        // The grid is taken as seven equal columns, with band columns starting at the second, and
        // twelve rows. Each row is a twelfth of the height but no taller than a column is wide.
        // For example, a grid 700 wide and 600 high gives cells 100 wide and rows 50 high, so
        // colour(4, 0) touches (100, 225).
        float cell = grid.getWidth() / 7f;
        float height = Math.min(grid.getHeight() / 12f, cell);
        touch(grid, cell * (column + 1), height * row + height / 2);
        Ui.frame(screen);
    }

    /** Touches a band-count box: left or right of the picture, first or second row. */
    private void bands(boolean right, int row) {
        View picture = screen.findViewById(R.id.resistorView);
        // Boxes are 24 dp. x lies one box left of the picture's quarter mark or right of its
        // three-quarter mark. y is the middle of the chosen row, and rows start a third of a box
        // from the top.
        float box = 24 * screen.getResources().getDisplayMetrics().density;
        float x = right ? picture.getWidth() * 0.75f + box : picture.getWidth() * 0.25f - box;
        touch(picture, x, box / 3 + box / 2 + row * box);
        Ui.frame(screen);
    }

    private String readout() {
        return text(screen.findViewById(android.R.id.content), R.id.tVLCD_R);
    }

    @Test
    public void resistorBands() {
        open(0);
        // Colour 4 in the first band turns the default value into 4.1 KOm, and the readout adds
        // the nearest E24 and E96 values.
        colour(4, 0);
        assertEquals("4.1 KOm ±2%\nNearest: E24 4.3 KOm; E96 4.12 KOm", readout());

        bands(true, 1);
        // Changing the band count leaves a single space in the readout until a colour is touched
        // again.
        assertEquals(" ", readout());
        colour(1, 5);
        assertEquals("41.2 KOm ±2% 100 ppm\nNearest: E24 43.0 KOm; E96 41.20 KOm", readout());
    }

    @Test
    public void inductorBands() {
        open(1);
        assertEquals("1.2 mH", readout());
        colour(1, 1);
        // Touching colour 1 in the second band leaves the inductor value as it was.
        assertEquals("1.2 mH", readout());
        colour(4, 1);
        colour(0, 3);
        assertEquals("42.0 µH", readout());

        bands(true, 0);
        // With the added band, colour 10 in the fifth column appends ±5% to the value.
        colour(10, 4);
        assertEquals("42.0 µH ±5%", readout());
    }

    @Test
    public void historyListsEveryReadout() {
        open(0);
        colour(4, 0);
        colour(7, 1);
        // After this third touch the history list is shown in place of the grid, with two rows;
        // the second row holds the 4.7 KOm readout.
        colour(11, 5);
        ListView history = screen.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rcView).getVisibility());
        assertEquals(2, history.getChildCount());
        assertEquals("4.7 KOm ±2%\nNearest: E24 4.7 KOm\n E96 4.75 KOm", text(history.getChildAt(1), R.id.tvDescr));

        // The floating button switches back from the list to the grid.
        screen.findViewById(R.id.fab_2).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rcView).getVisibility());
    }

    private static int textHeight(View row) {
        // Measures a row 720 px wide with free height, so that the description's height can be
        // compared between rows.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        return row.findViewById(R.id.tvDescr).getMeasuredHeight();
    }

    /**
     * A history row drawn again for another readout takes that readout's text height, and a row
     * whose picture the cache has dropped still shows its text.
     */
    @Test
    public void historyRowsFollowTheirOwnPicture() {
        open(0);
        // The cache holds pictures 60 and 100 px tall for positions 0 and 1 only, so position 2
        // has no picture, as after the cache drops one.
        LruCache<Integer, Bitmap> pictures = new LruCache<>(100);
        pictures.put(0, Bitmap.createBitmap(10, 60, Bitmap.Config.ARGB_8888));
        pictures.put(1, Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888));
        ImageAdapter history = new ImageAdapter(screen, pictures, new ArrayList<>(Arrays.asList("a", "b", "c")));
        ListView list = screen.findViewById(R.id.listView);
        View row = history.getView(0, null, list);
        assertEquals(90, textHeight(row));
        for (int position = 1; position < 3; position++) {
            // A row view reused for a later position must measure like a fresh row for that
            // position, so no height carries over from the earlier readout.
            row = history.getView(position, row, list);
            assertEquals(textHeight(history.getView(position, null, list)), textHeight(row));
        }
        // Position 2 has no cached picture, yet its text "c" is still shown.
        assertEquals("c", text(row, R.id.tvDescr));
    }
}
