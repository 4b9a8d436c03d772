/* Stand-in for the Baidu mobads SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad" unless a test hands it an ad. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();

    List<Integer> getContentAttributesList();

    int getReadCounts();

    int getCommentCounts();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);

    interface CpuNativeStatusCB {
        void onAdStatusChanged(String id, int state);

        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyLpClose();

        void onPrivacyClick();

        void onAdDownloadWindowShow();

        void onNotifyPerformance(String performance);
    }
}
