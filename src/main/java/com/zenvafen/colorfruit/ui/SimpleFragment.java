/*
 * Base fragment without lazy loading: loadData and initViews run as soon as a fresh view is
 * created. createFragment builds instances by reflection and gives each an empty argument bundle.
 * onDestroyView resets viewInitialized, unbinds the views and cancels the Volley requests tagged
 * with the class's simple name.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.util.ToastUtil;

/**
 * fragment基类
 */
public abstract class SimpleFragment extends Fragment implements
        View.OnClickListener {

    protected BaseActivity activity;

    protected boolean viewInitialized;

    /**
     * 创建fragment
     *
     * @param clazz 需要创建的Fragment的class
     */
    public static <T extends SimpleFragment> T createFragment(Class<T> clazz) {
        T fragment = null;
        try {
            // newInstance needs a public no-argument constructor on the fragment class.
            fragment = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty bundle lets callers fill getArguments() without a null check.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        // loadData and initViews run once for each view of this instance, and never on restore.
        // onDestroyView clears viewInitialized, so a recreated view is set up again.
        if (savedInstanceState == null) {
            if (!viewInitialized) {
                loadData();
                initViews();
            }
        }
        // Set even on restore, where loadData and initViews were skipped.
        viewInitialized = true;

        return contentView;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        activity = (BaseActivity) act;
    }

    public void openActivity(Class cls) {
        startActivity(new Intent(activity, cls));
    }

    public void openActivityWithExtras(Class cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    //初始化控件
    protected void initViews() {

    }

    //默认实现，在需要添加点击事件的地方重写此方法
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending toast when the fragment leaves the foreground.
        ToastUtil.cancelToast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewInitialized = false;
        ButterKnife.unbind(this);
        ApiClient.getInstance();
        String requestFlag = ApiClient.simpleNameOf(this.getClass().getName());
        BaseApplication.requestQueue.cancelAll(requestFlag);
    }
}
