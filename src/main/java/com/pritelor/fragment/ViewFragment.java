/*
 * Displays a text page named by its "data" argument in a custom font and a saved text size, and
 * lets the user change that size or share the text. onCreateView wires the views, hooks the
 * settings button to textSizeSetting and the share button to shareText, then renders through
 * view_page_popup. The text size is read from the "textSize" setting both on render and after a
 * size change.
 */
package com.pritelor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.ralrovex.arrahman.ayatulkursi.FragmentActivity;
import com.ralrovex.arrahman.ayatulkursi.R;
import com.ralrovex.arrahman.ayatulkursi.applicationClass;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewFragment extends Fragment {
	View rootView;
	LinearLayout settingsLayout,shareLayout,audioLayout,imageLayout;
	Context con;
	TextView text_view;
	ImageView image_salah;
	public ArrayList<HashMap<String, String>> list;
	ImageButton settings,Share;
	String title="";
	private applicationClass admobApp;
	
	public ViewFragment() {
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_view, container, false);
		
		// Takes the context from container, so onCreateView relies on a non-null container; con is
		// used later for resources and settings.
		con=container.getContext(); 
		
		text_view = (TextView) rootView.findViewById(R.id.show_data);
		image_salah = (ImageView) rootView.findViewById(R.id.image_salah);
		settings = (ImageButton)rootView. findViewById(R.id.settings);
		Share = (ImageButton)rootView. findViewById(R.id.Share);
		settingsLayout=(LinearLayout)rootView.findViewById(R.id.settingsLayout);
		shareLayout=(LinearLayout)rootView.findViewById(R.id.shareLayout);
		audioLayout=(LinearLayout)rootView.findViewById(R.id.audioLayout);
		imageLayout=(LinearLayout)rootView.findViewById(R.id.imageLayout);
		admobApp = (applicationClass)getActivity().getApplication();

		// Both arguments must be set; "data" is the name of a string resource, not the text
		// itself.
		title = getArguments().getString("title");
		 final String data = getArguments().getString("data"); 
		
		 shareLayout.setVisibility(View.VISIBLE);
			settings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						textSizeSetting();

				}
			});
			Share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareText(title,data);
				}
			});
	
		 view_page_popup(data,1);
		
		return rootView;
	}
	/**
	 * Looks up page as a string resource name; img 1 renders it as HTML and any other value as
	 * plain text. If the name is not found, getIdentifier returns 0 and getString throws, and the
	 * empty catch leaves the view as it was.
	 */
	public void view_page_popup(String page,int img)
{
		Typeface myfont1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/b2.TTF");
		text_view.setTypeface(myfont1);
		try
		{
			int resID = getResources().getIdentifier(page, "string", getActivity().getPackageName());
			String read = getResources().getString(resID);
			if(img==1)
			{text_view.setText(Html.fromHtml(read));}
			else
			{text_view.setText(read);}
			
			// The saved int is a dimension resource id, so getDimension yields pixels, hence
			// COMPLEX_UNIT_PX; with no saved value the id 0 throws and the catch keeps the layout
			// size.
			float defaulttextsize = con.getResources().getDimension(com.pritelor.sqldb.PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0));
			text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttextsize);

		}
		catch(Exception e)
		{}
			
		
		
}
/**
 * Hands the screen width and height from the host, which must be a FragmentActivity, to
 * Event.textSize; on a "success" callback, in any letter case, it rereads the saved size and
 * applies it.
 */
public void textSizeSetting()
{
	Event e=new Event();
	e.setOnEventListener(new OnEventListener() {

		@Override
		public void callback_(String pcallback) {
			
			if(pcallback.equalsIgnoreCase("success"))
			{
				float defaulttextsize = con.getResources().getDimension(com.pritelor.sqldb.PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0));
				text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttextsize);	
			}
			
			
		}
	});
	e.textSize(getActivity().getApplicationContext(), con, ((FragmentActivity) getActivity()).getwidth(), ((FragmentActivity) getActivity()).getHeight());
}

	
	
public void shareText(String productname, String productdescription)
{
	
	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	String shareBody = productname + productdescription;
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
			productname);
	// The body is the text as shown, so any HTML markup has already been rendered to plain
	// characters.
	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text_view.getText().toString() );
	startActivity(Intent.createChooser(sharingIntent, "Share"));
}
	
}
