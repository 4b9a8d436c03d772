/*
 * Footer for the comment list: it inflates a layout with a progress bar and a text view, and shows
 * the spinner with the text hidden.
 */
package com.galnera.hlife.postdetail.commentview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnera.hlife.R;

public class LoadingMoreFootView extends FrameLayout {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingMoreFootView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.loading_more_foot_view, this);
        mProgressBar = findViewById(R.id.progresbar);
        mTextView = findViewById(R.id.textview);
        mTextView.setVisibility(View.GONE);
    }

    /**
     * After this call the footer shows only the end text; the spinner stays hidden.
     */
    public void noMoreItem() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
    }
}
