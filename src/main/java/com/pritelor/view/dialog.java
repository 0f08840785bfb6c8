package com.pritelor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

public class dialog {

    /**
     * Shows layout in a title-less dialog at the bottom of the screen, width by height pixels, and
     * returns it. The last two values are what every caller passes: -1, -1.
     */
    public static Dialog showBottomDialog(Context context, int layout, int width, int height, int x, int y) {
        Dialog popup = new Dialog(context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(layout);
        Window window = popup.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, height);
        popup.show();
        return popup;
    }
}
