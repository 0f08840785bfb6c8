package com.ralrovex.arrahman.ayatulkursi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritelor.notification.BootCompletedReceiver;

import java.util.ArrayList;

/**
 * The menu: one entry per surah, and one for the pages about them. A surah asks through
 * VideoPreview what to open: its meaning (Bangla or English), its tafsir, or its pages.
 */
public class manuPage extends AppCompatActivity {

    /**
     * Name, chapter number and raw name of each surah. The raw name is the audio in res/raw and
     * QuranReading's key; Ayatul Kursi is kept as chapter 115.
     */
    static final String[][] SURAHS = {
            {"Ayatul Kursi", "115", "ayatulkursi"},
            {"Surah Yasin", "36", "yasin"},
            {"Surah Ar-Rahman", "55", "rahman"},
            {"Surah Al-Waqiah", "56", "waqiah"},
            {"Surah Al-Mulk", "67", "mulk"},
            {"Surah Al-Muzzammil", "73", "muzzammil"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_page);
        // The reminder every two days starts here; BootCompletedReceiver starts it again after a
        // reboot.
        BootCompletedReceiver.setAlarm(this);

        ArrayList<String> entries = new ArrayList<String>();
        for (String[] surah : SURAHS) {
            entries.add(surah[0]);
        }
        entries.add("About the surahs");
        ListView listView = (ListView) findViewById(R.id.list_menu);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < SURAHS.length) {
                    showChoices(SURAHS[position]);
                } else {
                    startActivity(new Intent(manuPage.this, FragmentActivity.class));
                }
            }
        });
    }

    private void showChoices(final String[] surah) {
        new VideoPreview().show(getSupportFragmentManager(), new VideoPreview.onDialogActionListener() {
            @Override
            public void onDimiss(String type, String language) {
                int surahNo = Integer.parseInt(surah[1]);
                Intent intent;
                if (type.equals("book")) {
                    intent = new Intent(manuPage.this, QuranReading.class);
                } else if (type.equals("tafsir") && surahNo == 115) {
                    // aytalkurci.json holds the tafsir of Ayatul Kursi alone; the other surahs show
                    // the database's tafsir column.
                    intent = new Intent(manuPage.this, TafsirActivity.class);
                } else {
                    intent = new Intent(manuPage.this, MainActivity.class);
                    intent.putExtra("tag", type);
                    intent.putExtra("language", language.equals("english") ? "en" : "bn");
                }
                intent.putExtra("surah", surahNo);
                intent.putExtra("raw", surah[2]);
                intent.putExtra("name", surah[0]);
                startActivity(intent);
            }
        });
    }
}
