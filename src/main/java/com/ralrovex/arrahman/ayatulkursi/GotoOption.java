/*
 * Inflates the goto_option layout, puts the message in it, and routes both buttons to the listener
 * handed to show. The listener lives in a field, so it has to be set through that show overload
 * for the buttons to report anything. The style and theme fields are applied in onCreate, before
 * the dialog itself is made, which gives a title-less dialog in TransDialog.
 */
package com.ralrovex.arrahman.ayatulkursi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for a verse number. Confirm reports "confirm" with the number field and leaves the dialog
 * open, so the caller can turn a wrong number away; cancel reports "cancel" and closes.
 */
public class GotoOption extends DialogFragment {

    /**
     * Stays null unless the show overload below runs; a null listener means confirm does nothing
     * and cancel only closes the dialog.
     */
    onDialogActionListener mOnDialogActionListener;
    int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.TransDialog;
    private final String message;

    public GotoOption(String message) {
        this.message = message;
    }

    interface onDialogActionListener {
        void onDimiss(String action, EditText numberField);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in onCreateView.
        setStyle(style, theme);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goto_option, container, false);
        ((TextView) v.findViewById(R.id.goto_message)).setText(message);
        // The field itself, not its text, goes to the listener, so the caller can read the number,
        // clear it or mark it as wrong.
        final EditText number = (EditText) v.findViewById(R.id.goto_number);
        v.findViewById(R.id.goto_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogActionListener != null) {
                    mOnDialogActionListener.onDimiss("confirm", number);
                }
            }
        });
        v.findViewById(R.id.goto_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogActionListener != null) {
                    mOnDialogActionListener.onDimiss("cancel", number);
                }
                dismiss();
            }
        });
        return v;
    }

    public void show(FragmentManager fm, onDialogActionListener onDialogActionListener) {
        // The listener is stored before showing because the buttons are wired in onCreateView,
        // which runs only after show.
        mOnDialogActionListener = onDialogActionListener;
        super.show(fm, "");
    }
}
