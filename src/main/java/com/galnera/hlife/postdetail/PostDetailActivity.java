/*
 * Shows one post's detail page: open passes the id as an extra, and initData launches the fetch in
 * the view model's coroutine scope. The success callback fills the header view, reaction rows and
 * bottom buttons, then asks the comment handler for the first comment page. The reaction and
 * collect state lives in public fields on the activity, seeded from the fetched post and redrawn
 * by applyInteractionResponse and updateCollectView. initData builds the CommentHandler after
 * launching the fetch, yet the success callback uses it, so results must arrive after initData
 * returns.
 */
package com.galnera.hlife.postdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.postdetail.BannerPageListener;
import app.postdetail.CloseClickListener;
import app.postdetail.CollectClickListener;
import app.postdetail.CommentHandler;
import app.postdetail.CommentLoadCallback;
import app.postdetail.CommunityLoadRunnable;
import app.postdetail.FinishActivityRunnable;
import app.postdetail.LikeLongClickListener;
import app.postdetail.OpenInputCommentListener;
import app.postdetail.PostDetailActionListener;
import app.postdetail.PostDetailFetchBlock;
import app.postdetail.PostImageBannerAdapter;
import app.postdetail.ReportClickListener;
import app.postdetail.ShareClickListener2;
import app.postdetail.ToggleLikeClickListener;
import app.postdetail.comment.adapter.CommentListAdapter;

import com.umeng.analytics.MobclickAgent;
import com.galnera.hlife.R;
import com.galnera.hlife.base.ApiRequestParam;
import com.galnera.hlife.common.manager.ImageLoader;
import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.common.net.OnDataCallbackDefault;
import com.galnera.hlife.main.event.PostsLikeEvent;
import com.galnera.hlife.postdetail.commentview.CommentView;
import com.galnera.hlife.postdetail.model.PostDetailInfo;
import com.galnera.hlife.postdetail.model.PostInteractionResponse;
import com.component.core.utils.TimeUtils;
import com.component.uibase.ContextManager;
import com.component.uibase.PathManager;
import com.component.uibase.UiBaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class PostDetailActivity extends UiBaseActivity {
    /**
     * A missing or zero id makes initData finish right away, so 0 cannot be used as a post id.
     */
    public static void open(Context context, int id) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", id);
        context.startActivity(intent);
    }

    /**
     * Assigned in initData and shared with the comment handler; onPageIn and onPageOut read its
     * post id, so they throw if called before initData.
     */
    public PostDetailViewModel viewModel;
    /**
     * Main-thread handler for the community load task and for the delayed finish after a failed
     * fetch.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the fetch succeeds; trackLikeClick and applyInteractionResponse dereference it,
     * so they need a loaded post.
     */
    public PostDetailInfo postDetail;

    public ViewGroup contentContainer;
    public View headerView;
    /**
     * Built at the end of initData, with the list, header and empty-state views assigned field by
     * field.
     */
    public CommentHandler commentPresenter;

    @Override
    public void initPage() {
        super.initPage();
        PathManager.INSTANCE.setFPage("postDetail", "", "");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_post_detail);
        contentContainer = findViewById(R.id.content_container);
        // INVISIBLE keeps the layout measured while hidden; the success callback shows it when it
        // dismisses the loading indicator.
        contentContainer.setVisibility(View.INVISIBLE);
        CommentView commentView = contentContainer.findViewById(R.id.comment_list);
        // Inflated against the comment list for layout params but not attached; initData later
        // adds it as the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_post_detail, commentView, false);
        findViewById(R.id.report).setOnClickListener(new ReportClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener2(this));
        showLoading();
    }

    // 统计
    @Override
    public void onPageIn() {
        super.onPageIn();
        getFPage();
        // Both page events tag the report with the current post id as pageId.
        AnalyticsTracker.INSTANCE.pvEnterAt("postDetail", 3, getEnterTime(), new ApiRequestParam().addParam("pageId", viewModel.getPostId()));
    }

    // 统计
    @Override
    public void onPageOut() {
        super.onPageOut();
        getFPage();
        AnalyticsTracker.INSTANCE.pvEnterWithTime("postDetail", 3, getEnterTime(), new ApiRequestParam().addParam("pageId", viewModel.getPostId()));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Umeng page timing opened here is closed in onStop under the same name, and the two names
        // must stay equal.
        MobclickAgent.onPageStart("pv_post_detail");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("pv_post_detail");
    }

    /**
     * The user's current reaction: interactiveValue 1 turns the like icon red, and interactiveType
     * is the type it applies to. Both come from the fetched post and are replaced by each
     * interaction response.
     */
    public int interactiveValue;
    public int interactiveType;

    /**
     * Copies the server's reaction state onto the activity and posts it as a PostsLikeEvent on the
     * default EventBus for any subscriber. It then redraws the like count and icon and the
     * reaction rows. It reads activity.postDetail, so the post must already be loaded.
     */
    public static void applyInteractionResponse(PostDetailActivity activity, PostInteractionResponse data) {
        activity.interactiveValue = data.getInteractiveValue();
        activity.interactiveType = data.getInteractiveType();
        PostsLikeEvent event = new PostsLikeEvent(activity.postDetail.getId());
        event.setLovingCare(data.getLovingCare());
        event.setInteractiveType(activity.interactiveType);
        event.setInteractiveValue(activity.interactiveValue);
        EventBus.getDefault().post(event);
        TextView praiseText = activity.findViewById(R.id.praise_text);
        int good = data.getLovingCare();
        // A count of zero or less shows the text label instead of a number, as the initial drawing
        // in initData does.
        if (good > 0) {
            praiseText.setText("" + good);
        } else {
            praiseText.setText("点赞");
        }
        if (activity.interactiveValue == 1) {
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_red, 0, 0, 0);
        } else {
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise, 0, 0, 0);
        }
        // Rows exist only for types 2 to 5; updateInteractionViews skips any type with no row in
        // interactionViews.
        activity.updateInteractionViews(2, data.getInteractions());
        activity.updateInteractionViews(3, data.getInteractions());
        activity.updateInteractionViews(4, data.getInteractions());
        activity.updateInteractionViews(5, data.getInteractions());
    }

    /**
     * Works out the value to send and asks the view model to post it; the local state changes only
     * when a non-null response comes back. Example: with interactiveValue 1 and interactiveType 2,
     * tapping type 2 sends 0 to undo it, while tapping type 3 sends 1. With interactiveValue 0,
     * every type sends 1. i is passed through to tracking as the position.
     */
    public final void sendInteraction(int type, int i) {
        int val;
        if (interactiveValue == 0 || interactiveType != type) {
            val = 1;
        } else {
            val = 0;
        }
        viewModel.postInteraction(type, val, new OnDataCallbackDefault<PostInteractionResponse>(){
            @Override
            public void onSuccess(@Nullable PostInteractionResponse data) {
                if (data != null) {
                    applyInteractionResponse(PostDetailActivity.this, data);
                }
            }
        });
        // Tracking runs at once with the requested value, whether or not the request later
        // succeeds.
        trackLikeClick(type, i, val);
    }

    /**
     * Sends the same five fields to the in-house tracker and to Umeng under one event name; keep
     * both key sets in step when adding fields.
     */
    public final void trackLikeClick(int type, int i, int status) {
        HashMap<String, Object> eventValue = new HashMap<>();
        ApiRequestParam requestParam = new ApiRequestParam();
        requestParam.addParam("id", postDetail.getId());
        eventValue.put("id", postDetail.getId());
        requestParam.addParam("title", postDetail.getPostTitle());
        eventValue.put("title", postDetail.getPostTitle());
        requestParam.addParam("type", type);
        eventValue.put("type", type);
        requestParam.addParam("position", i);
        eventValue.put("position", i);
        // status: 0-取消该类型点赞；1-给该类型点赞
        requestParam.addParam("status", status);
        eventValue.put("status", status);
        AnalyticsTracker.INSTANCE.event("likeClick", requestParam);
        MobclickAgent.onEventObject(this, "likeClick", eventValue);
    }

    /**
     * Maps reaction types 2 to 5 to their row TextViews; it is empty until the post loads, so
     * earlier updates do nothing.
     */
    public final Map<Integer, TextView> interactionViews = new HashMap<>();
    /**
     * Shows the count of the first interaction of the given type that has a non-null value; the
     * labeled break ends the search on that match. Example: entries (3, null) and (3, 7) skip the
     * null one and give 7, drawn as the count, the "人" suffix and the type name with its icon. A
     * count of 0 or less, or no match, hides the row and leaves its text as it was.
     */
    public final void updateInteractionViews(int type, List<PostDetailInfo.Interaction> interactions) {
        TextView typeText = interactionViews.get(type);
        if (typeText == null) {
            return;
        }
        int typesValue = 0;
        if (interactions != null) {
            getTypeValue:
            {
                for (PostDetailInfo.Interaction interaction : interactions) {
                    // The null check must come first, because comparing with the int type unboxes
                    // the Integer, which throws on null.
                    if (interaction.getPostInteractionType() != null
                    && interaction.getPostInteractionType() == type) {
                        if (interaction.getValue() != null) {
                            typesValue = interaction.getValue();
                            break getTypeValue;
                        }
                    }
                }
            }
        }
        if (typesValue > 0) {
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
            return;
        }
        typeText.setText("" + typesValue + "人" + getInteractionName(type));
        typeText.setCompoundDrawablesWithIntrinsicBounds(getInteractionIcon(type), 0, 0, 0);
    }

    /**
     * Types 2 to 5 each have a label; any other type, or null, keeps the starting value.
     */
    private String getInteractionName(Integer type) {
        String typeName = "";
        if (type != null) {
            switch (type) {
                case 2: {
                    typeName = "爱了";
                    break;
                }
                case 3: {
                    typeName = "围观";
                    break;
                }
                case 4: {
                    typeName = "吃瓜";
                    break;
                }
                case 5: {
                    typeName = "酸了";
                    break;
                }
            }
        }
        return typeName;
    }

    /**
     * Types 1 to 5 each have an icon; other types return 0, which
     * setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
     */
    private int getInteractionIcon(Integer type) {
        int res = 0;
        if (type != null) {
            switch (type) {
                case 1: {
                    res = R.mipmap.ic_like_praise;
                    break;
                }
                case 2: {
                    res = R.mipmap.ic_like_love;
                    break;
                }
                case 3: {
                    res = R.mipmap.ic_like_watch;
                    break;
                }
                case 4: {
                    res = R.mipmap.ic_like_water;
                    break;
                }
                case 5: {
                    res = R.mipmap.ic_like_sour;
                    break;
                }
            }
        }
        return res;
    }


    /**
     * Seeded from the post and drawn only by updateCollectView, so whatever changes them must call
     * it afterwards.
     */
    public boolean collected = false;
    public int collectCount = 0;
    public final void updateCollectView() {
        TextView collect = findViewById(R.id.collection_text);
        if (collectCount > 0) {
            collect.setText("" + collectCount);
        } else {
            collect.setText("收藏");
        }
        if (collected) {
            collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collected, 0, 0, 0);
        } else {
            collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect, 0, 0, 0);
        }
    }

    @Override
    public void initData() {
        Log.d("CommentView", "PostDetailActivity:initData");
        //此处通过 ViewModelProvider 创建的 ViewModel 是和页⾯绑定在⼀起的
        viewModel = new ViewModelProvider(this).get(PostDetailViewModel.class);
        // A missing extra reads as 0, which finishes the screen; the code after this branch still
        // builds the comment handler.
        int currentPostId = getIntent().getIntExtra("postId", 0);
        if (currentPostId == 0) {
            runOnUiThread(this::finish);
        } else {
            viewModel.setPostId(currentPostId);
            OnDataCallback<PostDetailInfo> callback = new OnDataCallback<PostDetailInfo>() {
                @Override
                public void onSuccess(@Nullable PostDetailInfo data) {
                    Log.d("CommentView", "PostDetailActivity:initData:onSuccess");
                    if (data != null) {
                        // These fields are set before any drawing, because the like icon and
                        // updateCollectView read them.
                        postDetail = data;
                        interactiveValue = data.getInteractiveValue();
                        interactiveType = postDetail.getInteractiveType();
                        collected = postDetail.isCollect();
                        collectCount = postDetail.getCollects();

                        dismissLoading();
                        contentContainer.setVisibility(View.VISIBLE);
                        // 关闭
                        findViewById(R.id.close).setOnClickListener(new CloseClickListener(PostDetailActivity.this));
                        ImageLoader.Companion.loadImage(findViewById(R.id.avatar), ImageLoader.Companion.getImageUrl(postDetail.getPublisherAvatar()), R.mipmap.ic_user_avatar_default);
                        if (postDetail.getPublisherName() != null) {
                            TextView nickName = findViewById(R.id.nick_name);
                            nickName.setText(postDetail.getPublisherName());
                        }
                        if (postDetail.getPublishTime() != null) {
                            TextView publishTimeText = findViewById(R.id.time_text);
                            // Today's posts use TimeUtils' today format; older ones show month and
                            // day.
                            if (TimeUtils.Companion.isToday(postDetail.getPublishTime())) {
                                publishTimeText.setText(TimeUtils.Companion.timeByToday(postDetail.getPublishTime()));
                            } else {
                                publishTimeText.setText(TimeUtils.Companion.timeToString(postDetail.getPublishTime(), "MM-dd"));
                            }
                        }
                        List<PostDetailInfo.PostImage> postDetailImages = postDetail.getPostImages();
                        // getPostImages is dereferenced directly, so the model must give an empty
                        // list, not null, when the post has no images.
                        if (postDetailImages.size() == 0) {
                            headerView.findViewById(R.id.post_detail_images).setVisibility(View.GONE);
                        } else {
                            List<String> images = new ArrayList<>();
                            for (PostDetailInfo.PostImage postImage : postDetailImages) {
                                images.add(ImageLoader.Companion.getImageUrl(postImage.getImageUrl()));
                            }
                            //显示图片数量
                            TextView imageNumText = headerView.findViewById(R.id.page_number);
                            // One image hides the counter; otherwise it starts at 1/N, and
                            // BannerPageListener receives the counter view.
                            if (images.size() == 1) {
                                imageNumText.setVisibility(View.GONE);
                            } else {
                                imageNumText.setText("1/" + images.size());
                            }
                            Banner imageBanner = headerView.findViewById(R.id.image_banner);
                            PostDetailInfo.PostImage postImage = postDetailImages.get(0);
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            int screenHeight = getResources().getDisplayMetrics().heightPixels;
                            // banner height follows the first image, kept between half and 70% of the screen
                            int targetHeight;
                            // Example on a 1080×2340 screen: an image 800 wide and 1000 high gives
                            // 1080*1000/800 = 1350, inside 1170..1638, so it is kept. A 1000×3000
                            // image gives 3240, cut to 1638; a 1000×800 image gives 864, raised to
                            // 1170; a missing size gives 1512. Multiplying before dividing keeps
                            // the ratio from truncating to a whole number.
                            if (postImage.getWidth() != 0 && postImage.getHeight() != 0) {
                                targetHeight = screenWidth * postImage.getHeight() / postImage.getWidth();
                            } else {
                                targetHeight = (int) (screenWidth * 1.4);
                            }
                            if (targetHeight < screenHeight / 2) {
                                targetHeight = screenHeight / 2;
                            } else if (targetHeight > screenHeight * 0.7) {
                                targetHeight = (int) (screenHeight * 0.7);
                            }
                            imageBanner.getLayoutParams().height = targetHeight;
                            // The banner is tied to this activity's lifecycle and receives the URL
                            // list built above.
                            imageBanner.setAdapter(new PostImageBannerAdapter(PostDetailActivity.this, images))
                                    .addBannerLifecycleObserver(PostDetailActivity.this)
                                    .addOnPageChangeListener(new BannerPageListener(PostDetailActivity.this, images, imageNumText));
                        }
                        if (postDetail.getPostTitle() != null) {
                            TextView titleText = headerView.findViewById(R.id.post_detail_title_text);
                            titleText.setText(postDetail.getPostTitle());
                        } else {
                            headerView.findViewById(R.id.post_detail_title_text).setVisibility(View.GONE);
                        }
                        if (postDetail.getPostContent() != null) {
                            TextView contentText = headerView.findViewById(R.id.post_detail_content_text);
                            contentText.setText(postDetail.getPostContent());
                        } else {
                            headerView.findViewById(R.id.post_detail_content_text).setVisibility(View.GONE);
                        }
                        final List<TextView> likeTypeViews = new ArrayList<>();
                        likeTypeViews.add(headerView.findViewById(R.id.like_type_1));
                        likeTypeViews.add(headerView.findViewById(R.id.like_type_2));
                        likeTypeViews.add(headerView.findViewById(R.id.like_type_3));
                        likeTypeViews.add(headerView.findViewById(R.id.like_type_4));
                        // types present in the post come first, the remaining ones fill the rest
                        List<Integer> likesTypes = new ArrayList<>();
                        // Example: interactions of types 4, 2, 4 and 7 give [4, 2]. The second 4
                        // is skipped because it was removed from the set, 7 is ignored, and 3 and
                        // 5 follow in the set's iteration order. Each of 2 to 5 therefore appears
                        // exactly once.
                        Set<Integer> needCheckIds = new HashSet<>();
                        needCheckIds.add(2);
                        needCheckIds.add(3);
                        needCheckIds.add(4);
                        needCheckIds.add(5);
                        List<PostDetailInfo.Interaction> interactions = postDetail.getInteractions();
                        if (interactions != null) {
                            for (int i = 0; i < interactions.size(); i++) {
                                PostDetailInfo.Interaction interaction = interactions.get(i);
                                if (interaction != null
                                        && interaction.getPostInteractionType() != null
                                        && needCheckIds.contains(interaction.getPostInteractionType())) {
                                    likesTypes.add(interaction.getPostInteractionType());
                                    needCheckIds.remove(interaction.getPostInteractionType());
                                }
                            }
                        }
                        if (needCheckIds.size() > 0) {
                            likesTypes.addAll(needCheckIds);
                        }
                        if (likesTypes.size() == 4) {
                            for (int i = 0; i < 4; i++) {
                                TextView textView = likeTypeViews.get(i);
                                textView.setCompoundDrawablesWithIntrinsicBounds(getInteractionIcon(likesTypes.get(i)), 0, 0, 0);
                                // Filling the map here is what lets the updateInteractionViews
                                // calls below, and later responses, find the rows.
                                interactionViews.put(likesTypes.get(i), textView);
                            }
                        }
                        //2. 根据最新的状态填入爱了
                        updateInteractionViews(2, postDetail.getInteractions());
                        updateInteractionViews(3, postDetail.getInteractions());
                        updateInteractionViews(4, postDetail.getInteractions());
                        updateInteractionViews(5, postDetail.getInteractions());

                        // Mirrors the drawing in applyInteractionResponse; change both together.
                        TextView praiseText = findViewById(R.id.praise_text);
                        int good = postDetail.getLovingCare();
                        if (good > 0) {
                            praiseText.setText("" + good);
                        } else {
                            praiseText.setText("点赞");
                        }
                        praiseText.setOnLongClickListener(new LikeLongClickListener(PostDetailActivity.this, praiseText));
                        praiseText.setOnClickListener(new ToggleLikeClickListener(PostDetailActivity.this));
                        if (interactiveValue == 1) {
                            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_red, 0, 0, 0);
                        } else {
                            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise, 0, 0, 0);
                        }
                        TextView collect = findViewById(R.id.collection_text);
                        collect.setOnClickListener(new CollectClickListener(PostDetailActivity.this));
                        updateCollectView();
                        // getId is nullable; without it no comment page is requested.
                        if (data.getId() != null) {
                            int postId = data.getId();
                            Log.d("CommentView", "CommentHandler:onPostLoad:" + postId);
                            // Uses commentPresenter, which initData creates only after launching
                            // this fetch.
                            commentPresenter.viewModel.getPostComment(1, new CommentLoadCallback(commentPresenter, postId));
                        }
                        // Posted to run after this callback returns, with the id from the Intent
                        // rather than the one in data.
                        mainHandler.post(new CommunityLoadRunnable(PostDetailActivity.this, currentPostId, data));
                    }
                }

                @Override
                public void onFail(int code, @NonNull String message) {
                    // The application context is used, so the toast does not reference this
                    // activity.
                    Toast.makeText(ContextManager.INSTANCE.applicationContext(), "数据获取失败", Toast.LENGTH_SHORT).show();
                    // The screen closes 2 s after the failure toast.
                    mainHandler.postDelayed(new FinishActivityRunnable(PostDetailActivity.this), 2000);
                }
            };
            // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
            // the block hands its result to callback.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PostDetailFetchBlock(viewModel, callback).execute(continuation));
        }
        // The handler is wired field by field, and the comment count, empty icon, label and empty
        // layout start hidden.
        commentPresenter = new CommentHandler(this, new PostDetailActionListener(this));
        commentPresenter.viewModel = viewModel;
        commentPresenter.rootView = contentContainer;
        commentPresenter.headerView = headerView;
        commentPresenter.commentCountText = headerView.findViewById(R.id.comment_count);
        commentPresenter.emptyImage = commentPresenter.headerView.findViewById(R.id.comment_icon);
        commentPresenter.placeholderText = commentPresenter.headerView.findViewById(R.id.comment_label);
        commentPresenter.titleText = commentPresenter.rootView.findViewById(R.id.title);
        commentPresenter.emptyView = commentPresenter.headerView.findViewById(R.id.empty_comment_layout);
        commentPresenter.commentCountText.setVisibility(View.GONE);
        commentPresenter.emptyImage.setVisibility(View.INVISIBLE);
        commentPresenter.placeholderText.setVisibility(View.INVISIBLE);
        commentPresenter.emptyView.setVisibility(View.INVISIBLE);
        // The empty-state button is handed to OpenInputCommentListener along with the handler.
        commentPresenter.emptyView.findViewById(R.id.empty_comment_button).setOnClickListener(new OpenInputCommentListener(commentPresenter));
        commentPresenter.commentView = commentPresenter.rootView.findViewById(R.id.comment_list);
        // The header view is added to the list before the adapter is set, and the adapter is given
        // the handler's commentList and its item listeners.
        commentPresenter.commentView.addHeaderView(commentPresenter.headerView);
        commentPresenter.adapter = new CommentListAdapter(commentPresenter.commentList, commentPresenter.new ReplyItemListener(), commentPresenter.new CommentItemListener());
        commentPresenter.commentView.setAdapter(commentPresenter.adapter);
        // The handler's CommentViewListener becomes the list's load-more delegate.
        commentPresenter.commentView.setLoadMoreDelegate(commentPresenter.new CommentViewListener());
    }
}
