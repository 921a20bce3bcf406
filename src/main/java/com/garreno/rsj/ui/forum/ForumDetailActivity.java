/*
 * Shows one forum post: a header with its author, content, images, comment count and praise state,
 * and above it a ViewPager with a comments page and a praise page inside a ScrollableLayout with
 * pull-to-refresh. The post id comes from the intent's "id" extra, is given to both pages, and is
 * used for the detail, praise and delete requests. onResume fetches the detail each time and
 * initData fills the header; the observer built with this activity and the VIEW_LOADING/VIEW_ERROR
 * types is used only until forumBean is set. Pull-to-refresh reloads only the selected page. A
 * FORUM_CHANGE event with state 1 for this post closes the screen.
 */
package com.garreno.rsj.ui.forum;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumBean;
import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.rsj.bean.PraiseCountBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.BaseFmtAdapter;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.garreno.toolslibrary.library.refresh.PtrDefaultHandler;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.ImageGrideShow;
import com.garreno.toolslibrary.widget.MyDialog;
import com.garreno.toolslibrary.widget.ScrollableHelper;
import com.garreno.toolslibrary.widget.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**论坛详情*/
public class ForumDetailActivity extends BaseActivity {
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.image_show_layout)
    ImageGrideShow imageShowLayout;
    @BindView(R.id.time_top_tv)
    TextView timeTopTv;
    @BindView(R.id.commit_count)
    TextView commitCount;
    @BindView(R.id.praise_sel_tv)
    TextView praiseSelTv;
    @BindView(R.id.praise_nor_tv)
    TextView praiseNorTv;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.input_tv)
    TextView inputTv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    /**
     * Post id, 0 when the extra is missing; compared with event fid in onEvent.
     */
    private long id;

    /**
     * Updated in onPageSelected. onRefreshBegin uses it to choose which page's reshData to call.
     */
    int position;//当前选中的fragment
    private List<String> mTitles = new ArrayList<>();
    /**
     * Pages in tab order, matching mTitles: 0 is comments and 1 is praise. Each page is cast to
     * ScrollableContainer below.
     */
    private List<BaseFmt> typeslist = new ArrayList<>();

    @Override
    protected void processLogic() {
        setTopTitle("详情");
        id = getIntent().getLongExtra("id",0);
        EventBus.getDefault().register(this);
        // Must run before any bound view such as viewpager or scrollableLayout is used below.
        ButterKnife.bind(this);
        mTitles.add("评论");
        mTitles.add("点赞");
        // Both pages get the same post id.
        typeslist.add(ForumCommentListFragment.show(id));
        typeslist.add(ForumPraiseListFragment.show(id));
        BaseFmtAdapter baseFmtAdapter = new BaseFmtAdapter(getSupportFragmentManager(), typeslist,  mTitles);
        viewpager.setAdapter(baseFmtAdapter);
        //初始化为第一页
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) typeslist.get(0));
        // The container is set for page 0 before any page change, and after that each selected
        // page becomes the scrollable container.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                //设置当前滚动的 View
                ForumDetailActivity.this.position = position;
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) typeslist.get(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 3 is above the two pages, so neither page is dropped when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(viewpager);
        //下拉刷新模块
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when scrollableLayout allows it.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the selected page reloads. The header detail is not fetched again here.
                typeslist.get(position).reshData();
                // The refresh indicator closes after a fixed 700 ms, not when the page's request
                // finishes.
                ptrlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrlayout.refreshComplete();
                    }
                }, 700);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumFilterBean bean) {
        if ("FORUM_CHANGE".equals(bean.type)){
            // Only state 1 for this post closes the screen; other FORUM_CHANGE states are ignored.
            if (bean.state == 1) {  //删除
                if (bean.fid == id) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Stays null until the first detail response arrives. onResume uses this to choose the
     * observer.
     */
    ForumBean forumBean;
    @OnClick({R.id.bottom_button_ll, R.id.delete_tv,R.id.praise_nor_tv, R.id.praise_sel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_button_ll: // 底部栏
                // The bottom bar opens comment publishing for the post with no target comment.
                PublishCommentActivity.show(this,id);
                break;
            case R.id.delete_tv:   //删除该贴子
                new MyDialog(this, "确认是否删除?"){
                    @Override
                    public void onRight() {
                        super.onRight();
                        RequestClient.getApiInstance().forumdel(id+"")
                                .compose(bindToLifecycle())
                                .compose(RequestClient.getNoDataExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean>() {
                                    @Override
                                    public void onResult(BaseResultBean baseResultBean) {
                                        // Unregistering first means this activity does not receive
                                        // the FORUM_CHANGE it posts next; it calls finish itself
                                        // instead.
                                        EventBus.getDefault().unregister(ForumDetailActivity.this);
                                        // State 1 is the value that onEvent treats as deletion of
                                        // the post with this fid.
                                        Utils.postForumEvent("FORUM_CHANGE" ,id,0L,1);
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                }.show();
                break;
            case R.id.praise_nor_tv: //点赞
                // Both praise views send the same request, so the server response decides the
                // resulting state.
                forumpraise();
                break;
            case R.id.praise_sel_tv:  //取消点赞
                forumpraise();
                break;
        }
    }

    /**
     * Sends a praise request with only fid, unlike comment praise, which also sends cid. The
     * header is then updated from the returned count and is_praise.
     */
    private void forumpraise() {
        Map<String, String> map = new HashMap<>();
        map.put("fid",id+"");
        RequestClient.getApiInstance().forumpraise(map)
                .compose(bindToLifecycle())
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PraiseCountBean> praiseCountBeanBaseResultBean) {
                        praiseSelTv.setText(praiseCountBeanBaseResultBean.getData().getCount()+"");
                        praiseNorTv.setText(praiseCountBeanBaseResultBean.getData().getCount()+"");
                        if (praiseCountBeanBaseResultBean.getData().getIs_praise()==1){
                            praiseNorTv.setVisibility(View.GONE);
                            praiseSelTv.setVisibility(View.VISIBLE);
                        }else {
                            praiseSelTv.setVisibility(View.GONE);
                            praiseNorTv.setVisibility(View.VISIBLE);
                        }
                        // Posted with pid 0. ForumCommentListFragment's onEvent has no branch for
                        // this type.
                        Utils.postForumEvent("FORUM_PARISE_CHANGE" ,id,0L);
                    }
                });
    }

    /**
     * When isFrist is true, the observer is built with this activity and the
     * VIEW_LOADING/VIEW_ERROR types. Otherwise the no-argument observer is used.
     */
    private void getData(boolean isFrist) {
        BaseObserver<BaseResultBean<ForumBean>> observer;
        if (isFrist){
            observer = new BaseObserver<BaseResultBean<ForumBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                @Override
                public void onResult(BaseResultBean<ForumBean> forumBeanBaseResultBean) {
                    initData(forumBeanBaseResultBean);
                }
            };
        }else {
            observer = new BaseObserver<BaseResultBean<ForumBean>>() {
                @Override
                public void onResult(BaseResultBean<ForumBean> forumBeanBaseResultBean) {
                    initData(forumBeanBaseResultBean);
                }
            };
        }
        RequestClient.getApiInstance().forumdetail(id+"").compose(RequestClient.getExceptionScheduler()).compose(bindToLifecycle())
                .subscribe(observer);
    }

    private void initData(BaseResultBean<ForumBean> forumBeanBaseResultBean) {
        // Stored so that later calls to onResume choose the no-argument observer.
        forumBean = forumBeanBaseResultBean.getData();
        // Delete is shown only when the post's user id string equals the current user id.
        if (forumBeanBaseResultBean.getData().getUser_id().equals(Utils.getUserid())) {//判断是否为发布的
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        ForumBean forumBean = forumBeanBaseResultBean.getData();
        GlideUtils.loadRounImage(userAvatarIv,forumBean.getUser_avatar(), R.drawable.user_avatar_default);
        userName.setText(forumBean.getUser_name());
        contentTv.setText(forumBean.getContent());
        final List<String> imgurl = forumBean.getImg_url();
        // The image grid is hidden when EmptyUtils reports the list empty; otherwise it gets the
        // whole list.
        if (EmptyUtils.isEmpty(imgurl)) {
            imageShowLayout.setVisibility(View.GONE);
        } else {
            imageShowLayout.setVisibility(View.VISIBLE);
            imageShowLayout.setImageList(imgurl);
        }
        timeTopTv.setText(forumBean.getCreate_time_text());
        commitCount.setText(forumBean.getForumcomment_count()+"");
        praiseSelTv.setText(forumBean.getPraise_count()+"");
        praiseNorTv.setText(forumBean.getPraise_count()+"");
        // Uses the same rule as forumpraise: is_praise == 1 shows the selected view, and any other
        // value shows the normal one.
        if (forumBean.getIs_praise()==1){
            praiseNorTv.setVisibility(View.GONE);
            praiseSelTv.setVisibility(View.VISIBLE);
        }else {
            praiseSelTv.setVisibility(View.GONE);
            praiseNorTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // A retry always uses the first-load observer.
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches the detail, so the header is refilled each time the screen comes
        // back to the foreground.
        getData(forumBean==null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_detail;
    }
}
