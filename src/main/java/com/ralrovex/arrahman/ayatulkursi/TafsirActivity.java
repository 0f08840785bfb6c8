/*
 * Shows tafsir text as a list read from a bundled JSON asset, with a banner ad when online and an
 * exit confirmation on Back. onCreate reads the "surah" extra and loads the asset only for 115.
 * loadJSONFromAsset passes the text to dataAdd, which parses it with Gson and checks the status.
 * dataCollection then turns each entry into an id/tafsir map in all_data, and showData_listView
 * binds that list to the ListView through imageAdapter.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.jsonData.myjsonObject;
import com.pritelor.jsonData.myjsonObjectAll;
import com.pritelor.levelsheet.GenerateRandom;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;
import com.pritelor.view.AlertMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class TafsirActivity extends Activity {

	private Context con;
	/**
	 * Defaults to 36, but is overwritten by the extra, or set to 0 when the bundle lacks the
	 * "surah" key.
	 */
	private int surahNo=36;
	private ListView listView;
	private LinearLayout add_lay;
	/**
	 * Rows for the list adapter, each a map with keys "id" and "tafsir"; cleared before every
	 * refill so rows never duplicate.
	 */
	private ArrayList<HashMap<String, String>> all_data = new ArrayList<HashMap<String, String>>();
	AdControllerPanel_test adControllerPanel_test;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.tafsir);
		con=this;

		listView = (ListView) findViewById(R.id.list_data);
		add_lay=(LinearLayout) findViewById(R.id.layout_adview);

		all_data.clear();

		adControllerPanel_test =new AdControllerPanel_test(TafsirActivity.this);
		if(NetInfo.isOnline(con))
		{
			adControllerPanel_test.LoadAdaptiveBanner(TafsirActivity.this,add_lay);
		}else {
			add_lay.setVisibility(View.GONE);
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			surahNo = bundle.getInt("surah",0);
			print.message("surahNo..."+surahNo);
			// Only 115 loads data; any other value leaves the list empty with no message.
			if(surahNo==115)
			{
				loadJSONFromAsset("aytalkurci.json");
			}
		}
	}

	public void loadJSONFromAsset(String filename) {
		StringBuilder buf=new StringBuilder();
		  try {
				InputStream json=getAssets().open(filename);
				BufferedReader in =
						new BufferedReader(new InputStreamReader(json));
				String str;

				// readLine drops line breaks, so the lines are joined with no separator; this is
				// harmless for JSON between tokens.
				while ((str=in.readLine()) != null) {
					buf.append(str);
				}

				in.close();
				dataAdd(buf.toString());

			} catch (IOException e) {
				e.printStackTrace();
			}
	    }


	private void dataAdd(String result) {
		Gson gson = new Gson();
		myjsonObject tafsirData = gson.fromJson(result, myjsonObject.class);
		print.message("result "+tafsirData.getsurahyasin().size());
		if (tafsirData != null) {
			// Rows are built only when status equals "1", ignoring case; any other status shows
			// nothing.
			if (tafsirData.status.equalsIgnoreCase("1"))
			{
				dataCollection(tafsirData);
			}
		}else {
			AlertMessage.showMessage(con, getString(R.string.app_name), "Sorry data are not available..");
		}
	}

	private void dataCollection(myjsonObject tafsirData) {
		all_data.clear();
		if (tafsirData != null) {
			print.message("size"+surahNo);
			if (tafsirData.getsurahyasin().size() > 0) {
				for (myjsonObjectAll obj : tafsirData.getsurahyasin()) {
					HashMap<String, String> map = new HashMap<String, String>();
					// Concatenating with "" turns each value into text; a null value becomes the
					// string "null".
					map.put("id", "" + obj.getid());
					map.put("tafsir", "" + obj.gettafsir());
					all_data.add(map);
				}
				// The adapter is created only after all_data is fully built, so the list shows
				// every row at once.
				showData_listView();
			}
			else {
				AlertMessage.showMessage(con,getString(R.string.app_name),"No data available ....");
			}
		}
	}

	public void showData_listView()
	{
		imageAdapter adapter = new imageAdapter(TafsirActivity.this, all_data,2);
		listView.setAdapter(adapter);
		// Rows are display-only; the click handler does nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}




	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onDestroy(){
		super.onDestroy();
		exit();
	}
	public void exit() {
		finish();
	}
	
	public void alartboxBackBtn(String title, String msg) {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle(title);
		alertbox.setCancelable(false);
		alertbox
				.setMessage(msg);

		alertbox.setIcon(R.drawable.icon);

		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						int random= GenerateRandom.getRandom(4);
						if(random==2){
							adControllerPanel_test.showOnAdLoad(new AdControllerPanel_test.CustomAdListener() {
								@Override
								public void onAdClosed() {
									exit();
								}
							});
						}
						else {
							exit();
						}

					}
				});
		alertbox.setNegativeButton("Not Yet",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});

		alertbox.show();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// Uses a fixed "Tafsir" title, while the prompt, ad chance and exit flow match
			// QuranReading.
			alartboxBackBtn("Tafsir", "Are You Want To Exit?");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
