/*
 * Shows the service tab: a banner carousel, a scrolling notice, an optional ad image and a
 * four-entry navigation grid whose taps open other screens. processLogic sets up the views, binds
 * them, fills the grid from a fixed local list and starts one network request. That request's
 * result fills the banner, notice and ad. The ad it stores in service_ad is read later by the
 * click handler. The marquee scrolls only while the fragment is resumed, and onDestroyView
 * releases the bindings made in processLogic.
 */
package com.garreno.rsj.ui.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumHomeBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.rsj.ui.mine.RecregActivity;
import com.garreno.rsj.ui.system.SystemNotifyActivity;
import com.garreno.rsj.ui.wzhang.SearchDetailActvity;
import com.garreno.rsj.utils.GlideImageLoader;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeFragment extends BaseFmt {

  /**
   * Holds the binding made in processLogic; onDestroyView depends on it being set, so processLogic
   * must run before the view is destroyed.
   */
  Unbinder unbinder;
  @BindView(R.id.home_banner_ll)
  Banner homeBannerLl;
  @BindView(R.id.new_tv_1)
  TextView newTv1;
  @BindView(R.id.new_tv_2)
  TextView newTv2;
  @BindView(R.id.new_ll)
  LinearLayout newLl;
  @BindView(R.id.new_ll_1)
  LinearLayout newLl1;
  @BindView(R.id.new_ll_2)
  LinearLayout newLl2;
  @BindView(R.id.mMarqueeView)
  MarqueeView mMarqueeView;
  @BindView(R.id.nestview)
  NestFullGridView nestview;
  @BindView(R.id.iv_banner)
  ImageView iv_banner;
  /**
   * Stays null until a response with an ad arrives, which is why the ad click checks it before
   * jumping.
   */
  private BannerBean service_ad;
  /**
   * The grid adapter and the item click listener both read this same list object, so refilling it
   * and then calling updateUI is enough to refresh the grid.
   */
  private List<ForumHomeBean.NavBean> list = new ArrayList<>();

  @Override
  protected void processLogic() {
    setTopTitle("服务");
    top_left.setVisibility(View.GONE);

    // All @BindView fields are null until this call, so the listeners and adapter set below must
    // come after it.
    unbinder = ButterKnife.bind(this, rootView);

    mMarqueeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, SystemNotifyActivity.class);
        startActivity(intent);
      }
    });

    nestview.setAdapter(new NestFullViewAdapter<ForumHomeBean.NavBean>(R.layout.forum_list_item_home, list) {
      @Override
      public void onBind(int pos, ForumHomeBean.NavBean response, NestFullViewHolder holder) {
        ImageView imageView = holder.getView(R.id.image);
        ImageView imageView1 = holder.getView(R.id.image1);
        // Positions 0 to 3 draw their icon in the first image view, and any later position uses
        // the second; with the four fixed entries every icon goes to image.
        if (pos < 4) {
          imageView.setImageResource(response.getImg());
          imageView.setVisibility(View.VISIBLE);
          imageView1.setVisibility(View.GONE);
        } else {
          imageView1.setImageResource(response.getImg());
          imageView1.setVisibility(View.VISIBLE);
          imageView.setVisibility(View.GONE);
        }
        holder.setText(R.id.title, response.getName());
      }
    });

    nestview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
      @Override
      public void onItemClick(NestFullGridView parent, View view, int position) {
        // Each entry stores its destination screen as a Class, and the branch is chosen by
        // comparing that class with known activities.
        Class itentUrl= list.get(position).getItentUrl();
        if (itentUrl.equals(ForumListActivity.class)) {//论坛
          ForumListActivity.show(context);
        } else if (itentUrl.equals(SearchDetailActvity.class)) {//查违章
          // The violation search opens only when JumperUtils.CheckIsAutherCheck returns true;
          // other entries open without that check.
          if(JumperUtils.CheckIsAutherCheck(getActivity(),false)){
            Intent intent = new Intent();
            intent.setClass(context, itentUrl);
            startActivity(intent);
          }
        } else {
          Intent intent = new Intent();
          intent.setClass(context, itentUrl);
          startActivity(intent);
        }
      }

      @Override
      public void onLongItemClick(NestFullGridView parent, View view, int position) {

      }
    });

    // The request is asynchronous, so the grid below is filled before any response can arrive; the
    // response never touches the grid list.
    getData();

    // Clearing first keeps a repeated processLogic call from appending a second copy of the four
    // entries.
    list.clear();
    ForumHomeBean.NavBean navBean1 = new ForumHomeBean.NavBean();
    navBean1.setImg(R.drawable.form_ltan);
    navBean1.setName("论坛");
    navBean1.setItentUrl(ForumListActivity.class);

    ForumHomeBean.NavBean navBean2 = new ForumHomeBean.NavBean();
    navBean2.setImg(R.drawable.form_wzhang);
    navBean2.setName("查违章");
    navBean2.setItentUrl(SearchDetailActvity.class);


    ForumHomeBean.NavBean navBean3 = new ForumHomeBean.NavBean();
    navBean3.setImg(R.drawable.form_yqing);
    navBean3.setName("邀请好友");
    navBean3.setItentUrl(RecregActivity.class);

    ForumHomeBean.NavBean navBean4 = new ForumHomeBean.NavBean();
    navBean4.setImg(R.drawable.form_help);
    navBean4.setName("使用帮助");
    navBean4.setItentUrl(HelpActivity.class);

    list.add(navBean1);
    list.add(navBean2);
    list.add(navBean3);
    list.add(navBean4);

    nestview.setVisibility(View.VISIBLE);
    // Without this call the adapter would not redraw from the list filled above.
    nestview.updateUI();

    setDebugUrl();
  }



  @Override
  public void onResume() {
    super.onResume();
    // The null check covers resume calls that happen while the view is not bound, when the field
    // is null.
    if (mMarqueeView != null) {
      mMarqueeView.startScroll();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Scrolling stops on pause and restarts in onResume.
    if (mMarqueeView != null) {
      mMarqueeView.stopScroll();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.forum_frgment_tab;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Called after super so the fragment's view teardown happens before the field references are
    // dropped.
    unbinder.unbind();
  }


  @OnClick({R.id.iv_banner, R.id.new_ll})
  public void onViewClicked(View view) {
    // Handles the two taps bound through @OnClick; other ids fall through to default and do
    // nothing.
    switch (view.getId()) {
      case R.id.iv_banner:
        if (service_ad != null)
          JumperUtils.adJumpItent(getActivity(), false, service_ad);
        break;

      case R.id.new_ll:
        ForumListActivity.show(context);
        break;

      default:
        break;
    }
  }

  private void getData() {
    // bindToLifecycle ties the subscription to the fragment's lifecycle so the result is not
    // delivered after the fragment goes away, and the exception scheduler is applied before
    // subscribing.
    RequestClient.getApiInstance().forumService()
        .compose(bindToLifecycle())
        .compose(RequestClient.<BaseResultBean<ForumHomeBean>>getExceptionScheduler())
        .subscribe(new BaseObserver<BaseResultBean<ForumHomeBean>>(this,
            BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
          @Override
          public void onResult(BaseResultBean<ForumHomeBean> result) {
            // The banner is handled first; initSlideData returns early if the banner view is
            // already unbound.
            initSlideData(result.getData().getBanner());
            // The marquee text is replaced only when the forum content is non-empty, so an empty
            // value keeps whatever text was shown before.
            if (EmptyUtils.isNotEmpty(result.getData().getForum().getContent())) {
              mMarqueeView.setText(result.getData().getForum().getContent());
            }
            if (result.getData().getService_ad() != null) {
              service_ad = result.getData().getService_ad();
              // Only the string "1" shows the ad image; any other value hides it, and a response
              // with no ad leaves both the view and service_ad unchanged.
              if (service_ad.getIs_open().equals("1")) {
                iv_banner.setVisibility(View.VISIBLE);
                GlideUtils.loadRounImage(iv_banner, result.getData().getService_ad().getB_image());
              } else {
                iv_banner.setVisibility(View.GONE);
              }
            }

          }
        });
  }

  private void initSlideData(final List<BannerBean> pictures) {
    // Returns early when the views were unbound before the response arrived.
    if (homeBannerLl == null) return;
    List<String> datas;
    // A null or empty picture list leads to an empty data list, which hides the whole carousel
    // below.
    if (pictures == null || pictures.isEmpty()) {
      datas = new ArrayList<>();
    } else {
      datas = new ArrayList<>();
      // The image URLs are copied in list order, so carousel position N matches pictures.get(N) in
      // the click listener.
      for (int i = 0; i < pictures.size(); i++) {
        datas.add(pictures.get(i).getB_image());
      }
    }

    if (datas.isEmpty()) {
      homeBannerLl.setVisibility(View.GONE);
    } else {
      homeBannerLl.setVisibility(View.VISIBLE);

      //设置图片加载器
      homeBannerLl.setImages(datas)
          .setImageLoader(new GlideImageLoader())
          .setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
              // The listener reads the captured pictures list, so a click uses the data from the
              // response that built the carousel.
              if (pictures == null || pictures.isEmpty()) {

              } else {
                String url = pictures.get(position).getB_url();
                if (!TextUtils.isEmpty(url)) {
                   if (url.startsWith("http")) {
                    WebViewActivity.show(context, "", url);
                  }
                }
              }
            }
          }).start();


    }
  }

  @Override
  public void onRetryLoad() {
    super.onRetryLoad();
    // A retry repeats the whole request, so banner, notice and ad are all refreshed from the new
    // result.
    getData();
  }


  private void setDebugUrl() {
  }
}
