/*
 * Activity that shows a static about page, setting its title and the common_activity_about layout.
 */
package com.garreno.rsj.ui.mine;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;

public class AboutFragment extends BaseActivity {
    @Override
    protected void processLogic() {
        setTopTitle("关于");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_about;
    }
}
