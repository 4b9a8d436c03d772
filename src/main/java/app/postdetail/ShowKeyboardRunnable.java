/*
 * Focuses the comment input field and asks the input method manager to show the soft keyboard for
 * it.
 */
package app.postdetail;

import android.view.inputmethod.InputMethodManager;

import com.galnera.hlife.postdetail.InputCommentDialog;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputCommentDialog dialog;

    public ShowKeyboardRunnable(InputCommentDialog inputCommentDialog) {
        this.dialog = inputCommentDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InputCommentDialog inputCommentDialog = this.dialog;
        // showSoftInput acts on the view that holds input focus, so focus is requested first; flag
        // 0 asks for no special behaviour.
        inputCommentDialog.inputEditText.requestFocus();
        ((InputMethodManager) inputCommentDialog.inputEditText.getContext().getSystemService("input_method")).showSoftInput(inputCommentDialog.inputEditText, 0);
    }
}
