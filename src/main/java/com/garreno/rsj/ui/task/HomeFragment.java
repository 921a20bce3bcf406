/*
 * Builds the home screen from three requests: home content, the unread-message count and the order
 * count. processLogic binds the views, sets up the article list and fires the home-content
 * request. Pull-to-refresh and retry reload all three requests, while onResume reloads only the
 * two badge counts. The home-content callback fills every content block and stores the marquee's
 * notice in notifyMsg, which the click router reads later. The stored ShowMainPage450 flag picks
 * both the labels of two shortcuts and, when tapped, where they lead, so the flag is read once at
 * setup and again at each tap.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ArticleBean;
import com.garreno.rsj.bean.ForumBean;
import com.garreno.rsj.bean.HomeIndexBean;
import com.garreno.rsj.bean.NewMsgBean;
import com.garreno.rsj.bean.NotifyBean;
import com.garreno.rsj.bean.TaskNumBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.HomeAdDialog;
import com.garreno.rsj.ui.forum.FormAdapter;
import com.garreno.rsj.ui.forum.ForumDetailActivity;
import com.garreno.rsj.ui.forum.ForumListActivity;
import com.garreno.rsj.ui.mine.RecregActivity;
import com.garreno.rsj.ui.mine.SuggestActivity;
import com.garreno.rsj.ui.system.SystemNotifyActivity;
import com.garreno.rsj.ui.system.SystemNotifyDetailActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.wzhang.SearchDetailActvity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.garreno.toolslibrary.library.refresh.PtrDefaultHandler;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.widget.MarqueeView;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab. It shows the slide banner, up to three image banners, the article list, a notice
 * marquee, two count badges and a grid of shortcut entries. Data arrives from three independent
 * requests, which are all tied to the fragment's view destroy event.
 */
public class HomeFragment extends BaseFmt {
    /**
     * Set by ButterKnife.bind in processLogic and released in onDestroyView, where ButterKnife
     * clears the bound view fields; that is why onStart and onStop check mMarqueeView for null.
     */
    Unbinder unbinder;

    @BindView(R.id.banner_bg)
    BGABanner banner_bg;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list given to FormAdapter. The item click listener reads the id from this same list
     * by adapter position, so the list and the adapter must stay in step.
     */
    protected List<ForumBean> list = new ArrayList<>();
    private FormAdapter adapter;
    @BindView(R.id.zixun_ll)
    LinearLayout zixun_ll;
    @BindView(R.id.lt_marquee)
    LinearLayout lt_marquee;
    @BindView(R.id.mMarqueeView)
    MarqueeView mMarqueeView;

    @BindView(R.id.tv_bage)
    TextView tv_bage;
    @BindView(R.id.tv_bage_order)
    TextView tv_bage_order;
    @BindView(R.id.tv_item4)
    TextView tv_item4;
    @BindView(R.id.tv_item6)
    TextView tv_item6;

    /**
     * Once the popup ad has been shown, this stays true for the life of this fragment instance, so
     * later refreshes never show the popup again.
     */
    private boolean isShowBanner = false;
    /**
     * Chooses the loading style of the home request. It is cleared only after a successful result,
     * so a failed first load keeps the full loading view for its retry, and later refreshes load
     * without it.
     */
    private boolean isFirstInit = true;

    @BindView(R.id.iv_banner1)
    ImageView iv_banner1;
    @BindView(R.id.iv_banner2)
    ImageView iv_banner2;
    @BindView(R.id.iv_banner3)
    ImageView iv_banner3;

    /**
     * The notice shown in the marquee, or null while the marquee is hidden. The marquee click
     * handler reads it to open the notice detail.
     */
    private NotifyBean notifyMsg=null;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * Setup runs in this order: binding comes first because every later step uses bound fields.
     * Only the home request starts here; the badge counts get their first load from onResume.
     */
    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        // Turning off vertical scrolling in the layout manager, together with disabling nested
        // scrolling below, keeps the list from scrolling by itself, so vertical drags go to its
        // parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FormAdapter(list, (BaseActivity) getActivity(), "-1");
        adapter.setHomeAdatper(true);
        // A tapped row opens the forum detail and passes that row's id under the key "id".
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                startActivity(intent);
            }
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, R.color.bgColor));
        recyclerView.setAdapter(adapter);
        getHomeData();

        // A refresh reloads all three sources. Only the home callback calls refreshComplete, so
        // the pull header closes when the home request succeeds or fails, whatever the badge
        // requests do.
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHomeData();
                getNotifyMsg();
                getOrderBageMsg();
            }
        });
        // Sets the labels for the tv_item4 and tv_item6 shortcuts. onClick checks the same flag
        // again, so a label and its target match as long as the stored value does not change in
        // between.
        if (PreferenceUtil.getString("ShowMainPage450").equals("1")) {
            tv_item4.setText("社区论坛");
            tv_item6.setText("违章查询");
        } else {
            tv_item4.setText("意见反馈");
            tv_item6.setText("关于我们");
        }

    }

    /**
     * Reloads the same three sources as pull-to-refresh.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getHomeData();
        getNotifyMsg();
        getOrderBageMsg();
    }

    /**
     * The exception scheduler is applied first, then the lifecycle binding, so the subscription
     * ends at DESTROY_VIEW and no callback runs against unbound views.
     */
    private void getHomeData() {
        RequestClient.getApiInstance().getHomeIndex().compose(RequestClient.getExceptionScheduler())
                .compose(this.<BaseResultBean<HomeIndexBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<HomeIndexBean>>(this, isFirstInit ? BaseObserver.LOADING_TYPE.VIEW_LOADING : BaseObserver.LOADING_TYPE.VIEW_NO_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(BaseResultBean<HomeIndexBean> result) {
                        // Closes the pull header first, before any content is applied.
                        ptrlayout.refreshComplete();
                        isFirstInit = false;
                        initSlideData(result.getData().getBannerList());
                        // The popup needs three things: bannerJump is present, its is_open equals
                        // "1", and it has not yet been shown by this instance.
                        if (result.getData().getBannerJump() != null
                                && result.getData().getBannerJump().getIs_open().equals("1")
                                && !isShowBanner) {
                            isShowBanner = true;//一次
                            HomeAdDialog.newInstance(result.getData().getBannerJump().getB_image(),
                                    result.getData().getBannerJump().getB_url(),
                                    result.getData().getBannerJump().getRate())
                                    .show(getChildFragmentManager());
                        }

                        // A null banner1 hides the image. Otherwise the click is bound to that
                        // banner's jump target.
                        if (result.getData().getBanner1() != null) {
                            iv_banner1.setVisibility(View.VISIBLE);
                            iv_banner1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JumperUtils.adJumpItent(getActivity(), false, result.getData().getBanner1());
                                }
                            });
                            // post defers the work until after layout, so getWidth returns the
                            // measured width. Height is width times rate, truncated to an int:
                            // width 1080 and rate 0.35 give 378. A rate of zero or less keeps the
                            // height from the layout file.
                            iv_banner1.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (result.getData().getBanner1().getRate() > 0) {
                                        //取控件当前的布局参数
                                        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) iv_banner1.getLayoutParams();
                                        linearParams.width = iv_banner1.getWidth();// 控件的宽强制设成
                                        linearParams.height = (int) (linearParams.width * result.getData().getBanner1().getRate());// 控件的高强制设成
                                        iv_banner1.setLayoutParams(linearParams);
                                    }
                                    GlideUtils.loadRounImage(iv_banner1, result.getData().getBanner1().getB_image());
                                }
                            });
                        } else {
                            iv_banner1.setVisibility(View.GONE);
                        }


                        // The first banner2 entry goes to iv_banner2 and the second to iv_banner3.
                        // Entries after the second are ignored. A null or empty list hides both
                        // images.
                        if (result.getData().getBanner2() != null && result.getData().getBanner2().size() > 0) {
                            iv_banner2.setVisibility(View.VISIBLE);
                            iv_banner2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JumperUtils.adJumpItent(getActivity(), false, result.getData().getBanner2().get(0));
                                }
                            });
                            // iv_banner3 appears only when a second entry exists, and it is sized
                            // by that entry's rate in the same way as banner1.
                            if (result.getData().getBanner2().size() > 1) {
                                iv_banner3.setVisibility(View.VISIBLE);
                                iv_banner3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JumperUtils.adJumpItent(getActivity(), false, result.getData().getBanner2().get(1));
                                    }
                                });
                                iv_banner3.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result.getData().getBanner2().get(1).getRate() > 0) {
                                            //取控件当前的布局参数
                                            ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) iv_banner3.getLayoutParams();
                                            linearParams.width = iv_banner3.getWidth();// 控件的宽强制设成
                                            linearParams.height = (int) (linearParams.width * result.getData().getBanner2().get(1).getRate());// 控件的高强制设成
                                            iv_banner3.setLayoutParams(linearParams);
                                        }
                                        GlideUtils.loadRounImage(iv_banner3, result.getData().getBanner2().get(1).getB_image());
                                    }
                                });
                            } else {
                                iv_banner3.setVisibility(View.GONE);
                            }
                            // iv_banner2 is sized after layout from the first entry's rate. For
                            // example, width 1000 and rate 0.5 give height 500.
                            iv_banner2.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (result.getData().getBanner2().get(0).getRate() > 0) {
                                        //取控件当前的布局参数
                                        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) iv_banner2.getLayoutParams();
                                        linearParams.width = iv_banner2.getWidth();// 控件的宽强制设成
                                        linearParams.height = (int) (linearParams.width * result.getData().getBanner2().get(0).getRate());// 控件的高强制设成
                                        iv_banner2.setLayoutParams(linearParams);
                                    }
                                    GlideUtils.loadRounImage(iv_banner2, result.getData().getBanner2().get(0).getB_image());
                                }
                            });
                        } else {
                            iv_banner3.setVisibility(View.GONE);
                            iv_banner2.setVisibility(View.GONE);
                        }


                        // A null article list leaves the rows from the previous load in place.
                        if (result.getData().getArticle() != null) {
                            initArticleViews(result.getData().getArticle());
                        }
                        // The marquee shows only when a message exists, its content is not empty
                        // and is_display equals "1". Any other case hides it and clears notifyMsg,
                        // so a tap then opens nothing.
                        if (result.getData().getMessage() != null
                                && EmptyUtils.isNotEmpty(result.getData().getMessage().getContent())
                                && result.getData().getMessage().getIs_display().equals("1")) {

                            lt_marquee.setVisibility(View.VISIBLE);
                            // The text is replaced only when it differs from what is already
                            // showing, so a refresh with the same notice does not reset it.
                            if (mMarqueeView.getText() != null && !result.getData().getMessage().getContent().equals(mMarqueeView.getText())) {
                                mMarqueeView.setText(result.getData().getMessage().getContent());
                            }
                            notifyMsg=result.getData().getMessage();
                        } else {
                            lt_marquee.setVisibility(View.GONE);
                            notifyMsg=null;
                        }
                    }

                    @Override
                    public void onErrorShow(@NonNull ErrorMsgBean bean) {
                        ptrlayout.refreshComplete();
                        super.onErrorShow(bean);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard covers the case where the view has not been bound. Scrolling starts in onStart
        // and stops in onStop.
        if (mMarqueeView != null) {
            mMarqueeView.startScroll();
        }
    }

    /**
     * Stops the marquee that onStart began. Its null check covers the case where the view is
     * unbound.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMarqueeView != null) {
            mMarqueeView.stopScroll();
        }
    }

    /**
     * Clears the container before adding rows, so repeated refreshes replace the rows instead of
     * adding to them. Each article gets one inflated row. Inflating with a null parent means the
     * layout params of the row root are not taken from XML.
     */
    private void initArticleViews(final List<ArticleBean> article) {
        LayoutInflater mLi = LayoutInflater.from(context);
        zixun_ll.removeAllViews();
        for (int i = 0; i < article.size(); i++) {
            View itemView = mLi.inflate(R.layout.home_zixun_item, null);
            ImageView iv_img = itemView.findViewById(R.id.iv_img);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_read = itemView.findViewById(R.id.tv_read);
            TextView tv_time = itemView.findViewById(R.id.tv_time);
            // A null image leaves the row's image view unloaded. Title, read count and time are
            // always set.
            if (article.get(i).getImages() != null) {
                GlideUtils.loadImage(iv_img, article.get(i).getImages());
            }
            tv_title.setText(article.get(i).getTitle());
            tv_read.setText(article.get(i).getRead_num());
            tv_time.setText(article.get(i).getCreatetime_text());
            // A final copy of the index lets the listener open the right article, in a web view
            // with its title and content URL.
            final int pos = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.show(context, article.get(pos).getTitle(), article.get(pos).getContent_url());
                }
            });
            zixun_ll.addView(itemView);
        }

    }

    /**
     * Does nothing if the banner is unbound. An empty or null picture list changes nothing, so the
     * banner keeps its earlier visibility and data.
     */
    private void initSlideData(final List<BannerBean> pictures) {
        if (banner_bg == null) {
            return;
        }
        final List<String> images;
        if (null == pictures || pictures.isEmpty()) {
            images = new ArrayList<>();
        } else {
            images = new ArrayList<>();
            // Image URLs are collected in list order, so a banner position maps to the same index
            // in pictures. The click delegate relies on this to find the jump target.
            for (int i = 0; i < pictures.size(); i++) {
                images.add(pictures.get(i).getB_image());
            }
        }
        if (!images.isEmpty()) {
            banner_bg.setVisibility(View.VISIBLE);
            banner_bg.setAutoPlayAble(true);
            banner_bg.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    GlideUtils.loadRounImage(itemView, 10, model);
                }
            });
            banner_bg.setData(images, null);
            banner_bg.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, final int position) {
                    if (pictures != null && !pictures.isEmpty() && pictures.get(position) != null) {
                        JumperUtils.adJumpItent(getActivity(), false, pictures.get(position));
                    }
                }
            });
        }
    }

    /**
     * Routes the shortcut, badge and marquee taps. Cases that only need a plain activity set cls,
     * which is started at the end. Cases that launch in their own way leave cls null.
     */
    @OnClick({R.id.lt_marquee, R.id.lt_msg, R.id.lt_order, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4, R.id.tv_item5, R.id.more_shequ, R.id.tv_item6, R.id.tv_item7,R.id.tv_item8, R.id.more_news})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        Class cls = null;
        switch (view.getId()) {
            // The notice detail opens only when notifyMsg is set. The marquee is hidden either
            // way, until a later home result shows it again.
            case R.id.lt_marquee:
                if (notifyMsg != null) {
                    Intent it=new Intent(context, SystemNotifyDetailActivity.class);
                    it.putExtra("bean",notifyMsg);
                    startActivity(it);
                }
               lt_marquee.setVisibility(View.GONE);
                break;
            case R.id.lt_msg:
                cls = SystemNotifyActivity.class;
                break;
            case R.id.lt_order:
                cls = TaskOrderActivity.class;
                break;
            case R.id.tv_item1:
                // CommonFragmentActivity gets a title and a fragment class name given as a string.
                // Items 2 and 3 open the same fragment and differ only by stateType 0 or 1.
                CommonFragmentActivity.show(context, "求职信息", "com.garreno.rsj.ui.pubjob.PubJonFragmentB", null);
                break;
            case R.id.tv_item2:
                bundle.putInt("stateType", 0);
                CommonFragmentActivity.show(context, "替班招聘", "com.garreno.rsj.ui.task.TaskTabFragment", bundle);
                break;
            case R.id.tv_item3:
                bundle.putInt("stateType", 1);
                CommonFragmentActivity.show(context, "长期招聘", "com.garreno.rsj.ui.task.TaskTabFragment", bundle);
                break;
            case R.id.tv_item4:
                // The flag is read again at tap time, so the target follows the current stored
                // value.
                if (PreferenceUtil.getString("ShowMainPage450").equals("1")) {
                    ForumListActivity.show(context);
                } else {
                    cls = SuggestActivity.class;
                }
                break;
            case R.id.tv_item5:
                cls = ArticleNewsActivity.class;
                break;
            case R.id.tv_item6:
                if (PreferenceUtil.getString("ShowMainPage450").equals("1")) {
                    cls = SearchDetailActvity.class;
                } else {
                    // The page URL joins the stored ConfigBaseUrl with a fixed path. If the base
                    // value does not end in a slash, the URL will be malformed.
                    WebViewActivity.show(context, "关于我们", PreferenceUtil.getString("ConfigBaseUrl") + "api/news/info/id/6");
                }
                break;
            case R.id.tv_item7:
                cls = RecregActivity.class;
                break;
            case R.id.tv_item8:
                //使用帮助
                WebViewActivity.show(context, "使用帮助", PreferenceUtil.getString("ConfigBaseUrl") + "api/news/info/id/22");
                break;
            case R.id.more_news:
                cls = ArticleNewsActivity.class;
                break;
            case R.id.more_shequ:
                ForumListActivity.show(context);
                break;
        }
        if (cls != null) {
            mIntent.setClass(context, cls);
            startActivity(mIntent);
        }
    }

    /**
     * Unbinds after super. The three requests are bound to DESTROY_VIEW, so no callback reaches
     * the views after they are cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the unread-message badge is refreshed here. The order badge and the home content are
     * not.
     */
    @Override
    public void onShow() {
        getNotifyMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Both badge counts reload on each resume, so changes made on other screens show up on return.
     * The home content reloads only on refresh or retry.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNotifyMsg();
        getOrderBageMsg();
    }

    /**
     * Shows the unread count on tv_bage when it is above zero and hides the badge otherwise.
     */
    private void getNotifyMsg() {
        RequestClient.getApiInstance().getMessageStatus().compose(RequestClient.<BaseResultBean<NewMsgBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<NewMsgBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<NewMsgBean>>() {
                    @Override
                    public void onResult(BaseResultBean<NewMsgBean> result) {
                        int is_new = result.getData().getIs_new();
                        if (is_new > 0) {
                            tv_bage.setVisibility(View.VISIBLE);
                            // Joining with "" turns the count into a String. Passing a bare int to
                            // setText would be read as a string resource id.
                            tv_bage.setText("" + is_new);
                        } else {
                            tv_bage.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /*获取工单的角标*/
    private void getOrderBageMsg() {
        // Shows the total from getAll on the order badge when it is above zero and hides the badge
        // otherwise. The value is turned into a String for the same reason as the message badge.
        RequestClient.getApiInstance().gettaskNumber().compose(RequestClient.<BaseResultBean<TaskNumBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<TaskNumBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<TaskNumBean>>() {
                    @Override
                    public void onResult(BaseResultBean<TaskNumBean> result) {
                        if (result.getData().getAll() > 0) {
                            tv_bage_order.setVisibility(View.VISIBLE);
                            tv_bage_order.setText("" + result.getData().getAll());
                        } else {
                            tv_bage_order.setVisibility(View.GONE);
                        }
                    }
                });
    }


}
