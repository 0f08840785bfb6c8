/*
 * Supplies a pager with one ViewFragment per map in list, passing that map's fields through a
 * Bundle. The page value given at construction picks the "check" string and decides whether image
 * and audio are passed. Pages 1, 2, 3 and 5 send title, data, image and audio with the checks
 * namaj, wudu, mistakes and essenceSalah, while page 4 sends only title and data, with no check.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pritelor.fragment.ViewFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list decides both the page count and the page
     * contents.
     */
    public ArrayList<HashMap<String, String>> list;
    /**
     * Selects the Bundle layout in getItem. Values other than 1 to 5 make getItem return null.
     */
    private int page = 0;

    public PagerAdapter(FragmentManager fm, Context context,
                        ArrayList<HashMap<String, String>> list, int _page) {
        super(fm);
        this.context = context;
        this.list = list;
        page = _page;
    }


    @Override
    public Fragment getItem(int position) {
        if (page == 1) {
            ViewFragment fragment = new ViewFragment();
            Bundle args = new Bundle();
            args.putString("check", "namaj");
            args.putString("title", list.get(position).get("title"));
            args.putString("data", list.get(position).get("data"));
            args.putString("image", list.get(position).get("image"));
            args.putString("audio", list.get(position).get("audio"));
            fragment.setArguments(args);
            return fragment;
        }else if (page == 2) {
            ViewFragment fragment = new ViewFragment();
        Bundle args = new Bundle();
        args.putString("check", "wudu");
        args.putString("title", list.get(position).get("title"));
        args.putString("data", list.get(position).get("data"));
        args.putString("image", list.get(position).get("image"));
        args.putString("audio", list.get(position).get("audio"));
        fragment.setArguments(args);
        return fragment;
        }else if (page == 3) {
            ViewFragment fragment = new ViewFragment();
            Bundle args = new Bundle();
            args.putString("check", "mistakes");
            args.putString("title", list.get(position).get("title"));
            args.putString("data", list.get(position).get("data"));
            args.putString("image", list.get(position).get("image"));
            args.putString("audio", list.get(position).get("audio"));
            fragment.setArguments(args);
            return fragment;
        } else if (page == 4) {
            ViewFragment fragment = new ViewFragment();
            Bundle args = new Bundle();
            args.putString("title", list.get(position).get("title"));
            args.putString("data", list.get(position).get("data"));
            fragment.setArguments(args);
            return fragment;
        }else if (page == 5) {
            ViewFragment fragment = new ViewFragment();
            Bundle args = new Bundle();
            args.putString("check", "essenceSalah");
            args.putString("title", list.get(position).get("title"));
            args.putString("data", list.get(position).get("data"));
            args.putString("image", list.get(position).get("image"));
            args.putString("audio", list.get(position).get("audio"));
            fragment.setArguments(args);
            return fragment;
        }
        // Reached for any page value outside 1 to 5.
        return null;
    }

    public int getCount() {
        // One page for each map in list. With an empty list, no pages are shown and getItem is
        // never asked for a position.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each map is expected to hold "title". A missing key yields a null page title.
        return list.get(position).get("title");
    }

}
