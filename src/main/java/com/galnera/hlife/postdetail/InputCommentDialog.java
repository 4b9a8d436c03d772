/*
 * A bottom-anchored comment input dialog without an enter animation. initView focuses the text
 * field and hands the send button and four select buttons to listener objects built with this
 * dialog; onStart then opens the keyboard after a short delay. The no-argument constructor leaves
 * listener null, which makes onStart dismiss the dialog, so callers must pass a SendListener.
 */
package com.galnera.hlife.postdetail;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.postdetail.SelectActionFiveListener;
import app.postdetail.SelectActionFourListener;
import app.postdetail.SelectActionThreeListener;
import app.postdetail.SelectActionTwoListener;
import app.postdetail.SendCommentClickListener;
import app.postdetail.ShowKeyboardRunnable;

import com.galnera.hlife.R;
import com.component.uibase.view.UiBaseDialog;

public class InputCommentDialog extends UiBaseDialog {
    @Override
    public int dialogLayout() {
        return R.layout.dialog_comment_input;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    public SendListener listener;

    public InputCommentDialog() {
    }

    public InputCommentDialog(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Saved by initView; onStart posts the keyboard task on it, so initView must have run before
     * onStart.
     */
    public View rootView;
    public EditText inputEditText;
    public int count = 0;
    public int posX;
    public int posY;

    @Override
    public void initView(@NonNull View rootView) {
        this.rootView = rootView;
        inputEditText = rootView.findViewById(R.id.comment_edit);
        // Focus goes to the text field first so that the keyboard opened later targets it.
        inputEditText.requestFocus();
        this.rootView.findViewById(R.id.send).setOnClickListener(new SendCommentClickListener(this));
        this.rootView.findViewById(R.id.select_1).setOnClickListener(new SelectActionTwoListener(this));
        this.rootView.findViewById(R.id.select_2).setOnClickListener(new SelectActionThreeListener(this));
        this.rootView.findViewById(R.id.select_3).setOnClickListener(new SelectActionFourListener(this));
        this.rootView.findViewById(R.id.select_4).setOnClickListener(new SelectActionFiveListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog restored by the framework has no listener, so it closes instead of showing.
        if (listener == null) {
            dismissAllowingStateLoss();
            // Returning here keeps the keyboard task from being posted for a dialog that is
            // closing.
            return;
        }
        // The keyboard task runs 100 ms later through the root view rather than at once.
        rootView.postDelayed(new ShowKeyboardRunnable(this), 100);
    }

    @Override
    public boolean cancelable() {
        return true;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean needAnimation() {
        return false;
    }

    public interface SendListener {
        void onSend(int positionOfList);

    }
}
