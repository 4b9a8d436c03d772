/*
 * Shows a scrolling feed of content items fetched through the ad SDK's NativeCPUManager, with
 * pull-to-refresh and load-more on a RecyclerView. initData creates the manager with this fragment
 * as its listener and starts the first load. refreshAds or a retry calls loadAd, which fills in
 * the shared request builder and hands a runnable with the page number to the app executor. The
 * results come back through onAdLoaded or onAdError, which update adDataList, the adapter and the
 * visibility of three layouts: a loading placeholder (adLayout), the list (refreshLayout) and an
 * error header (headerLayout).
 */
package com.galnera.hlife.main.ui.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.AdLoadRunnable;
import app.ui.callback.AdLoadedListener;
import app.ui.callback.AdRefreshListener;
import app.ui.callback.HomeAdClickListener;

import com.galnera.hlife.BsApplication;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.galnera.hlife.R;
import com.galnera.hlife.ads.GlobalAdConfig;
import com.galnera.hlife.databinding.FragmentHomeBaiduAdBinding;
import com.galnera.hlife.main.common.NestedScrollBaseFragment;
import com.component.storage.mmkv.DataCacheManager;
import com.component.storage.mmkv.DataSaveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBaiduAdFragment extends NestedScrollBaseFragment<FragmentHomeBaiduAdBinding> implements NativeCPUManager.CPUAdListener {

    /**
     * Read from the "channelId" argument; in this class it appears only in the load log.
     */
    public int channelId;

    public LinearLayoutManager layoutManager;
    public NativeCPUManager cpuManager;
    public CPUAdRequest.Builder requestBuilder;
    /**
     * Sent as the "locknews" extra on every request built in loadAd.
     */
    public String lockNews = "0";
    public BaiduAdAdapter adapter;
    /**
     * Holds the items currently shown. Whether it is empty decides three things: whether a batch
     * replaces or appends, whether the placeholder appears on refresh, and whether the error
     * header appears.
     */
    public List<IBasicCPUData> adDataList = new ArrayList<>();
    /**
     * Next page to request. refreshAds sets it to 1 and then calls loadAd(page++), so page 1 is
     * requested and the field is left at 2.
     */
    public int page = 1;
    /**
     * Tells a refresh apart from a load-more. It decides whether old items are cleared and which
     * finish call ends the refresh layout's spinner.
     */
    public boolean loadingMore = false;
    /**
     * Allows exactly one automatic retry after an error; nothing here sets it back to true.
     */
    public boolean firstLoad = true;

    @Override
    public int layoutId() {
        return R.layout.fragment_home_baidu_ad;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        channelId = arguments.getInt("channelId");
    }

    @Override
    public void initData() {
        GlobalAdConfig globalAdConfig = DataCacheManager.Companion.getInstance().get("global_ad_config", null);
        // Expects "global_ad_config" to be in the cache already, because the value is dereferenced
        // with no null check.
        cpuManager = new NativeCPUManager(getActivity(), globalAdConfig.getBaiduAdConfig().getBaiduAdAndroidAppId(), this);
        requestBuilder = new CPUAdRequest.Builder();

        refreshAds();
    }

    @Override
    public void initView() {
        getMDataBinding().refreshLayout.setEnableRefresh(true);
        getMDataBinding().refreshLayout.setEnableLoadMore(true);
        getMDataBinding().refreshLayout.setOnRefreshListener(new AdRefreshListener(this));
        getMDataBinding().refreshLayout.setOnLoadMoreListener(new AdLoadedListener(this));

        if (getMDataBinding().itemList.getItemAnimator() != null){
            // A change duration of zero makes adapter updates redraw rows at once instead of
            // cross-fading them.
            getMDataBinding().itemList.getItemAnimator().setChangeDuration(0);
        }
        layoutManager = new LinearLayoutManager(getContext(),  RecyclerView.VERTICAL, false);
        getMDataBinding().itemList.setLayoutManager(layoutManager);
        adapter = new BaiduAdAdapter(getActivity());
        getMDataBinding().itemList.setAdapter(adapter);

        // Starting state: only the loading placeholder shows until the first callback arrives.
        getMDataBinding().headerLayout.setVisibility(View.GONE);
        getMDataBinding().refreshLayout.setVisibility(View.GONE);
        getMDataBinding().adLayout.setVisibility(View.VISIBLE);
    }

    public final void loadAd(int pageNumber) {
        // 请求参数
        requestBuilder.setLpFontSize(CpuLpFontSize.REGULAR);//落地页的字体模式
        requestBuilder.setLpDarkMode(false);//落地页的颜色模式
        //生成并缓存一个随机的自定义用户id
        String userId = DataSaveManager.INSTANCE.getString("Baidu_Ad_OutId", "");
        if (TextUtils.isEmpty(userId)) {
            // A UUID string without hyphens has 32 hex characters; the first 16 are kept.
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            DataSaveManager.INSTANCE.putString("Baidu_Ad_OutId", userId);
        }
        requestBuilder.setCustomUserId(userId);
        GlobalAdConfig globalAdConfig = DataCacheManager.Companion.getInstance().get("global_ad_config", null);

        requestBuilder.setSubChannelId(globalAdConfig.getBaiduAdConfig().getBaiduAdAndroidChannelId());//子渠道id
        requestBuilder.addExtra("locknews", lockNews);
        // The request is rebuilt from the shared builder on every call, so the parameters set
        // above are applied to each page.
        cpuManager.setRequestParameter(requestBuilder.build());
        cpuManager.setRequestTimeoutMillis(5000);//单位ms
        Log.d("BAIDUAD", "startLoadAd:" + pageNumber + ",channelId:" + channelId);
        app.ui.callback.AdLoadRunnable loadRunnable = new app.ui.callback.AdLoadRunnable(this, pageNumber);
        // The load runs on the app executor, not the calling thread; the result arrives later
        // through onAdLoaded or onAdError.
        BsApplication.executor.execute(loadRunnable);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> ads) {
        Log.d("BAIDUAD", "onAdLoaded:" + ads.size());
        // On a refresh, a non-empty result replaces the old items. An empty result keeps them.
        if (!loadingMore && ads.size() > 0)
            adDataList.clear();
        if (ads.size() > 0){
            // The list is checked before this batch is added. After a refresh it is empty, so the
            // adapter gets the new list whole. Otherwise the batch is appended: with 10 rows shown
            // and 5 new items, rows 10 to 14 are inserted.
            if (adDataList.isEmpty()){
                adapter.update(ads);
            }else {
                int curSize = adapter.items.size();
                adapter.items.addAll(ads);
                adapter.notifyItemRangeInserted(curSize, ads.size());
            }

            adDataList.addAll(ads);
        }

        // Runs even for an empty batch, so the spinner always stops and the list replaces the
        // placeholder.
        if (loadingMore) {
            getMDataBinding().refreshLayout.finishLoadMore();
        } else {
            getMDataBinding().refreshLayout.finishRefresh();
        }
        getMDataBinding().adLayout.setVisibility(View.GONE);
        getMDataBinding().refreshLayout.setVisibility(View.VISIBLE);
        getMDataBinding().headerLayout.setVisibility(View.GONE);
    }

    public final void refreshAds() {
        getMDataBinding().headerLayout.setVisibility(View.GONE);
        if (adDataList.isEmpty()){
            getMDataBinding().adLayout.setVisibility(View.VISIBLE);
            getMDataBinding().refreshLayout.setVisibility(View.GONE);
        }

        page = 1;
        loadingMore = false;
        loadAd(page++);
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        // Assumes the position matches adDataList. The adapter receives a fresh copy, so it does
        // not hold adDataList itself.
        adDataList.remove(position);
        adapter.update(new ArrayList<>(adDataList));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMapData, NativeCPUManager.DataPostBackListener listener) {
        // Reads the landing-page event fields from the map and logs whichever have the expected
        // type.
        AppActivity.getActivity();
        Object type = hashMapData.get("type");//落地页类型
        Object contentId = hashMapData.get("contentId");//内容id
        Object act = hashMapData.get("act");//当前用户的动作 ，包括 "load", "thumbUp"(点赞), "collect"(收藏)
        Object vduration = hashMapData.get("vduration");//视频总长
        Object vprogress = hashMapData.get("vprogress");//视频播放进度
        Object webContentH = hashMapData.get("webContentH");//图文内容高度
        Object webScroolY = hashMapData.get("webScroolY");//图文内容滑动位置
        Object args = hashMapData.get("args");//Json格式的原始信息
        Object object = hashMapData.get("activity");
        Log.d("chenxiao", "onLpCustomEventCallBack: "+act);
        if (object instanceof Activity) {
            Log.d("BAIDUAD", "onLpCustomEventCallBack: " + object);
        }
        StringBuilder sb = new StringBuilder();
        boolean isCollect = false;
        boolean isThumbUp = false;
        boolean isLoad = false;
        if (args instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) args;
            String contentUrl = jsonObject.optString("contentUrl");
            Log.d("BAIDUAD", "onLpCustomEventCallBack:contentUrl  = " + contentUrl);
            sb.append("args = ").append(args);
        }
        if (type instanceof String) {
            sb.append("type = ").append(type);
        }
        if (contentId instanceof String) {
            sb.append(",contentId = ").append(contentId);
        }
        if (act instanceof String) {
            String action = (String) act;
            if ("load".equals(action)) {
                //打开详情页
                isLoad = true;

            } else if ("thumbUp".equals(action)) {
                //点赞
                isThumbUp = true;
            } else if ("collect".equals(action)) {
                //收藏
                isCollect = true;
            }
            sb.append(",act =  ").append(act);
        }
        if (vduration instanceof Integer) {
            sb.append(",vduration =  ").append(vduration);
        }
        if (vprogress instanceof Integer) {
            sb.append(",vprogress = ").append(vprogress);
        }
        if (webContentH instanceof Integer) {
            sb.append(", webContentH = ").append(webContentH);
        }
        if (webScroolY instanceof Integer) {
            sb.append(",webScroolY = ").append(webScroolY);
        }
        Log.d("BAIDUAD", "onLpCustomEventCallBack: " + sb);
        // For a load, thumbUp or collect action, posts a fixed reply back to the SDK through the
        // listener. Any other action gets no reply.
        if (isLoad || isThumbUp || isCollect) {
            JSONObject body = new JSONObject();
            try {
                body.put("status", "0");
                JSONObject data = new JSONObject();
                data.put("updateStatus", 1);
                data.put("likeNum", 10);
                data.put("isLiked", true);
                data.put("isCollected", true);
                body.put("data", data);
                // A JSONException from building the body is only printed, and in that case nothing
                // is posted back.
                Log.e("@@@@@@@", "onLpCustomEventCallBack: " + "媒体回传数据" + body);
                listener.postback(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onAdError(String reason, int errorCode) {
        Log.d("BAIDUAD", "onAdError:" + reason);
        // The first error triggers one silent reload of page 1 on the UI thread, and the loading
        // placeholder stays up. Any later error is shown to the user.
        if (firstLoad){
            firstLoad = false;
            Log.d("BAIDUAD", "onAdError:" + reason + ", is firstLoad, retry");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    loadingMore = false;
                    loadAd(page++);
                }
            });

            return;
        }

        // Hides the placeholder whatever the mode, so the error header or the existing list is
        // visible.
        getMDataBinding().adLayout.setVisibility(View.GONE);
        if (loadingMore) {
            // The page that failed is asked for again on the next load-more.
            page--;
            getMDataBinding().refreshLayout.finishLoadMore();
        } else {
            getMDataBinding().refreshLayout.finishRefresh();
        }

        // The error header appears only when there is nothing to show. When items exist, they stay
        // on screen and the error is visible only in the log.
        if (adDataList.isEmpty()) {
            getMDataBinding().headerLayout.setVisibility(View.VISIBLE);
            getMDataBinding().headerLayout.setOnClickListener(new HomeAdClickListener(this));
        }
    }
}
