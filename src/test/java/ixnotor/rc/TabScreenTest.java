/*
 * Drives MainActivity's tabs and finds the page that the ViewPager shows, so that the keypad tests
 * can reuse the tab pages. tab builds a fresh activity on each call. select picks a tab, lets the
 * pager scroll, draws a frame, and returns the child whose left edge matches the pager's scroll
 * offset.
 */
package ixnotor.rc;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ixnotor.rc.Ui.capacitorCode;
import static ixnotor.rc.Ui.smdCode;
import static ixnotor.rc.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {

    /** The page that the tab screen shows once the tab at this position is selected. */
    static View tab(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return select(main, position);
    }

    private static View select(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // One second of looper time lets the pager finish its smooth scroll to the selected page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.frame(main); // the pager scrolls while it draws
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child laid out at the current scroll offset; if no child is
            // there, the result is null.
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        return null;
    }

    @Test
    public void tabsShowTheSmdAndCapacitorKeypadsAndAnEmptyThirdPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View first = select(main, 0);
        smdCode(first, "472");
        assertEquals("4.7 KOm", text(first, R.id.tVLCD));

        View second = select(main, 1);
        capacitorCode(second, "104");
        assertEquals("100000 pF\n100 nF\n0.1 µF", text(second, R.id.tVLCDC));

        View third = select(main, 2);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // The third page is a plain Fragment without a view, so no child sits at the scroll offset
        // even though the pager is on item 2.
        assertNull(third);
    }
}
