/*
 * Checks the start screen's grid: each of its four tiles shows its title and opens the matching
 * tool. Also checks that the grid adapter CustomGridViewActivity can be built with images only.
 */
package ixnotor.rc;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norriTia.CustomGridViewActivity;

import static ixnotor.rc.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void eachTileOpensItsTool() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GridView grid = start.findViewById(R.id.grid_view_image_text);
        String[] titles = {"SMD resistor", "Capacitor", "Resistor colour", "Inductor colour"};
        Class<?>[] tools = {ActivitySmdResistor.class, ActivityCapacitor.class,
                ActivityResistorColor.class, ActivityResistorColor.class};
        // Both colour tiles open ActivityResistorColor, and the res extra (0 for the resistor
        // tile, 1 for the inductor tile) picks its mode.
        for (int position = 0; position < 4; position++) {
            assertEquals(titles[position], text(grid.getChildAt(position), R.id.android_gridview_text));
            grid.performItemClick(grid.getChildAt(position), position, 0);
            // getNextStartedActivity takes the latest started intent off the queue, so each tile's
            // intent is checked on its own.
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(tools[position].getName(), opened.getComponent().getClassName());
            if (position >= 2) assertEquals(position - 2, opened.getIntExtra("res", -1));
        }
    }

    /** The grid adapter's form without titles draws its cells with empty titles. */
    @Test
    public void gridWithoutTitles() {
        // Built from an image array alone; getView with a null parent still inflates a cell.
        View cell = new CustomGridViewActivity(RuntimeEnvironment.getApplication(), new int[]{R.drawable.r_smd})
                .getView(0, null, null);
        assertEquals("", text(cell, R.id.android_gridview_text));
    }
}
