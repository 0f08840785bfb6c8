/*
 * Adapts list data to rows in one of several modes chosen by page. Modes 1 and 11 show verse rows
 * from HashMaps with a share button, mode 2 shows id and tafsir pairs, and mode 3 shows plain
 * strings. Text sizes come from the dimen resource id saved under "textSize" by Event.textSize.
 * That id is read again on every bind, so setSelectedTextSize only needs to refresh the rows to
 * apply a new size. Share taps go to the customButtonListener with the row position and "share".
 * In modes 1 and 11, the row at selectedIndex is highlighted.
 */
package com.pritelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;
import com.ralrovex.arrahman.ayatulkursi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class imageAdapter extends BaseAdapter {
    /**
     * Filled by the three-argument constructor and setUpdate, and read by modes 1, 11 and 2.
     * getCount prefers it over listArray whenever it is non-null.
     */
    public ArrayList<HashMap<String, String>> list;
    /**
     * Filled only by the four-argument constructor and read only by mode 3.
     */
    public ArrayList<String> listArray;
    customButtonListener customListner;
    private Context context;
    /**
     * Chooses the row layout and binding in getView. Any value other than 1, 11, 2 or 3 binds
     * nothing and returns the passed itemView as is.
     */
    private int page = 0;
    /**
     * Starts at 0, so the first row is highlighted until this is changed; -1 turns the highlight
     * off.
     */
    private int selectedIndex = 0;
    private int selectedColor_null = Color.parseColor("#00000000");

    // Constructor
    public imageAdapter(Context context
            , ArrayList<HashMap<String, String>> list
            , int page) {
        this.context = context;
        this.list = list;
        this.page = page;
    }
    /**
     * The String-list form used by Event.textSize. list stays null here, so getCount and mode 3
     * both work from listArray.
     */
    public imageAdapter(Context context
            , ArrayList<String> list
            , int page,int lis) {
        this.context = context;
        this.listArray = list;
        this.page = page;
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Replaces the HashMap list and the mode together, then redraws all visible rows.
     */
    public void setUpdate(Context context
            , ArrayList<HashMap<String, String>> list
            , int page) {
        this.context = context;
        this.list = list;
        this.page = page;
        notifyDataSetChanged();
    }

    /**
     * The new index takes effect through notifyDataSetChanged, which rebinds every visible row
     * with the new highlight.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        notifyDataSetChanged();
    }

    /**
     * Only triggers a rebind; getView reads the stored "textSize" again, which applies the new
     * size.
     */
    public void setSelectedTextSize() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }else if (listArray != null) {
            return listArray.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are reused through the view tag: a fresh view gets a new ViewHolder, and a recycled
        // one gets its holder back from getTag. This reuse assumes the recycled row was built by
        // the same mode.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (page == 1) {
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.show_row_view, null);
                viewHolder = new ViewHolder();
                viewHolder.background = (LinearLayout) itemView.findViewById(R.id.background);
                viewHolder.id = (TextView) itemView.findViewById(R.id.id);
                viewHolder.name = (TextView) itemView.findViewById(R.id.name);
                viewHolder.english = (TextView) itemView.findViewById(R.id.source);
                viewHolder.english_tran = (TextView) itemView.findViewById(R.id.english_tran);
                viewHolder.copy = (ImageView) itemView.findViewById(R.id.Share);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            if (selectedIndex != -1 && (position == selectedIndex)) {
                viewHolder.background.setBackgroundColor(Color.parseColor("#c0dbff"));
            } else {
                viewHolder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            Typeface type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");
            viewHolder.name.setTypeface(type1);
            viewHolder.english.setTypeface(type);
            viewHolder.english_tran.setTypeface(type);

            // The stored setting is a dimen resource id, and getDimension turns it into pixels.
            // The Arabic line is drawn 30 px larger than the other two lines; for example, a 40 px
            // dimension gives 70 px for the name.
            float result = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)) + 30;
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, result);
            viewHolder.english.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
            viewHolder.english_tran.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));


            HashMap<String, String> res = list.get(position);
            viewHolder.id.setText(res.get("id"));
            viewHolder.name.setText(res.get("arabic"));
            // Within this branch page is 1, so the first case runs: the transliteration stays
            // visible and the meaning is shown below it.
            if (page == 1) {
                viewHolder.english.setVisibility(View.VISIBLE);
                viewHolder.english.setText(res.get("transliteration"));
                viewHolder.english_tran.setText(res.get("meaning"));
            } else if (page == 11) {
                viewHolder.english.setVisibility(View.GONE);
                viewHolder.english.setText(res.get("transliteration"));
                viewHolder.english_tran.setText(res.get("tafseer"));
            }
            // The click listener is attached again on every bind, so a recycled row reports its
            // current position rather than an old one.
            viewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != customListner) {
                        customListner.onButtonClickListner(position, "share");
                    }
                }
            });
        }else if (page == 11) {
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.show_row_view, null);
                viewHolder = new ViewHolder();
                viewHolder.background = (LinearLayout) itemView.findViewById(R.id.background);
                viewHolder.id = (TextView) itemView.findViewById(R.id.id);
                viewHolder.name = (TextView) itemView.findViewById(R.id.name);
                viewHolder.english = (TextView) itemView.findViewById(R.id.source);
                viewHolder.english_tran = (TextView) itemView.findViewById(R.id.english_tran);
                viewHolder.copy = (ImageView) itemView.findViewById(R.id.Share);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            if (selectedIndex != -1 && (position == selectedIndex)) {
                viewHolder.background.setBackgroundColor(Color.parseColor("#c0dbff"));
            } else {
                viewHolder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            Typeface type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");
            viewHolder.name.setTypeface(type1);
            viewHolder.english.setTypeface(type);
            viewHolder.english_tran.setTypeface(type);

            float result = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)) + 30;
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, result);
            viewHolder.english.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
            viewHolder.english_tran.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));


            HashMap<String, String> res = list.get(position);
            viewHolder.id.setText(res.get("id"));
            viewHolder.name.setText(res.get("arabic"));
            // Within this branch page is 11, so the second case runs: the transliteration is
            // hidden and tafseer fills the lower line.
            if (page == 1) {
                viewHolder.english.setVisibility(View.VISIBLE);
                viewHolder.english.setText(res.get("transliteration"));
                viewHolder.english_tran.setText(res.get("meaning"));
            } else if (page == 11) {
                viewHolder.english.setVisibility(View.GONE);
                viewHolder.english.setText(res.get("transliteration"));
                viewHolder.english_tran.setText(res.get("tafseer"));
            }
            viewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != customListner) {
                        customListner.onButtonClickListner(position, "share");
                    }
                }
            });
        } else if (page == 2) {
            // Tafsir rows use their own layout, with only the id and text views. They have no
            // highlight, share button or stored text size.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.show_tafsir_view, null);
                viewHolder = new ViewHolder();
                viewHolder.id = (TextView) itemView.findViewById(R.id.id);
                viewHolder.name = (TextView) itemView.findViewById(R.id.tafsir);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            viewHolder.name.setTypeface(type);
            HashMap<String, String> res = list.get(position);
            viewHolder.id.setText(res.get("id"));
            viewHolder.name.setText(res.get("tafsir"));
        } else if (page == 3) {
            // Size-picker rows show the label string only. Event.textSize handles the clicks on
            // these rows, not this adapter.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.text_size_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) itemView.findViewById(R.id.testName);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            final String result = listArray.get(position);
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            viewHolder.title.setTypeface(type);
            viewHolder.title.setText(result);
        }
        return itemView;
    }

    /**
     * Implemented by the screen hosting the list to receive share taps.
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position, String value);
    }

    /**
     * Caches a row's child views so they are looked up once per inflated row. Which fields are
     * filled depends on the mode that built the row.
     */
    private class ViewHolder {
        LinearLayout background;
        TextView id;
        TextView name;
        TextView english;
        TextView title;
        TextView english_tran;
        ImageView icon;
        ImageView copy;
    }

}
