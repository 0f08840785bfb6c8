/*
 * Runs under Robolectric against the one application object. It copies and queries the bundled
 * database, reads settings back over the defaults applicationClass writes on start, and follows
 * the reminder from the boot broadcast through the alarm to the notification. The database test
 * relies on the asset holding three verses of chapter 36.
 */
package com.pritelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.pritelor.notification.BootCompletedReceiver;
import com.pritelor.notification.OnAlarmReceiver;
import com.pritelor.sqldb.DatabaseHelper;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.ralrovex.arrahman.ayatulkursi.R;
import com.ralrovex.arrahman.ayatulkursi.manuPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The database, the settings and the reminder that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void databaseIsCopiedOnceThenQueried() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(app);
        helper.createDataBase();
        File copy = app.getDatabasePath("ayatulkursi.db");
        assertTrue(copy.exists());
        // Backdates the copy by 10000 ms, so any second copy would show up as a changed time; an
        // unchanged value proves createDataBase returned early.
        long copiedAt = copy.lastModified() - 10000;
        copy.setLastModified(copiedAt);
        helper.createDataBase();
        assertEquals(copiedAt, copy.lastModified());

        helper.openDataBase();
        // The bundled data has three verses of chapter 36, and ar is column 1 of this select.
        Cursor verses = helper.query("select verse, ar from verses_new where chapter = 36 order by verse ASC");
        assertEquals(3, verses.getCount());
        verses.moveToFirst();
        assertEquals("يس", verses.getString(1));
        verses.close();
        helper.close();
    }

    @Test
    public void settingsReadBackUnderTheirKeys() {
        // applicationClass writes both defaults on start.
        assertEquals(R.dimen.textsize_mediam, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        assertTrue(PMSharedPrefUtil.getSetting(app, "url").startsWith("https://"));
        // Overwrites the startup value first, so the read-back below shows the new write and not
        // the default.
        PMSharedPrefUtil.setSetting(app, "url", "http://127.0.0.1:1/");
        PMSharedPrefUtil.setSetting(app, "textSize", R.dimen.textsize_large);
        assertEquals("http://127.0.0.1:1/", PMSharedPrefUtil.getSetting(app, "url"));
        assertEquals(R.dimen.textsize_large, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        assertEquals("", PMSharedPrefUtil.getSetting(app, "missing"));
        assertEquals(7, PMSharedPrefUtil.getIntSetting(app, "missing", 7));
    }

    @Test
    public void reminderNotifiesOpensMenuAndRearms() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The boot broadcast arms the alarm; the saved intent inside its PendingIntent shows which
        // receiver the alarm targets.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent fires = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(OnAlarmReceiver.class.getName(), fires.getComponent().getClassName());

        long now = System.currentTimeMillis();
        // Calling the receiver directly stands for the alarm going off; it posts notification id 0
        // and arms the alarm again.
        new OnAlarmReceiver().onReceive(app, fires);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals(manuPage.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // There is still one alarm after the re-arm, so the new alarm replaced the earlier one
        // rather than being added beside it.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The next trigger lies at least two days past the time taken before the receiver ran: 2 ×
        // 24 × 60 × 60 × 1000 = 172,800,000 ms.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime >= now + 2L * 24 * 60 * 60 * 1000);
    }
}
