/*
 * Drives manuPage under Robolectric. It checks the menu entries and the reminder alarm, then taps
 * entries and the choice dialog's buttons, follows each started intent into the screen it names,
 * and checks what that screen shows from the bundled data. choose strings together the tap, the
 * dialog lookup and the button click, idling the main looper after each step so posted work runs
 * before the next one. ShadowMediaPlayer is told every source lasts 12000 ms, so MainActivity's
 * player can prepare its audio.
 */
package com.ralrovex.arrahman.ayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The menu, the four answers of its choice dialog, and the pages about the surahs. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps menu entry position and, in the choice dialog that opens, the button buttonId. */
    private static Intent choose(manuPage menu, int position, int buttonId) {
        ListView list = (ListView) menu.findViewById(R.id.list_menu);
        // No row view is needed here; both the position and the id are the entry's index.
        list.performItemClick(null, position, position);
        // Idling lets the dialog fragment's commit run, so the lookup below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The choice dialog is looked up under an empty tag.
        DialogFragment choices = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("");
        choices.getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of opening the screen, so each caller
        // builds that screen itself.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuListsTheSurahsAndArmsTheReminder() {
        long now = System.currentTimeMillis();
        // setup runs onCreate, which is where manuPage arms the reminder.
        manuPage menu = Robolectric.buildActivity(manuPage.class).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.list_menu);
        // Six surahs plus the about entry make seven rows.
        assertEquals(7, list.getAdapter().getCount());
        String[] names = {"Ayatul Kursi", "Surah Yasin", "Surah Ar-Rahman", "Surah Al-Waqiah", "Surah Al-Mulk", "Surah Al-Muzzammil"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getAdapter().getItem(i));
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long at = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // The alarm should fall two days after now; the 60000 ms of slack covers the time between
        // taking now and onCreate setting the alarm.
        assertTrue(Math.abs(at - now - 2L * 24 * 60 * 60 * 1000) < 60000);
    }

    @Test
    public void eachAnswerOpensItsScreenWithThatSurah() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        manuPage menu = Robolectric.buildActivity(manuPage.class).setup().get();

        // Position 1 is Surah Yasin, chapter 36; surahBtn comes back as the "meaning" tag with the
        // Bangla language code.
        Intent bangla = choose(menu, 1, R.id.surahBtn);
        assertEquals(MainActivity.class.getName(), bangla.getComponent().getClassName());
        assertEquals(36, bangla.getIntExtra("surah", 0));
        assertEquals("yasin", bangla.getStringExtra("raw"));
        assertEquals("meaning", bangla.getStringExtra("tag"));
        assertEquals("bn", bangla.getStringExtra("language"));
        MainActivity player = Robolectric.buildActivity(MainActivity.class, bangla).setup().get();
        assertEquals("Surah Yasin", ((TextView) player.findViewById(R.id.surahName)).getText().toString());
        // Three rows, because the bundled data holds three verses of chapter 36.
        assertEquals(3, ((ListView) player.findViewById(R.id.list_data)).getAdapter().getCount());

        // Position 2 is Ar-Rahman, and surahBtnEn maps to the language code "en".
        assertEquals("en", choose(menu, 2, R.id.surahBtnEn).getStringExtra("language"));

        // Position 3 is Al-Waqiah, chapter 56; tafsir for any surah other than chapter 115 still
        // opens MainActivity.
        Intent tafsir = choose(menu, 3, R.id.tafsirBtn);
        assertEquals(MainActivity.class.getName(), tafsir.getComponent().getClassName());
        assertEquals("tafsir", tafsir.getStringExtra("tag"));
        assertEquals(56, tafsir.getIntExtra("surah", 0));

        // Position 0 is Ayatul Kursi, chapter 115, the only surah whose tafsir goes to
        // TafsirActivity.
        Intent kursiTafsir = choose(menu, 0, R.id.tafsirBtn);
        assertEquals(TafsirActivity.class.getName(), kursiTafsir.getComponent().getClassName());
        TafsirActivity tafsirList = Robolectric.buildActivity(TafsirActivity.class, kursiTafsir).setup().get();
        ListView entries = (ListView) tafsirList.findViewById(R.id.list_data);
        // aytalkurci.json holds four tafsir entries.
        assertEquals(4, entries.getAdapter().getCount());
        // Passing a null convertView makes the adapter build a fresh row, from which the tafsir
        // text is read.
        TextView first = (TextView) entries.getAdapter().getView(0, null, entries).findViewById(R.id.tafsir);
        assertTrue(first.getText().toString().startsWith("Allah - there is no deity except Him"));

        // quranBtn answers "book", which opens QuranReading whatever the surah.
        Intent book = choose(menu, 1, R.id.quranBtn);
        assertEquals(QuranReading.class.getName(), book.getComponent().getClassName());
        QuranReading reading = Robolectric.buildActivity(QuranReading.class, book).setup().get();
        SliderLayout slider = (SliderLayout) reading.findViewById(R.id.slider);
        // Yasin's ten pages, reversed, open on p1_side1 at the end of the row; going on from there
        // does not wrap round to the first, going back turns a page.
        assertEquals(9, slider.getCurrentPosition());
        slider.moveNextPosition(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, slider.getCurrentPosition());
        slider.movePrevPosition(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, slider.getCurrentPosition());
    }

    @Test
    public void aboutEntryPagesThroughTheSurahTexts() {
        manuPage menu = Robolectric.buildActivity(manuPage.class).setup().get();
        ((ListView) menu.findViewById(R.id.list_menu)).performItemClick(null, 6, 6);
        Intent about = shadowOf(menu).getNextStartedActivity();
        // The intent carries no extras; FragmentActivity builds its pages from manuPage.SURAHS
        // alone.
        FragmentActivity pages = Robolectric.buildActivity(FragmentActivity.class, about).setup().get();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.view_pager);
        // One page per surah.
        assertEquals(6, pager.getAdapter().getCount());
        // Page titles come from the first column of SURAHS, in order.
        assertEquals("Surah Yasin", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.show_data);
        assertNotNull(text);
        // The first argument prints the actual text if the check fails.
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("Surah"));
    }
}
