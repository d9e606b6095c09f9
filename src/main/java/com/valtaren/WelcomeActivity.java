/*
 * Runs a swipeable welcome pager with a row of indicator dots, and leaves for LoginActivity
 * through a skip link, the next arrow on the last page, or scrolling past index 4. The dot whose
 * index equals the selected page is drawn white with a border; every other dot is gray. The
 * indicator views are the ImageView children of pager_index_container, matched to pages by index.
 */
package com.valtaren;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.myly.kps.R;

import unnamed.WelcomePagerAdapter;

public class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout pagerIndicatorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this);
        pagerIndicatorContainer = (LinearLayout) findViewById(R.id.pager_index_container);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        findViewById(R.id.skip_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        findViewById(R.id.arrow_next_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // Index 5 is treated as the last page, so the arrow opens login there instead of
                // advancing.
                if(currentItem == 5) {
                    openLogin();
                }
                else {
                    // Advancing through setCurrentItem fires the same page-change callbacks as a
                    // swipe, so the dots update as well.
                    viewPager.setCurrentItem(currentItem+1);
                }
            }
        });

        ((ImageView)pagerIndicatorContainer.getChildAt(0)).setImageResource(R.drawable.white_circle_with_border);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll callback, so login opens as soon as the pager reports a
                // position beyond index 4.
                if(position > 4) {
                    openLogin();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset to gray and only the one matching the selected position is
                // redrawn white.
                for (int i=0; i < pagerIndicatorContainer.getChildCount(); i++){
                    ImageView img = (ImageView)pagerIndicatorContainer.getChildAt(i);
                    img.setImageResource(R.drawable.gray_circle);
                    if(i == position) {
                        img.setImageResource(R.drawable.white_circle_with_border);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void openLogin() {
        Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
        startActivity(intent);
        // Finishing removes the welcome screen, so pressing back from login does not return to it.
        finish();
    }
}
