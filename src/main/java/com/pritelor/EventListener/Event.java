/*
 * Shows two kinds of bottom popup through dialog.showBottomDialog and reports the user's choice to
 * one OnEventListener as the string "success" or "failed". textSize lists seven size labels. A tap
 * plays a shrink animation on the row, stores a dimen resource id under the "textSize" key, then
 * reports and closes. alertBoxCredit shows a title, an HTML message with clickable links, and OK
 * and cancel buttons. The listener field is read only when a button is pressed, so it may be set
 * before or after a popup opens. While it is null, the popups still close but report nothing.
 */
package com.pritelor.EventListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritelor.adapter.imageAdapter;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.print;
import com.pritelor.view.dialog;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;
import com.ralrovex.arrahman.ayatulkursi.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;

public class Event {

    /**
     * Single listener shared by both popups and doEvent; each setOnEventListener call replaces the
     * previous one.
     */
    OnEventListener listener;
    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * Reports "success" directly, with no popup involved.
     */
    public void doEvent() {
        if (listener != null) {
            listener.callback_("success");
        }
    }

    /**
     * The popup is shrunk by a tenth of the height and a quarter of the width, using integer
     * division; for example, 1000 x 805 becomes 900 x 604. The dialogContext hosts the popup,
     * while appContx is the context used for the preference writes.
     */
    public void textSize(final Context appContx,
                         final Context dialogContext,
                         int height, int width) {
        print.message("Context" + appContx + ".." + dialogContext + ".." + height + ".." + width);
        height = height - (height /10);
        width = width - (width /4);
        final Dialog popup = dialog.showBottomDialog(dialogContext, R.layout.text_size_popup, height, width, -1, -1);
        popup.setCancelable(true);

        TextView closetxt = (TextView) popup.findViewById(R.id.textClose);
        ArrayList<String> list = new ArrayList<String>();
        list.add("Smallest");
        list.add("Smaller");
        list.add("Small");
        list.add("Medium");
        list.add("Large");
        list.add("Larger");
        list.add("Largest");
        ListView textSize = (ListView) popup.findViewById(R.id.textList);
        // Page 3 makes the adapter draw each label with the text_size_listview row layout. The
        // four-argument constructor fills its String list, so getCount counts these seven labels.
        imageAdapter mAdapter = new imageAdapter(dialogContext, list, 3, 1);
        textSize.setAdapter(mAdapter);
        textSize.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        textSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // The setting is saved in onFinished, so it is written only after the 400 ms
                // animation ends. The popup stays open until then.
                new ElasticAnimation(view)
                        .setScaleX(0.90f)
                        .setScaleY(0.90f)
                        .setDuration(400)
                        .setOnFinishListener(new ElasticFinishListener() {
                            @Override
                            public void onFinished() {
                                // The list index is mapped to one of seven dimen ids. imageAdapter
                                // later reads that id back to size its text. An index outside 0..6
                                // saves nothing but still reports success and closes the popup.
                                if (position == 0) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_smallest);
                                } else if (position == 1) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_small);
                                } else if (position == 2) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_mediam);
                                } else if (position == 3) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_large);
                                } else if (position == 4) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xlarge);
                                } else if (position == 5) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_x_large);
                                } else if (position == 6) {
                                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xxlarge);
                                }
                                if (listener != null) {
                                    listener.callback_("success");
                                }
                                // The popup is cancelled after the callback, so the listener runs
                                // while the dialog is still showing.
                                popup.cancel();
                            }
                        }).doAction();
            }
        });

        // Closing reports "failed" and leaves the stored text size unchanged.
        closetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.callback_("failed");
                }
                popup.cancel();
            }
        });
    }
    /**
     * The popup is shrunk by a tenth of the height and a fifth of the width; for example, 1000 x
     * 800 becomes 900 x 640. It is not cancelable, so only the OK or cancel buttons close it. When
     * cancleStatus is true, the cancel button is hidden and OK is the only way out.
     */
    public void alertBoxCredit(
            final Context appContx,
            final Context context,
            String title, String contentText,
            String okText,
            boolean cancleStatus,
            int height, int width) {

        final Dialog popup = dialog.showBottomDialog(context, R.layout.credit_alertbox_show, height - (height / 10), width - (width / 5), -1, -1);
        popup.setCancelable(false);

        TextView cancletxt = (TextView) popup.findViewById(R.id.textcancle);
        TextView yestxt = (TextView) popup.findViewById(R.id.textOK);
        TextView message = (TextView) popup.findViewById(R.id.textMsg);
        TextView titleView = (TextView) popup.findViewById(R.id.textTitle);

        // Set the data shown in the popup
        titleView.setText(title);
        // The message is parsed as HTML. LinkMovementMethod makes its links respond to taps, and
        // those links are drawn in red.
        message.setLinkTextColor(Color.RED);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(Html.fromHtml(contentText));
        yestxt.setText(okText);
        if (cancleStatus) {
            cancletxt.setVisibility(View.GONE);
        } else {
            cancletxt.setVisibility(View.VISIBLE);
        }
        // Both buttons get a press-down shrink of a fixed 6 dp. Each button reports its result and
        // then cancels the popup.
        PushDownAnim.setPushDownAnimTo(yestxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.callback_("success");
                }
                popup.cancel();
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 6f);

        PushDownAnim.setPushDownAnimTo(cancletxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.callback_("failed");
                }
                popup.cancel();
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 6f);
    }
}
