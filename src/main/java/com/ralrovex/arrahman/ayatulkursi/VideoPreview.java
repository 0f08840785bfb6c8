/*
 * A dialog fragment that offers four reading choices, a close button and an animated promoted-app
 * image. Each choice button sends a (type, language) pair to the listener given to show(fm,
 * listener) and then dismisses. The choices are meaning/bangla, meaning/english, tafsir/tafsir and
 * book/book. The close button and a normal cancel dismiss without notifying anyone.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritelor.utils.promotApps;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class VideoPreview extends DialogFragment {

    /**
     * Set only by show(fm, listener); it is not saved with the fragment, so a recreated dialog has
     * no listener.
     */
    onDialogActionListener mOnDialogActionListener;
    /**
     * Applied in onCreate, before the dialog is built, to give a titleless dialog with the
     * TransDialog theme.
     */
    int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.TransDialog;

    /**
     * The only callback, named onDimiss, receives the chosen type and language.
     */
    interface onDialogActionListener {
        void onDimiss(String type,String language);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(style, theme);
        // Cancelable, so Back or a tap outside closes the dialog without calling the listener.
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.show_dialog_fragment, container, false);
        init(v);
        return v;
    }

    public void init(View root) {
        View vp_close_top = root.findViewById(R.id.vp_close_top);
        PushDownAnim.setPushDownAnimTo(vp_close_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 6);

        ImageView vp_promot=(ImageView)root.findViewById(R.id.vp_promot);
        TextView  filename = (TextView)root.findViewById(R.id.filename);
        // The shake animation runs once on the promo image as the view is built.
        Animation shaake = AnimationUtils.loadAnimation(getContext(), R.anim.shaake_anim);
        vp_promot.startAnimation(shaake);

       promotApps pa=new promotApps();
       // promotApps fills the promo image and the filename label with the promoted app's content.
       pa.promotMyApps(getContext(),vp_promot,filename);


        View surahBtn = root.findViewById(R.id.surahBtn);
       PushDownAnim.setPushDownAnimTo(surahBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissed("meaning", "bangla");
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 8);


        View surahBtnEn = root.findViewById(R.id.surahBtnEn);
        PushDownAnim.setPushDownAnimTo(surahBtnEn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissed("meaning", "english");
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 8);

        View tafsirBtn = root.findViewById(R.id.tafsirBtn);
        PushDownAnim.setPushDownAnimTo(tafsirBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissed("tafsir", "tafsir");
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 8);

        View quranBtn = root.findViewById(R.id.quranBtn);
        PushDownAnim.setPushDownAnimTo(quranBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissed("book", "book");
            }
        }).setScale(PushDownAnim.MODE_STATIC_DP, 8);

    }

    private void onDismissed(String type, String language) {
        // Without a listener a choice still closes the dialog, just with no callback.
        if (mOnDialogActionListener != null) {
            mOnDialogActionListener.onDimiss(type,language);
        }
        // Dismissal comes after the callback, so the listener runs while the fragment is still
        // attached.
        dismiss();
    }

    public void show(FragmentManager fm, onDialogActionListener onDialogActionListener) {
        mOnDialogActionListener = onDialogActionListener;
        // The listener must be stored before showing, because the buttons read it only when
        // clicked.
        super.show(fm, "");
    }
}
