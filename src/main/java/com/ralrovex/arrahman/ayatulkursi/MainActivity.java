/*
 * Plays a chapter's recitation from a raw audio resource while listing its verses, read from a
 * database, in a list that follows playback. onCreate takes the chapter number, audio resource
 * name, display name, tag and language from the intent extras. It opens the database, loads the
 * verse rows into all_data, reads per-verse start times from an XML resource into verseTimes, and
 * builds the list adapter. While audio plays, highlightPoller runs once a second on the
 * main-thread handler and maps the playback position to a verse. Taps, the goto dialog and reload
 * set currentVerse and seek the player to that verse's time.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.XmlParser.XMLTime;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.levelsheet.GenerateRandom;
import com.pritelor.sqldb.DatabaseHelper;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class MainActivity extends AppCompatActivity implements imageAdapter.customButtonListener {
    private ListView listView;
    public DatabaseHelper myDbHelper;
    XmlPullParser xmlPullParser;
    imageAdapter adapter;
    private TextView surahName;
    private Cursor cursor;
    /**
     * Set from the "tag" extra. "meaning" selects adapter mode 1 with the play/pause button shown,
     * and any other value selects mode 11 with it hidden. It must be non-null by the time
     * showData_listView runs.
     */
    private String tag;
    private Context con;
    public ImageButton m_pauseButton;
    public ImageButton m_reloadBtoon;
    public ImageButton m_settingButton;
    public ImageButton m_gotoButton;
    /**
     * Per-verse start times in milliseconds, cast to int when read. Index i must line up with row
     * i of all_data, because taps, goto and reload seek by list position.
     */
    private ArrayList verseTimes;
     private LinearLayout add_lay;
    applicationClass mApplication;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView. The two flags give a fullscreen
        // window that stays on during recitation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.main_activity);
        con = this;
        listView = (ListView) findViewById(R.id.list_data);
        add_lay = (LinearLayout) findViewById(R.id.layout_adview);
        mApplication = (applicationClass) getApplicationContext();

        m_pauseButton = (ImageButton) findViewById(R.id.pause_btn);
        m_pauseButton.setOnClickListener(mPauseListener);
        m_reloadBtoon = (ImageButton) findViewById(R.id.reload_btn);
        m_reloadBtoon.setOnClickListener(mReloadListener);
        m_settingButton = (ImageButton) findViewById(R.id.setting_btn);
        m_settingButton.setOnClickListener(mSettingListener);
        m_gotoButton = (ImageButton) findViewById(R.id.goto_btn);
        m_gotoButton.setOnClickListener(mGotoListener);
        surahName = (TextView) findViewById(R.id.surahName);
        adControllerPanel_test=new AdControllerPanel_test(this);
        // Cursorcalculation only appends to all_data, so the list starts empty here.
        all_data.clear();

        // This player exists so onPause and onDestroy always have an instance, even when no extras
        // arrive. initializeMediaPlayer releases and replaces it.
        mediaPlayer = new MediaPlayer();

        // The banner is loaded into add_lay only when online. Otherwise the slot is set to GONE so
        // it takes no space in the layout.
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadAdaptiveBanner(this,add_lay);

        } else {
            add_lay.setVisibility(View.GONE);
        }

        // Everything that needs the database, the verse list or real audio sits inside this block.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A missing "surah" extra gives 0. The field's default of 36 is always overwritten
            // once extras exist.
            surahNo = b.getInt("surah", 0);
            String surah = b.getString("raw");
            print.message("surah no" + surahNo + "....raw" + surah);
            String name = b.getString("name");
            surahName.setText(name);
            tag = b.getString("tag");

            Language = b.getString("language");

            // The order matters: the query needs myDbHelper, and QueryExecute builds the adapter
            // that selectListview relies on.
            databaseOpen();
            QueryExecute(surahNo);
            // getIdentifier returns 0 when no raw resource has the given name.
            int resourceOpen = getResources().getIdentifier(surah, "raw", getPackageName());
            initializeMediaPlayer(resourceOpen);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*-------------------------------PAUSE MEDIAPLAYER-----------------------------*/
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            m_pauseButton.setBackgroundResource(R.drawable.play);
            handler.removeCallbacks(highlightPoller);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from release is swallowed so that exit still closes the database.
        try {
            mediaPlayer.release();
        } catch (Exception e) {
        }
        exit();
    }

    /**
     * Each button runs its action only in the finish callback of the 400 ms elastic press
     * animation, not at the moment of the click.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new ElasticAnimation(v).setScaleX(0.90f).setScaleY(0.90f).setDuration(400)
                    .setOnFinishListener(new ElasticFinishListener() {
                        @Override
                        public void onFinished() {
                            updatePausePlay(mediaPlayer);
                        }
                    }).doAction();
        }
    };
    private View.OnClickListener mGotoListener = new View.OnClickListener() {
        public void onClick(View v) {
            new ElasticAnimation(v).setScaleX(0.90f).setScaleY(0.90f).setDuration(400)
                    .setOnFinishListener(new ElasticFinishListener() {
                        @Override
                        public void onFinished() {

                            FragmentManager fm = getSupportFragmentManager();
                            final GotoOption gotoDialog = new GotoOption(
                                    "Enter Number Between 0 - " + (all_data.size() - 1));
                            gotoDialog.show(fm, new GotoOption.onDialogActionListener() {
                                @Override
                                public void onDimiss(String action, EditText numberField) {


                                    if (action.equalsIgnoreCase("confirm")) {
                                        // Empty input is rejected before parseInt, and the dialog
                                        // stays open.
                                        if (numberField.getText().toString().matches("")) {
                                            Toast.makeText(MainActivity.this, "You did not enter any number!!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        int number = Integer.parseInt(numberField.getText().toString());
                                        // Only valid list positions are accepted. Otherwise the
                                        // field is cleared and the dialog stays open for another
                                        // try.
                                        if (number >= 0 && number <= all_data.size() - 1) {
                                            currentVerse = number;
                                            selectListview(number);
                                            // Seeking uses the same index into verseTimes, so the
                                            // audio jumps to the start of the chosen verse.
                                            mediaPlayer.seekTo((int) verseTimes.get(number));
                                            gotoDialog.dismiss();

                                        } else {
                                            numberField.setText("");
                                            Toast.makeText(con, "Please select from 0 -" + all_data.size(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

                        }
                    }).doAction();
        }
    };

    private View.OnClickListener mSettingListener = new View.OnClickListener() {
        public void onClick(View v) {
            new ElasticAnimation(v).setScaleX(0.90f).setScaleY(0.90f).setDuration(400)
                    .setOnFinishListener(new ElasticFinishListener() {
                        @Override
                        public void onFinished() {
                            // The screen size is handed to Event.textSize. When it reports
                            // "success", dataCollect re-reads the timings and rebuilds the
                            // adapter, so the rows are redrawn with the new setting.
                            Event event = new Event();
                            event.setOnEventListener(new OnEventListener() {
                                @Override
                                public void callback_(String result) {
                                    if (result.equalsIgnoreCase("success")) {
                                        dataCollect(surahNo);
                                    }
                                }
                            });
                            event.textSize(getApplicationContext(), con, getwidth(), getHeight());
                        }
                    }).doAction();
        }
    };

    private View.OnClickListener mReloadListener = new View.OnClickListener() {
        public void onClick(View v) {
            new ElasticAnimation(v).setScaleX(0.90f).setScaleY(0.90f).setDuration(400)
                    .setOnFinishListener(new ElasticFinishListener() {
                        @Override
                        public void onFinished() {
                            // The poller only ever moves the highlight forward. Without resetting
                            // currentVerse to 0, it would not highlight the early verses again
                            // after a restart.
                            currentVerse = 0;
                            selectListview(0);
                            mediaPlayer.seekTo((int) verseTimes.get(0));
                            // While playing, the poller is re-armed one second out. While paused,
                            // only the position and highlight move, and playback waits for the
                            // play button.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                handler.removeCallbacks(highlightPoller);
                                handler.postDelayed(highlightPoller, 1000);
                            }
                        }
                    }).doAction();
        }
    };


    /**
     * Toggles the player, and the button icon shows what the next press will do: play while
     * paused, pause while playing. Removing callbacks before posting keeps a single poller
     * pending, so repeated presses don't stack pollers.
     */
    public void updatePausePlay(MediaPlayer mp) {
        if (mp.isPlaying()) {
            mp.pause();
            m_pauseButton.setBackgroundResource(R.drawable.play);
            handler.removeCallbacks(highlightPoller);
        } else {
            mp.start();
            m_pauseButton.setBackgroundResource(R.drawable.pause);
            handler.removeCallbacks(highlightPoller);
            handler.postDelayed(highlightPoller, 1000);
        }
    }

    private MediaPlayer mediaPlayer;

    /**
     * Replaces the placeholder player from onCreate with one built by MediaPlayer.create for the
     * raw resource id.
     */
    public void initializeMediaPlayer(int resourceId) {
        try {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, resourceId);
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // At the end of the audio, the position and highlight go back to verse 0 and polling
        // stops, so the next play starts from the top.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentVerse = 0;
                mediaPlayer.seekTo(0);
                m_pauseButton.setBackgroundResource(R.drawable.play);
                selectListview(0);
                handler.removeCallbacks(highlightPoller);
            }
        });
    }

    /*------------------------------DATABASE SECTIONS------------------------------------*/
    public void databaseOpen() {
        // An IOException from createDataBase becomes an unchecked Error, and an open failure
        // propagates as SQLException. Either way onCreate does not continue without a database.
        myDbHelper = new DatabaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public void databaseClose() {
        // The cursor kept by QueryExecute is closed here, on the way out.
        if (cursor != null) {
            cursor.close();
        }
        // Without extras the database was never opened.
        if (myDbHelper == null) {
            return;
        }
        try {

            myDbHelper.close();
        } finally {
            myDbHelper.close();
        }
    }

    public void QueryExecute(int surah_no) {
        // The chapter is concatenated as an int, so only digits reach the SQL. Rows are ordered by
        // verse, so all_data index i is the i-th verse of the chapter.
        String query = "select  verse,ar,transliteration,bn_tafseer,bayaan from verses_new where chapter = " + surah_no + " order by verse ASC ";

        print.message("query" + query);
        cursor = myDbHelper.query(query);
        // Exceptions while converting rows are dropped. all_data then keeps whatever rows were
        // added before the failure.
        try {
            Cursorcalculation(cursor, surah_no);
        } catch (Exception e) {
        }
    }

    /*cursor to ArrayList<HashMap<String, String>> with text data*/
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<>();
    int surahNo = 36;
    String Language="en";
    /**
     * Each row becomes a map with the keys id, arabic, transliteration, tafseer and meaning.
     * bn_tafseer is stored as tafseer and bayaan as meaning, and onButtonClickListner reads these
     * keys when sharing.
     */
    public void Cursorcalculation(Cursor cursor, int chapter_no) {
        if (cursor != null) {
            cursor.moveToFirst();
            // On an empty result, moveToFirst fails and isFirst is false. No rows are added, but
            // dataCollect still runs below.
            if (cursor.isFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", cursor.getString(cursor.getColumnIndex("verse")));
                    int in = Integer.parseInt(cursor.getString(cursor.getColumnIndex("verse")));
                    map.put("arabic", cursor.getString(cursor.getColumnIndex("ar")));
                    map.put("transliteration", cursor.getString(cursor.getColumnIndex("transliteration")));
                    map.put("tafseer", cursor.getString(cursor.getColumnIndex("bn_tafseer")));
                    map.put("meaning", cursor.getString(cursor.getColumnIndex("bayaan")));
                    all_data.add(map);
                } while (cursor.moveToNext());
            }


            dataCollect(chapter_no);
        }
    }

    private void dataCollect(int chapter_no) {
        // A fresh parser over the audio XML is opened on each call and closed once the timings are
        // read.
        xmlPullParser = MainActivity.this.getResources().getXml(R.xml.audio);
        // English, or chapter 115, reads timings with card number chapter + 100 through
        // getKorsiAyas. For example, chapter 36 uses 136. Other languages pass the chapter
        // unchanged to getAyaTimes.
        if (Language.equalsIgnoreCase("en")||chapter_no == 115) {
            int card_no = chapter_no + 100;
            verseTimes = XMLTime.getKorsiAyas(this, xmlPullParser, card_no, "");
        } else {
            verseTimes = XMLTime.getAyaTimes(this, xmlPullParser, chapter_no, "");
        }
        ((XmlResourceParser) xmlPullParser).close();
        showData_listView();
    }

    /**
     * Builds a new adapter on every call, including after a settings change. The button listener
     * belongs to the adapter, so it is attached again each time.
     */
    public void showData_listView() {
        if (tag.equalsIgnoreCase("meaning")) {
            adapter = new imageAdapter(this, all_data, 1);
            m_pauseButton.setVisibility(View.VISIBLE);
        } else {
            adapter = new imageAdapter(this, all_data, 11);
            m_pauseButton.setVisibility(View.GONE);
        }
        adapter.setCustomButtonListner(this);
        listView.setAdapter(adapter);
        // Reselecting currentVerse keeps the current verse highlighted when the list is rebuilt
        // after a settings change.
        selectListview(currentVerse);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A tap sets currentVerse, so the poller continues forward from the tapped verse,
                // not from the previous one.
                currentVerse = position;
                selectListview(position);
                mediaPlayer.seekTo((int) verseTimes.get(position));
            }
        });
    }

    /**
     * setSelection is posted so that it runs after the list has laid out its current adapter.
     * adapter.setSelectedIndex marks which row to draw highlighted. It needs a set adapter, so it
     * is only usable after showData_listView.
     */
    public void selectListview(final int number) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(number);
                print.message("number" + number);
            }
        });
        listView.setSelected(true);
        adapter.setSelectedIndex(number);
    }

    /**
     * Every row button first pauses playback and stops polling. Only the "share" action goes on to
     * build text.
     */
    public void onButtonClickListner(int position, String action) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            m_pauseButton.setBackgroundResource(R.drawable.play);
            handler.removeCallbacks(highlightPoller);
        }
        if (action.equalsIgnoreCase("share")) {
            // Empty fields are left out along with their headings. For example, a verse with no
            // tafseer shares the title, Arabic, transliteration and meaning, then the store link.
            String tittle = (mApplication.isEmptyString(surahName.getText().toString()) ? "" : surahName.getText().toString());
            String arabic = (mApplication.isEmptyString(all_data.get(position).get("arabic")) ? "" : all_data.get(position).get("arabic") + "\n\n");
            String translte = (mApplication.isEmptyString(all_data.get(position).get("transliteration")) ? "" : "Transliteration : \n" + all_data.get(position).get("transliteration") + "\n\n");
            String meaning = (mApplication.isEmptyString(all_data.get(position).get("meaning")) ? "" : "Meaning : \n" + all_data.get(position).get("meaning") + "\n\n");
            String tafseer = (mApplication.isEmptyString(all_data.get(position).get("tafseer")) ? "" : "Tafseer : \n" + all_data.get(position).get("tafseer") + "\n\n");
            String link = "http://play.google.com/store/apps/details?id=" + "com.ralrovex.arrahman.ayatulkursi";
            shareText(tittle, tittle + "\n\n" + arabic + translte + meaning + tafseer + "\n\n" + link);
        }
    }

    /**
     * Only EXTRA_TEXT is set. The chooser lets the user pick which app receives the plain text.
     */
    public void shareText(String sub, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }


    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may touch the list.
     */
    Handler handler = new Handler();
    /**
     * Index into all_data of the highlighted verse. It is shared by the poller, taps, goto, reload
     * and completion.
     */
    int currentVerse = 0;

    // Highlights the verse matching the current playback position, re-polling every second
    private Runnable highlightPoller = new Runnable() {
        public void run() {
            try {
                int startTime = mediaPlayer.getCurrentPosition();
                // Verse i-1 is current when the position lies between timing i-1 and timing i. For
                // example, with timings [0, 4000, 9000] and a position of 5200, i is 2 and verse 1
                // is highlighted. Positions past the last timing highlight the last verse.
                for (int i = 1; i <= verseTimes.size(); i++) {
                    if (startTime >= (int) verseTimes.get(i - 1) && (i == verseTimes.size() || startTime <= (int) verseTimes.get(i))) {
                        // The highlight only moves forward here. Backward jumps come from taps,
                        // goto and reload, which set currentVerse directly.
                        if (currentVerse < (i - 1)) {
                            currentVerse = i - 1;
                            selectListview(i - 1);
                        }
                        break;
                    }

                }
                // Re-posting from inside run keeps polling going until pause, completion, onPause
                // or a button removes it. If the loop throws, this re-post is skipped and polling
                // stops until the next play.
                handler.removeCallbacks(highlightPoller);
                handler.postDelayed(highlightPoller, 1000);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };


    /**
     * Pixel width of the default display, passed to Event.textSize.
     */
    public int getwidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Pixel height of the default display, passed to Event.textSize alongside the width.
     */
    public int getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }


    /**
     * Reached from onDestroy and from the exit confirmation. The database is closed before finish.
     */
    public void exit() {
        databaseClose();
        finish();
    }

    /**
     * The dialog is not cancelable, so only Yes or Not Yet closes it. On Yes, when
     * GenerateRandom.getRandom(4) returns 2, exit waits until the ad's close callback; any other
     * value exits at once.
     */
    public void alartboxBackBtn(String tittle, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(tittle);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setIcon(R.drawable.icon);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int random = GenerateRandom.getRandom(4);
                        if(random==2){
                            adControllerPanel_test.showOnAdLoad(new AdControllerPanel_test.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    exit();
                                }
                            });
                        }
                        else{
                            exit();
                        }
                    }
                });

        builder.setNegativeButton("Not Yet",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event opens the confirmation and is consumed. Repeats from a held
        // key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            alartboxBackBtn(surahName.getText().toString(), "Are You Want To Exit?");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
