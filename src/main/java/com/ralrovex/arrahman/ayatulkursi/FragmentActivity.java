/*
 * Builds one map per entry of manuPage.SURAHS, holding its title and a resource name, and hands
 * the list to PagerAdapter, which makes the pages. getwidth and getHeight report the screen size
 * in pixels, read from the display metrics.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages through a short text on each menu surah. Each page is a ViewFragment, which reads its text
 * from the string resource named by "data".
 */
public class FragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (String[] surah : manuPage.SURAHS) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", surah[0]);
            // For {"Surah Yasin", "36", "yasin"} this gives "about_yasin", so every raw name in
            // SURAHS needs a string named about_ plus that raw name.
            map.put("data", "about_" + surah[2]);
            list.add(map);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), this, list, 4));
    }

    /**
     * The metrics are read again on each call, so the value follows a rotation.
     */
    public int getwidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
