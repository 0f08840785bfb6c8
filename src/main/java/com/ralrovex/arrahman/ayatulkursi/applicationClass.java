/*
 * Seeds shared preferences at startup and offers helpers for blank-string checks, a long-lived
 * toast and a remote config fetch. The fetch path is data_load, then getallChanel, then dataAdd.
 * getallChanel checks connectivity and runs asynTask. dataAdd parses the body into AppManager,
 * installs it as the singleton and runs the caller's PromptRunnable with a success flag.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritelor.asyntask.AsyncResponse;
import com.pritelor.asyntask.asynTask;
import com.pritelor.jsonData.AppManager;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.print;
import com.pritelor.view.AlertMessage;

public class applicationClass extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Written on every start, so these two settings are reset each launch. The text size is
		// stored as a resource id, not as a pixel value.
		PMSharedPrefUtil.setSetting(getApplicationContext(),"textSize",R.dimen.textsize_mediam);
		PMSharedPrefUtil.setSetting(getApplicationContext(),"url","https://app-data.example/php/allApps/");

	}

	public boolean isEmptyString(String str) {
		// Treats null, whitespace-only text and the literal word "null" as empty; for example "
		// null " returns true.
		return str == null || str.trim().equals("null")
				|| str.trim().length() <= 0;
	}

    public void showToast(Context ctx, String information) {

        final Toast mToastToShow = Toast.makeText(ctx, information, Toast.LENGTH_LONG);
        // Re-shows the toast every second for 6 seconds and then cancels it, keeping a long toast
        // visible for about that long.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };
        mToastToShow.show();    /** Show the toast and starts the countdown */
        countDownTimer.start();

    }

    public void data_load(Context con, String url, int type, PromptRunnable postrun)
    {
        getallChanel(url,con,type,postrun);
    }

    public void getallChanel(String urls, Context con, int type, PromptRunnable postrun)
    {
        // When offline, a message is shown and the method returns without running postrun, so the
        // caller gets no callback.
        if (!NetInfo.isOnline(con)) {
            AlertMessage.showMessage(con,
                    con.getString(R.string.app_name),
                    con.getString(R.string.internetConnection));
            return;
        }
        try {
            print.message("video list URL: " +urls.trim());
            asynTask task=new asynTask(new AsyncResponse() {

                @Override
                public void processFinish(String output) {
                    // A null response, taken as a failed request, runs postrun with false.
                    if(output!=null)
                    {
                        dataAdd(output, con, type, postrun);
                    }
                    else
                    {
                        postrun.setValue(false);
                        postrun.run();
                    }
                }
            });
            task.execute(urls);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dataAdd(String result,Context con, int type,PromptRunnable postrun)
    {
        Gson gson = new Gson();
        // Only type 1 is parsed; any other type never runs postrun.
        if(type==1)
        {
            AppManager appManager = null;
            try {
                appManager = gson.fromJson(result, AppManager.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // A body that is not the config JSON, or an empty one, counts as a failed fetch.
            if (appManager == null) {
                postrun.setValue(false);
                postrun.run();
                return;
            }

            // The singleton is set before postrun runs, because the callback reads the settings
            // through AppManager.getInstance; the raw JSON is attached as well.
            AppManager.setInstance(appManager);
            postrun.setrowData(result);
            postrun.setValue(true);
            postrun.run();
        }
    }

}
