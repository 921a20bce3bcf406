/*
 * Displays one notification passed in by the list screen, filling the title, time and content from
 * the NotifyBean. If the bean's status is 2, it also sends a request to change that message's
 * status on the server and ignores the reply.
 */
package com.garreno.rsj.ui.system;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.NotifyBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;

public class SystemNotifyDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    private NotifyBean notifyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.system_activity_notify_detail;
    }

    @Override
    protected void processLogic() {

        setTopTitle("通知详情");
        // Binding must happen before the TextView fields are read below; setTopTitle does not use
        // them, so it can come first.
        ButterKnife.bind(this);
        // Requires a Parcelable NotifyBean under the key "bean"; if it is missing, this is null
        // and the next line throws a NullPointerException.
        notifyBean = getIntent().getParcelableExtra("bean");
        time.setText(notifyBean.getCreate_time());
        title.setText(notifyBean.getTitle());
        content.setText(notifyBean.getContent());

        // Status 2 is one of the values that shows the list's marker (any status other than 1), so
        // opening the notice sends messagesetStatus with the id as a string. bindToLifecycle ties
        // the request to this activity's lifecycle, and onResult does nothing with the reply.
        if (notifyBean.getStatus() == 2) {
            RequestClient.getApiInstance().messagesetStatus(notifyBean.getId() + "")
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResultBean>() {

                        @Override
                        public void onResult(BaseResultBean result) {

                        }

                    });
        }
    }
}
