/*
 * Hosts any fragment named by its class. show packs a title, the fragment class name and an
 * argument Bundle into the Intent. processLogic reads them back, hides the top bar when no title
 * was passed, and puts a new instance of that fragment into id_content.
 */
package com.garreno.rsj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;

public class CommonFragmentActivity extends BaseActivity {

    String mfragment;
    String title;
    Bundle args;

    public static  void show(Context context,String title,String fragmentClass,Bundle args){
        Intent intent=new Intent(context,CommonFragmentActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("fragmentClass",fragmentClass);
        // A null args is replaced with an empty Bundle, so the fragment always receives a non-null
        // arguments Bundle.
        if(args==null)
            intent.putExtra("args",new Bundle());
        else
            intent.putExtra("args",args);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_fragment;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        mfragment=getIntent().getStringExtra("fragmentClass");
        title=getIntent().getStringExtra("title");
        args=getIntent().getBundleExtra("args");
        if(title==null)
            findViewById(R.id.top_view).setVisibility(View.GONE);
        else
            setTopTitle(title);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Fragment.instantiate creates the class by reflection: the name must be a fully qualified
        // Fragment subclass with a public no-argument constructor, otherwise it throws at runtime.
        ft.replace(R.id.id_content, Fragment.instantiate(this, mfragment, args));
        ft.commit();
    }


}
