/*
 * Recharge screen that sets its title, binds views with ButterKnife and inflates
 * mine_activity_charge; it holds no other logic.
 */
package com.garreno.rsj.ui.mine;

import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;

public class ChargeActivity extends BaseActivity {
    @Override
    protected void processLogic() {
        setTopTitle("充值");
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_charge;
    }
}
