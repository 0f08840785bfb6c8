package com.pritelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.arrahman.ayatulkursi.R;

/**
 * Shows an app to promote: its icon and name, and a tap opens its store page. The project knows no
 * other app, so it is this one.
 */
public class promotApps {

    public void promotMyApps(final Context context, ImageView icon, TextView name) {
        icon.setImageResource(R.drawable.icon);
        name.setText(R.string.app_name);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilss.gotoGoogleplayApp(context, context.getPackageName());
            }
        };
        icon.setOnClickListener(open);
        name.setOnClickListener(open);
    }
}
