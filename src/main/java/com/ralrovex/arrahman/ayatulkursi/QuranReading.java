/*
 * Shows a fullscreen, swipeable sequence of page images for the passage named by the "raw" intent
 * extra. It also shows a banner ad when online and asks for confirmation before leaving on Back.
 * onCreate picks the page array and reverses it in place. It then adds one slide per page and
 * starts on the last slide, which holds the first page. The reversed Para array and
 * previousPosition are shared with onPageSelected. That method uses them to cancel a jump between
 * the two ends of the slider, so reading stops at the first and last pages.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.levelsheet.GenerateRandom;
import com.pritelor.utils.NetInfo;

public class QuranReading extends Activity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    private SliderLayout mDemoSlider;

    private Context con;
    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;


    /**
     * Default pages, used only if no extras arrive; onCreate replaces them with a passage-specific
     * list before any slide is built.
     */
    private int Para[] = {
                            R.drawable.p1_side1,
                            R.drawable.end
                        };
    /**
     * Index of the last accepted slide. It starts at the final index, matching the initial
     * setCurrentPosition, and is updated only by onPageSelected.
     */
    private int previousPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.quran_reading);
        con = this;

        // The ad container must be looked up before the online check, because offline it is hidden
        // with GONE so it takes no space.
        add_lay=(LinearLayout) findViewById(R.id.layout_adview);
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        adControllerPanel_test =new AdControllerPanel_test(QuranReading.this);
        if(NetInfo.isOnline(con))
        {
            adControllerPanel_test.LoadAdaptiveBanner(QuranReading.this,add_lay);
        }else {
            add_lay.setVisibility(View.GONE);
        }

        // Without extras no slides are built and the activity finishes at once.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            final String str= bundle.getString("raw");
            // Names are matched ignoring case, so "Yasin" and "YASIN" both select the same pages;
            // any unmatched name falls through to the final else list.
            if(str.equalsIgnoreCase("yasin")){
                Para = new int[]{
                                    R.drawable.p1_side1,
                                    R.drawable.p22_side25,
                                    R.drawable.p22_side26,
                                    R.drawable.p23_side1,
                                    R.drawable.p23_side2,
                                    R.drawable.p23_side3,
                                    R.drawable.p23_side4,
                                    R.drawable.p23_side5,
                                    R.drawable.p23_side6,
                                    R.drawable.end
                                };
            }
            else if(str.equalsIgnoreCase("rahman")){
                Para = new int[]{
                                    R.drawable.p1_side1,
                                    R.drawable.p27_side14,
                                    R.drawable.p27_side15,
                                    R.drawable.p27_side16,
                                    R.drawable.p27_side17,
                                    R.drawable.p27_side18,
                                    R.drawable.end
                                };
            }
            else if(str.equalsIgnoreCase("waqiah")){
                Para = new int[]{
                        R.drawable.p1_side1,
                        R.drawable.p27_side19,
                        R.drawable.p27_side20,
                        R.drawable.p27_side21,
                        R.drawable.p27_side22,
                        R.drawable.p27_side23,
                        R.drawable.p27_side24,
                        R.drawable.end
                };
            }
            else if(str.equalsIgnoreCase("mulk")){
                Para = new int[]{
                        R.drawable.p1_side1,
                        R.drawable.p29_side1,
                        R.drawable.p29_side2,
                        R.drawable.p29_side3,
                        R.drawable.p29_side4,
                        R.drawable.end
                };
            }
            else if(str.equalsIgnoreCase("muzzammil")){
                Para = new int[]{
                        R.drawable.p1_side1,
                        R.drawable.p29_side20,
                        R.drawable.p29_side21,
                        R.drawable.p29_side22,
                        R.drawable.end
                };
            }

            else{
                Para = new int[]{
                        R.drawable.p1_side1,
                        R.drawable.p3_side1,
                        R.drawable.p3_side2,
                        R.drawable.end
                };

            }
            // Set before the reversal, but only the array length matters here, so the order of
            // these two steps is free.
            previousPosition=Para.length-1;
            // Reverses Para in place with length/2 swaps. For example {p1_side1, p3_side1,
            // p3_side2, end} becomes {end, p3_side2, p3_side1, p1_side1}. With an odd length the
            // middle element stays where it is.
            for (int i = 0; i < Para.length / 2; i++) {
                int temp = Para[i];
                Para[i] = Para[Para.length - 1 - i];
                Para[Para.length - 1 - i] = temp;
            }

            for (int i=0; i<Para.length; i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description("")
                        .image(Para[i])
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());

                mDemoSlider.addSlider(textSliderView);
            }

            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            // Auto-cycling is stopped so pages change only when the reader swipes.
            mDemoSlider.stopAutoCycle();
            // Starts on the last index, which after the reversal holds p1_side1, the opening page.
            mDemoSlider.setCurrentPosition(Para.length-1);
            // Registered last so the setup above does not reach onPageSelected through this
            // listener.
            mDemoSlider.addOnPageChangeListener(this);

        }
        else
            exit();
    }

    protected void onPause() {
        super.onPause();
        System.gc();
    }
    protected void onResume() {
        super.onResume();
    }

    public void onDestroy(){
        super.onDestroy();
    }
    public void exit() {
        finish();
    }

    @Override
    protected void onStop() {
        // Stops cycling again when the activity leaves the screen; mDemoSlider is assigned before
        // the extras check, so it is set here even on the exit path.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Absolute gap between two positions, e.g. Difference(2, 5) returns 3.
     */
    public int Difference(int a,int b)
    {
        return Math.abs(a-b);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // A move from the last slide straight to slide 0 is a wrap-around, so the slider is
        // stepped back and previousPosition keeps its value. For example, with 4 slides, going
        // from 3 to 0 is undone; the case below likewise undoes 0 to 3.
        if(previousPosition==Para.length-1 && position==0) {
            mDemoSlider.movePrevPosition();
            return;
        }
        else if(previousPosition==0 && position==Para.length-1) {
            mDemoSlider.moveNextPosition();
            return;
        }
        // Only ordinary, non-wrapping moves are recorded as the new reference position.
        previousPosition=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void alartboxBackBtn(String title, String msg) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(title);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertbox.setCancelable(false);
        alertbox
                .setMessage(msg);

        alertbox.setIcon(R.drawable.icon);

        alertbox.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        int random= GenerateRandom.getRandom(4);
                        // An interstitial is shown only when the random value equals 2, and exit
                        // then waits for onAdClosed; any other value exits immediately.
                        if(random==2){
                            adControllerPanel_test.showOnAdLoad(new AdControllerPanel_test.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    exit();
                                }
                            });
                        }
                        else {
                            exit();
                        }

                    }
                });
        alertbox.setNegativeButton("Not Yet",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        alertbox.show();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled, so holding the key does not stack dialogs.
        // Returning true consumes the key, so the default Back handling does not finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            alartboxBackBtn(getResources().getString(
                    R.string.app_name), "Are You Want To Exit?");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
