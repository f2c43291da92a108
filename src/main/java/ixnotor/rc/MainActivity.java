/*
 * Hosts three icon tabs over a ViewPager whose PagerAdapter is told the tab count. Tabs and pages
 * stay in step both ways: swiping a page updates the selected tab through
 * TabLayoutOnPageChangeListener, and tapping a tab moves the pager to the same position.
 */
package ixnotor.rc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity  {
    final String TAG ="RCakt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.r_p));//NormalResistor
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ca));//KapasitorIcon
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.resistor_new));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter is built after all three tabs are added, so getTabCount returns 3 here.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            // Nothing is done when a tab is left or picked again, as the page already matches.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
