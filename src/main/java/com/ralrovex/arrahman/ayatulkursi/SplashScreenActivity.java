/*
 * Shows an animated splash, then after a 1.2 s pause on a background thread either fetches remote
 * app settings or goes straight to the menu when offline. The fetch goes through
 * applicationClass.data_load, which answers through a PromptRunnable. On success the settings
 * choose between an install prompt for another package, an update prompt for this one, or the
 * menu. updateInstall shows the prompt through Event. Its callback either hands the package name
 * to Utilss.gotoGoogleplayApp or continues to manuPage.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.jsonData.AppManager;
import com.pritelor.jsonData.Config;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.Utilss;

public class SplashScreenActivity extends Activity {

    private Thread splashThresd;
    Context con;
    /**
     * The application object that owns the network fetch used by loadUrl.
     */
    private applicationClass apps;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen);
        apps = ((applicationClass) getApplication());
        con =this;

        ImageView simpleImageView=(ImageView)findViewById(R.id.SplashImageView);
        simpleImageView.setBackgroundResource(R.drawable.flag);
        final AnimationDrawable frameAnimation = (AnimationDrawable) simpleImageView.getBackground();
        // Posted so the frame animation starts once the view is attached and laid out, instead of
        // inside onCreate.
        simpleImageView.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation.start();
            }
        });

		splashThresd = new Thread() {
			@Override
			public void run() {
				try {
					// wait needs the monitor of this thread object; an interrupt only ends the
					// pause early and the flow continues.
					synchronized (this) {
						wait(1200);
					}
				}
				catch (InterruptedException ex) {
				}
				if (NetInfo.isOnline(con)) {
					// The base URL comes from the "url" setting that applicationClass writes on
					// every start.
					loadUrl(PMSharedPrefUtil.getSetting(getApplicationContext(),"url")+ "RalroVexBn/photo.php");
				}
				else {
					goToManuPage();
				}
			}
		};
		
        splashThresd.start();
    }

    private void loadUrl(String url)
    {
        apps.data_load(con, url, 1, new PromptRunnable() {
            @Override
            public void run() {
                if(getValue()) {
                    Config conf=AppManager.getInstance().getAppSettings().getConfig();
                    // A non-empty new package name takes priority over any version check and
                    // prompts to install that package.
                    if(conf.getNewpkg().length()>0) {
                        updateInstall(con, conf.getNewpkg(), "Install", conf.getUpdateText(), true);
                    }
                    else
                    {
                        // The remote version is compared with 8; for example a remote 9 leads to
                        // an update prompt, while 8 or less goes to the menu.
                        if(8 < conf.getVersion())
                        {
                            // The major-update flag only picks the last argument passed to
                            // alertBoxCredit; the dialog text and button stay the same.
                            if (conf.getMajorUpdate()) {
                                updateInstall(con, "com.ralrovex.arrahman.ayatulkursi", "Update", conf.getUpdateText(), true);
                            }
                            else {
                                updateInstall(con, "com.ralrovex.arrahman.ayatulkursi", "Update", conf.getUpdateText(), false);
                            }
                        }
                        else {
                            goToManuPage();
                        }
                    }
                }
                else
                {
                    goToManuPage();
                }
            }
        });
    }

    private void updateInstall(final Context context, final String pkgName, final String button, String text, boolean ism)
    {
        final Event ae=new Event();
        ae.setOnEventListener(new OnEventListener() {

            @Override
            public void callback_(String data) {
                // Only the exact word "success", ignoring case, leads to the store hand-off; any
                // other callback value continues to the menu.
                if(data.equalsIgnoreCase("success")) {
                    Utilss.gotoGoogleplayApp(context,pkgName);
                }
                else
                {
                    goToManuPage();
                }
            }

        });
        // The dialog is sized from the screen in pixels, e.g. 1080x1920 gives 1030x1820.
        ae.alertBoxCredit(getApplicationContext(),con,"Update & Install",text,button,ism,getwidth()-50,getHeight()-100);
    }

    public void goToManuPage(){
        Intent intent = new Intent();
        intent.setClass(SplashScreenActivity.this,manuPage.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back on the menu does not return
        // here.
        finish();
    }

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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are consumed, so tapping the splash does nothing.
		return true;
	}
}
