/*
 * Keeps a page counter label in step with an image banner: when the banner reports a newly
 * selected page, the text view shows the one-based position over the size of the list given at
 * construction.
 */
package app.postdetail;

import android.widget.TextView;

import com.galnera.hlife.postdetail.PostDetailActivity;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class BannerPageListener implements OnPageChangeListener {
    public final List labels;
    public final TextView counterView;

    public BannerPageListener(PostDetailActivity postDetailActivity, List list, TextView textView) {
        this.labels = list;
        this.counterView = textView;
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public void onPageSelected(int i) {
        // The counter is only written when the list has at least two entries; with zero or one
        // entry the label keeps its current text. Zero-based page 2 of 5 entries shows "3/5".
        if (this.labels.size() > 1) {
            this.counterView.setText((i + 1) + "/" + this.labels.size());
        }
    }
}
