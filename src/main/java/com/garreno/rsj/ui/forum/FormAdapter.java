/*
 * Binds forum post cards in a RecyclerView from ForumBean items and one fixed layout. Two settings
 * change each card: userid, which decides whether the author block is shown, and isHomeAdatper,
 * which removes the bottom bar and all per-user actions. Taps on blank space in the image grid
 * open ForumDetailActivity for the post. In home mode, taps on any image cell do the same. Outside
 * home mode, either praise view sends a forumpraise request. The response then redraws the count
 * and the selected state, and posts a FORUM_PARISE_CHANGE event for the post id.
 */
package com.garreno.rsj.ui.forum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumBean;
import com.garreno.rsj.bean.PraiseCountBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.ImageGrideShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormAdapter extends RecyclerAdapter<ForumBean> {

    /**
     * A value of "-1" shows the author avatar, name and top time. Any other value hides that block
     * and shows the time at the bottom instead.
     */
    private String userid;
    private BaseActivity mcontent;
    /**
     * 首页进来不需要自己点击自己的评论的监听
     */
    private boolean isHomeAdatper = false;


    public FormAdapter(List<ForumBean> list, BaseActivity content, String userid) {
        super(list);
        this.mcontent = content;
        this.userid = userid;
    }

    /**
     * bindData reads this flag on every bind, so it must be set before rows are bound to take
     * effect on them.
     */
    public void setHomeAdatper(boolean homeAdatper) {
        isHomeAdatper = homeAdatper;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final ForumBean item, int position) {
        LinearLayout left_ll = holder.findViewById(R.id.left_ll);
        LinearLayout user_info_ll = holder.findViewById(R.id.user_info_ll);
        ImageView user_avatar_iv = holder.findViewById(R.id.user_avatar_iv);
        TextView timebottom = holder.findViewById(R.id.time_bottom_tv);
        // Outside home mode, tapping the avatar opens ForumListActivity for the post author's user
        // id.
        if (!isHomeAdatper) {
            user_avatar_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumListActivity.show(mcontent, item.getUser_id());
                }
            });
        }
        if ("-1".equals(userid)) {
            left_ll.setVisibility(View.VISIBLE);
            user_info_ll.setVisibility(View.VISIBLE);
            timebottom.setVisibility(View.GONE);
            holder.setText(R.id.user_name, item.getUser_name());
            holder.setText(R.id.time_top_tv, item.getCreate_time_text());
            GlideUtils.loadRounImage(user_avatar_iv, item.getUser_avatar(), R.drawable.user_avatar_default);
        } else {
            left_ll.setVisibility(View.GONE);
            user_info_ll.setVisibility(View.GONE);
            timebottom.setVisibility(View.VISIBLE);
            holder.setText(R.id.time_bottom_tv, item.getCreate_time_text());
        }
        holder.setText(R.id.content_tv, item.getContent());
        //图片
        final ImageGrideShow imageGrideShow = holder.findViewById(R.id.image_show_layout);
        final List<String> imgUrls = item.getImg_url();
        // The grid is hidden for a null or empty URL list, and it is shown and refilled otherwise.
        // Both cases are set each time because holders are reused.
        if (EmptyUtils.isEmpty(imgUrls)) {
            imageGrideShow.setVisibility(View.GONE);
        } else {
            imageGrideShow.setVisibility(View.VISIBLE);
            imageGrideShow.setImageList(imgUrls);
        }

        // This listener is set in both modes. A touch on empty grid space opens the detail screen
        // with the post id under the "id" extra.
        imageGrideShow.setListener(new ImageGrideShow.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank() {
                Intent intent2 = new Intent(mcontent, ForumDetailActivity.class);
                intent2.putExtra("id", item.getId());
                mcontent.startActivity(intent2);
            }
        });
        // Home mode hides the bottom bar and sends taps on single images to the post detail
        // screen. Long presses on images do nothing.
        if (isHomeAdatper) {
            holder.findViewById(R.id.lt_bottom).setVisibility(View.GONE);
        }
        if (isHomeAdatper) {
            imageGrideShow.getGrideForScrollView().setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
                @Override
                public void onItemClick(NestFullGridView grideForScrollView, View view, int which) {
                    Intent intent2 = new Intent(mcontent, ForumDetailActivity.class);
                    intent2.putExtra("id", item.getId());
                    mcontent.startActivity(intent2);
                }

                @Override
                public void onLongItemClick(NestFullGridView grideForScrollView, View view, int which) {
                }
            });
        }

        //点击数,评论数,和点赞数
        holder.setText(R.id.see_tv, "" + item.getView_count());
        holder.setText(R.id.msg_tv, "" + item.getForumcomment_count());

        // Two views show the praise state: one for not praised and one for praised. Both get the
        // same count, so switching visibility never changes the number. Only an is_praise value of
        // 1 counts as praised.
        final TextView parise_nor_tv = holder.findViewById(R.id.praise_nor_tv);
        final TextView parise_sel_tv = holder.findViewById(R.id.praise_sel_tv);
        parise_sel_tv.setText("" + item.getPraise_count());
        parise_nor_tv.setText("" + item.getPraise_count());
        if (item.getIs_praise() == 1) {
            parise_nor_tv.setVisibility(View.GONE);
            parise_sel_tv.setVisibility(View.VISIBLE);
        } else {
            parise_sel_tv.setVisibility(View.GONE);
            parise_nor_tv.setVisibility(View.VISIBLE);
        }
        //点赞
        if (!isHomeAdatper) {
            // This request carries only the fid and is the same from either view. What appears
            // afterwards comes from the response's count and is_praise, not from which view was
            // tapped. It is tied to the activity lifecycle through bindToLifecycle.
            parise_nor_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long id = item.getId();
                    Map<String, String> map = new HashMap();
                    map.put("fid", "" + id);
                    RequestClient.getApiInstance().forumpraise(map)
                            .compose(mcontent.<BaseResultBean<PraiseCountBean>>bindToLifecycle())
                            .compose(RequestClient.<BaseResultBean<PraiseCountBean>>getNoDataExceptionScheduler())
                            .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                @Override
                                public void onResult(BaseResultBean<PraiseCountBean> beanBaseResultBean) {
                                    // The captured view references are updated directly. If the
                                    // holder was rebound to another post before the response
                                    // arrived, these are the views now showing that post.
                                    parise_sel_tv.setText("" + beanBaseResultBean.getData().getCount());
                                    parise_nor_tv.setText("" + beanBaseResultBean.getData().getCount());
                                    if (beanBaseResultBean.getData().getIs_praise() == 1) {
                                        parise_nor_tv.setVisibility(View.GONE);
                                        parise_sel_tv.setVisibility(View.VISIBLE);
                                    } else {
                                        parise_nor_tv.setVisibility(View.VISIBLE);
                                        parise_sel_tv.setVisibility(View.GONE);
                                    }
                                    // After the UI is updated, a FORUM_PARISE_CHANGE event keyed
                                    // by this post id is posted, with 0L as the third argument.
                                    Utils.postForumEvent("FORUM_PARISE_CHANGE", id, 0L);
                                }

                            });
                }
            });

            // This is the same request and handling as the not-praised view, so a tap on either
            // view goes through one server round trip.
            parise_sel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long id = item.getId();
                    Map<String, String> map = new HashMap();
                    map.put("fid", "" + id);
                    RequestClient.getApiInstance().forumpraise(map)
                            .compose(mcontent.<BaseResultBean<PraiseCountBean>>bindToLifecycle())
                            .compose(RequestClient.<BaseResultBean<PraiseCountBean>>getNoDataExceptionScheduler())
                            .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                @Override
                                public void onResult(BaseResultBean<PraiseCountBean> beanBaseResultBean) {
                                    parise_sel_tv.setText("" + beanBaseResultBean.getData().getCount());
                                    parise_nor_tv.setText("" + beanBaseResultBean.getData().getCount());
                                    if (beanBaseResultBean.getData().getIs_praise() == 1) {
                                        parise_nor_tv.setVisibility(View.GONE);
                                        parise_sel_tv.setVisibility(View.VISIBLE);
                                    } else {
                                        parise_nor_tv.setVisibility(View.VISIBLE);
                                        parise_sel_tv.setVisibility(View.GONE);
                                    }
                                    Utils.postForumEvent("FORUM_PARISE_CHANGE", id, 0L);
                                }
                            });
                }
            });
        }

    }

    @Override
    protected int getLayoutIdType(int viewType) {
        // Every view type uses the same card layout.
        return R.layout.forum_list_item_forum;
    }
}
