/*
 * Switches four fragments inside one container through bottom tab clicks or TAB_CHANGE events,
 * opens a link passed in the launch intent, and refreshes the cached startup ad in the background.
 * processLogic wires the tabs, recovers fragments by tag and shows tab 0. selectTab is the only
 * method that changes fragments and currentIndex. The tabs array, the fragments array and
 * createFragment all share the index order 0 to 3, so a new tab must be added at the same index in
 * all three.
 */
package com.garreno.rsj.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.forum.ForumHomeFragment;
import com.garreno.rsj.ui.mine.MineFragment;
import com.garreno.rsj.ui.task.HomeFragment;
import com.garreno.rsj.ui.task.PubFragment;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EncryptUtils;
import com.garreno.toolslibrary.utils.PathUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部四个 tab（首页、发布、服务、我的）。每个 Fragment 第一次选中时 add, 之后只 show / hide,
 * 所以切回来时走 BaseFmt 的 onHiddenChanged / onShow 刷新。
 * EventBus 的 "TAB_CHANGE" 事件按 value 切到对应的 tab。
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i here is the same tab as fragments[i] and createFragment(i).
     */
    private TextView[] tabs;
    /**
     * Each slot stays null until its tab is first selected or a fragment is recovered by tag.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * 当前显示的 tab, 还没有选过时为 -1
     */
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void processLogic() {
        // Registration here is paired with unregister in onDestroy. Events posted before this line
        // are not delivered.
        EventBus.getDefault().register(this);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_pub),
                (TextView) findViewById(R.id.main_tab_forum),
                (TextView) findViewById(R.id.main_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // The anonymous listener needs a final copy of the loop index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // 页面被系统重建时 FragmentManager 已经恢复了这些 Fragment, 按 tag 找回来, 不重复 add
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // The tag "main_tab_" + i must match the tag given in selectTab's add call, or a
            // recreated page adds duplicates.
            fragments[i] = manager.findFragmentByTag("main_tab_" + i);
        }
        // currentIndex starts at -1 and is not saved, so this always runs and always opens the
        // home tab, even after recreation.
        selectTab(0);

        // 启动页广告带过来的链接
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            WebViewActivity.show(this, "", link);
        }
        getStartupPage();
    }

    /**
     * Any index other than 1, 2 or 3 gives the home fragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new PubFragment();
            case 2:
                return new ForumHomeFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 显示第 index 个 tab, 隐藏其它已有的 Fragment
     */
    private void selectTab(int index) {
        // Re-selecting the current tab skips an empty transaction and leaves the tab colors
        // unchanged.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other created fragment is hidden, not just the previous one, so only the chosen
        // fragment is visible whatever state recovery left behind.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index], "main_tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // TAB_CHANGE 可能在别的页面盖在上面、本页已保存状态之后到达
        transaction.commitAllowingStateLoss();
        // Set after the commit so the early return in the next call compares against the tab
        // actually shown.
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.primaryColor : R.color.tintMoreColor));
        }
    }

    /**
     * 缓存启动页广告：第一条存为 "imagetext", 图片下载到 PathUtils.PATH_IMAGE + md5(b_image) + ".jpg",
     * 下次启动时 SplashActivity 从这里读。没有广告时清掉 "imagetext"。
     */
    private void getStartupPage() {
        // 页面被重建时可能没有经过启动页, 目录在这里也初始化一次
        PathUtils.initPath(this, App.getInstance().getAppFileName());
        // The map step does the network and file work and its returned string is ignored; only the
        // stored preference and image file matter.
        RequestClient.getApiInstance().startupPage("android")
                .compose(RequestClient.<BaseResultBean<List<BannerBean>>>getException())
                .map(new Function<BaseResultBean<List<BannerBean>>, String>() {
                    @Override
                    public String apply(BaseResultBean<List<BannerBean>> result) throws Exception {
                        List<BannerBean> list = result.getData();
                        // An empty list clears "imagetext" so no stale ad is shown.
                        if (list.isEmpty()) {
                            PreferenceUtil.putString("imagetext", "");
                            return "";
                        }
                        BannerBean bean = list.get(0);
                        // The file name comes from the MD5 of the image URL. The same URL reuses
                        // the file on disk, and a new URL downloads a new file.
                        File file = new File(PathUtils.PATH_IMAGE + EncryptUtils.encryptMD5ToString(bean.getB_image()) + ".jpg");
                        if (!file.exists()) {
                            downloadFile(bean.getB_image(), file);
                        }
                        // This is written only after the download finishes. If downloadFile
                        // throws, "imagetext" keeps its old value and the error goes to onError.
                        PreferenceUtil.putString("imagetext", new Gson().toJson(bean));
                        return "";
                    }
                })
                .compose(RequestClient.<String>getScheduler())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 只是缓存, 失败了下次启动再取, 不提示
                    }
                });
    }

    /**
     * Performs a blocking OkHttp call, so it must run off the main thread. The body goes to
     * "<to>.tmp" and is renamed only when complete, so the final path never holds a half-written
     * image.
     */
    private static void downloadFile(String url, File to) throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        // A non-2xx status closes the response and throws with the HTTP code.
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception("download failed: " + response.code());
        }
        InputStream in = response.body().byteStream();
        File tmp = new File(to.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even if the copy fails. A partial .tmp file can remain and
            // is overwritten on the next download.
            in.close();
            out.close();
        }
        // If the rename fails, the temporary file is removed and an exception is thrown, so the
        // caller does not save the ad to preferences.
        if (!tmp.renameTo(to)) {
            tmp.delete();
            throw new Exception("rename failed: " + to.getPath());
        }
    }

    /**
     * Delivered on the main thread because selectTab runs a fragment transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean event) {
        if ("TAB_CHANGE".equals(event.type)) {
            // The value is turned into a string and parsed, so it must read as 0 to 3. For
            // example, value 2 opens ForumHomeFragment.
            selectTab(Integer.parseInt("" + event.value));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic.
        EventBus.getDefault().unregister(this);
    }
}
