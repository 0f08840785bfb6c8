/*
 * Drives MainActivity under Robolectric, opening it with surah, raw, name, tag and language extras
 * and moving the paused main looper's clock forward so the MediaPlayer shadow plays. The shared
 * assertPlaysAndSeeks routine presses play and checks that currentVerse follows the given verse
 * times. It then checks, in order, that a list tap, the goto dialog and the reload button each
 * move both the highlight and the player position. Other tests cover the tafsir layout, the
 * text-size picker with sharing, back-key confirmation, and an activity started without extras.
 */
package com.ralrovex.arrahman.ayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/** The player: verse highlight while playing, tap, goto and reload seeks, text size and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void media() {
        // Every media source reports a 16000 ms duration with no preparation delay, which leaves
        // room for the largest verse time checked here (9100 ms).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(16000, 0));
    }

    private static MainActivity open(int surah, String raw, String tag, String language) {
        Intent intent = new Intent().putExtra("surah", surah).putExtra("raw", raw).putExtra("name", raw)
                .putExtra("tag", tag).putExtra("language", language);
        // setup() takes the activity through create, start and resume, so its views and player
        // field are ready when get() returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis; playback time and the activity's
        // once-a-second poll move forward together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MediaPlayer player(MainActivity activity) throws Exception {
        // Reads the private mediaPlayer field by reflection, so the checks see the same player the
        // activity controls.
        Field field = MainActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    /** The player is at time, or a frame past it while it plays on. */
    private static void assertAt(int time, MediaPlayer player) {
        int position = player.getCurrentPosition();
        // The 200 ms window covers playback that runs on during the idle that follows a seek.
        assertTrue(position + " for " + time, position >= time && position < time + 200);
    }

    /** Plays, and checks the highlighted verse at each given position against times. */
    private static void assertPlaysAndSeeks(MainActivity activity, int[] times) throws Exception {
        MediaPlayer player = player(activity);
        // The pause button starts playback, and half a second of idling lets the player get going.
        activity.m_pauseButton.performClick();
        idle(500);
        assertTrue(player.isPlaying());
        for (int verse = 1; verse < times.length; verse++) {
            // The poller looks once a second, so within 1.5 s of a verse's time it has seen it.
            idle(times[verse] + 1500 - player.getCurrentPosition());
            assertEquals(verse, activity.currentVerse);
        }

        ListView list = (ListView) activity.findViewById(R.id.list_data);
        // Tapping row 2, with a null view and id 2, must move the highlight and the position to
        // times[2] at once; idle(0) runs only tasks already due.
        list.performItemClick(null, 2, 2);
        idle(0);
        assertEquals(2, activity.currentVerse);
        assertAt(times[2], player);

        activity.m_gotoButton.performClick();
        idle(500);
        // The goto dialog is the fragment added under an empty tag.
        DialogFragment gotoDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        EditText number = (EditText) gotoDialog.getDialog().findViewById(R.id.goto_number);
        // Entering 9 is rejected: the field is cleared and the dialog stays open.
        number.setText("9");
        gotoDialog.getDialog().findViewById(R.id.goto_confirm).performClick();
        assertEquals("", number.getText().toString());
        assertTrue(gotoDialog.getDialog().isShowing());
        // Entering 0 seeks to times[0] and closes the dialog. A dismissed fragment may have
        // dropped its Dialog, so either null or not showing passes.
        number.setText("0");
        gotoDialog.getDialog().findViewById(R.id.goto_confirm).performClick();
        idle(0);
        assertAt(times[0], player);
        assertTrue(gotoDialog.getDialog() == null || !gotoDialog.getDialog().isShowing());
        // After a jump back, the highlight moves forward again from there.
        idle(times[1] + 1500 - player.getCurrentPosition());
        assertEquals(1, activity.currentVerse);

        // Reload puts both the highlight and the position back to verse 0.
        activity.m_reloadBtoon.performClick();
        idle(500);
        assertEquals(0, activity.currentVerse);
        assertAt(times[0], player);
    }

    @Test
    public void banglaTimingsHighlightForwardAndSeekToTheirVerse() throws Exception {
        // Sura 36 in "h:m:s": 0:00:00, then 0:00:04 ... plus 1100 ms after the first verse.
        assertPlaysAndSeeks(open(36, "yasin", "meaning", "bn"), new int[]{0, 5100, 9100});
    }

    @Test
    public void englishTimingsHighlightForwardAndSeekToTheirVerse() throws Exception {
        // Sura 136 in milliseconds.
        assertPlaysAndSeeks(open(36, "yasin", "meaning", "en"), new int[]{0, 4000, 8000});
    }

    @Test
    public void openedWithoutASurahClosesCleanly() {
        // Without any extras, the activity must get through setup and destroy without throwing.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
    }

    @Test
    public void tafsirTagHidesPlayButtonAndShowsTafseer() {
        MainActivity activity = open(55, "rahman", "tafsir", "bn");
        assertEquals(View.GONE, activity.m_pauseButton.getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.list_data);
        // Builds row 1 straight from the adapter, so no layout pass is needed to read its
        // translation text.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("শিক্ষা দিয়েছেন কোরআন।",
                ((android.widget.TextView) row.findViewById(R.id.english_tran)).getText().toString());
    }

    @Test
    public void textSizePickSavesTheSizeAndShareSendsTheVerse() throws Exception {
        MainActivity activity = open(115, "ayatulkursi", "meaning", "en");
        activity.m_settingButton.performClick();
        idle(500);
        Dialog sizes = ShadowDialog.getLatestDialog();
        ListView list = (ListView) sizes.findViewById(R.id.textList);
        // Position 4 of the size list must save R.dimen.textsize_xlarge under "textSize" and close
        // the dialog.
        list.performItemClick(list.getChildAt(4), 4, 4);
        idle(500);
        assertEquals(R.dimen.textsize_xlarge, PMSharedPrefUtil.getIntSetting(activity, "textSize", 0));
        assertFalse(sizes.isShowing());

        // Calls the row-button callback directly with position 3 and "share". The started activity
        // is a chooser, and the text sits in its wrapped EXTRA_INTENT.
        activity.onButtonClickListner(3, "share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("ayatulkursi\n\nوَسِعَ كُرْسِيُّهُ"));
        assertTrue(text, text.contains("Meaning : \nHis Kursi extends over the heavens and the earth"));
        assertTrue(text, text.endsWith("details?id=com.ralrovex.arrahman.ayatulkursi"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = open(67, "mulk", "meaning", "en");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back shows an AlertDialog. Its negative button keeps the activity, and its positive
        // button finishes it; idle(0) runs what each click posts.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
