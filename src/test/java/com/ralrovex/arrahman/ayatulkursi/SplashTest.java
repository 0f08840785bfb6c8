/*
 * Runs SplashScreenActivity against a ConfigServer on the loopback address, which serves a
 * temporary folder's RalroVexBn/photo.php as the remote config. Each test writes that JSON and
 * saves the server URL in the "url" setting. It then pumps the main looper until the splash
 * finishes or shows a dialog. Tests check whether it opened manuPage or showed an install or
 * update prompt, across a current version, a new package, major and minor updates, a failed fetch,
 * a body that isn't JSON, and no network.
 */
package com.ralrovex.arrahman.ayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import configserver.ConfigServer;

/** The splash's remote config check, against the config stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Each test gets its own root folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ConfigServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        // Only the server from the latest splashWith call is held here, so a test that calls
        // splashWith twice stops the earlier server itself.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves config as RalroVexBn/photo.php, runs the splash until it leaves or prompts. */
    private SplashScreenActivity splashWith(String config, boolean serverUp) throws Exception {
        File dir = new File(folder.getRoot(), "RalroVexBn");
        dir.mkdirs();
        Files.write(new File(dir, "photo.php").toPath(), config.getBytes("UTF-8"));
        // Port 0 takes a free port, so the URL is read from url() after the server starts.
        server = new ConfigServer(folder.getRoot().toPath(), 0);
        PMSharedPrefUtil.setSetting(app, "url", server.url());
        // Stopping the server after its URL is saved makes the fetch hit a closed port and fail.
        if (!serverUp) {
            server.stop();
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The fetch runs off the main thread, so each round sleeps in real time and then drains
        // the looper. The loop ends after 100 rounds (about 10 s), once the splash finishes, or
        // once a dialog appears.
        for (int i = 0; i < 100 && !splash.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    private static String config(String fields) {
        // For example, config("\"version\": 8") gives {"appSettings": {"config": {"version": 8}}}.
        return "{\"appSettings\": {\"config\": {" + fields + "}}}";
    }

    private void assertMenuOpened(SplashScreenActivity splash) {
        assertTrue(splash.isFinishing());
        // The menu counts as opened when the application's next started activity is manuPage.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(manuPage.class.getName(), next.getComponent().getClassName());
    }

    private static TextView text(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void currentVersionWithoutNewPackageOpensMenu() throws Exception {
        // No "newpkg" in the JSON at all: it reads as "" and the version decides.
        SplashScreenActivity splash = splashWith(config("\"version\": 8"), true);
        assertNull(ShadowDialog.getLatestDialog());
        assertMenuOpened(splash);
    }

    @Test
    public void newPackageShowsInstallPromptAndOkOpensItsStorePage() throws Exception {
        SplashScreenActivity splash = splashWith(config(
                "\"newpkg\": \"com.example.other\", \"updateText\": \"Try <b>this</b> app\", \"version\": 9"), true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // updateText is shown with its HTML tags applied, so the shown text has no <b>.
        assertEquals("Try this app", text(prompt, R.id.textMsg).getText().toString());
        assertEquals("Install", text(prompt, R.id.textOK).getText().toString());
        assertEquals(View.GONE, text(prompt, R.id.textcancle).getVisibility());

        text(prompt, R.id.textOK).performClick();
        // OK opens the market URI for the newpkg id, and the splash stays open.
        assertEquals("market://details?id=com.example.other",
                shadowOf(app).getNextStartedActivity().getData().toString());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void majorUpdateHasNoCancelAndMinorUpdateCancelsToMenu() throws Exception {
        splashWith(config("\"version\": 9, \"majorUpdate\": true"), true);
        Dialog major = ShadowDialog.getLatestDialog();
        assertEquals("Update", text(major, R.id.textOK).getText().toString());
        assertEquals(View.GONE, text(major, R.id.textcancle).getVisibility());
        // The first splash's dialog is dismissed, its server stopped and the dialog shadow reset,
        // so getLatestDialog then returns only the second splash's prompt.
        major.dismiss();
        server.stop();
        ShadowDialog.reset();

        SplashScreenActivity splash = splashWith(config("\"version\": 9"), true);
        Dialog minor = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, text(minor, R.id.textcancle).getVisibility());
        // Cancel on a minor update leads to the menu.
        text(minor, R.id.textcancle).performClick();
        assertMenuOpened(splash);
    }

    @Test
    public void failedFetchOpensMenu() throws Exception {
        SplashScreenActivity splash = splashWith(config("\"version\": 9"), false);
        assertNull(ShadowDialog.getLatestDialog());
        assertMenuOpened(splash);
    }

    @Test
    public void configThatIsNotJsonOpensMenu() throws Exception {
        // An HTML error page and an empty body both fall through to the menu, with no dialog.
        SplashScreenActivity splash = splashWith("<html><body>Service Unavailable</body></html>", true);
        assertNull(ShadowDialog.getLatestDialog());
        assertMenuOpened(splash);
        // The first server is stopped before splashWith starts a new one.
        server.stop();

        assertMenuOpened(splashWith("", true));
    }

    @Test
    public void offlineSkipsTheCheckAndOpensMenu() throws Exception {
        // With no active network the check is skipped, even though the server would offer version
        // 9.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = splashWith(config("\"version\": 9"), true);
        assertNull(ShadowDialog.getLatestDialog());
        assertMenuOpened(splash);
    }
}
