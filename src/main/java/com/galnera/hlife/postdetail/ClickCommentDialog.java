/*
 * A bottom-anchored, cancelable actions dialog for one comment: initView shows title in the header
 * and wires four buttons. Copy is handled here by putting title on the clipboard and then
 * dismissing. Reply, delete and cancel are handed to listener objects built with this dialog. The
 * no-argument constructor leaves listener null, and onStart then dismisses at once, so a usable
 * dialog must be created with an ActionListener.
 */
package com.galnera.hlife.postdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.postdetail.DismissClickListener;
import app.postdetail.LoadCommentClickListener;
import app.postdetail.ReplyClickListener;

import com.galnera.hlife.R;
import com.component.uibase.view.UiBaseDialog;

/**
 * Bottom sheet with reply, copy, delete and cancel actions for one comment. Each button's listener gets
 * this dialog.
 */
public class ClickCommentDialog extends UiBaseDialog {
    /**
     * Set by the caller before the view is built; it is both the header text and the clipboard
     * content.
     */
    public String title;

    @Override
    public int dialogLayout() {
        return R.layout.dialog_comment_bottom;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    public ActionListener listener;

    public ClickCommentDialog() {
    }

    public ClickCommentDialog(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog restored by the framework has no listener, so it closes instead of showing.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(R.id.title);
        titleText.setText(title);
        rootView.findViewById(R.id.reply).setOnClickListener(new ReplyClickListener(this));
        rootView.findViewById(R.id.delete).setOnClickListener(new LoadCommentClickListener(this));
        rootView.findViewById(R.id.copy).setOnClickListener(v -> {
            ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("comment", title));
            dismiss();
        });
        rootView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public boolean cancelable() {
        return true;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    /**
     * Delete and reply callbacks; no method in this class calls them, and they are reached through
     * the public listener field.
     */
    public interface ActionListener {
        void deleteComment();

        void replyComment();

    }
}
