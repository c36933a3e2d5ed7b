/*
 * Lazy-loading base fragment. loadData runs once per view, and only after the view exists and
 * setUserVisibleHint has marked the fragment visible. onCreateView and onVisible both call
 * tryLazyLoad, so whichever of the two comes second triggers the load. onDestroyView clears both
 * flags, so a recreated view loads again, and it cancels the Volley requests tagged with the
 * class's simple name. findFragment reuses a tagged SimpleFragment or creates one.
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

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
	
	protected BaseActivity activity;
	protected long lastClickTime;
	private boolean viewCreated;
	private boolean dataLoaded;
	//判断该fragment是否可见
	private boolean isVisibleToUser;
    /**
     * 在Fragment中通过tag获取该tag对应的Fragment，如果不存在，则新建一个Fragment
     * @param tag 查找Fragment的tag
     * @param clazz 查找Fragment的class
     */
    public <T extends SimpleFragment> T findFragment(String tag, Class<T> clazz){
        // The lookup uses getFragmentManager, the manager this fragment lives in, not its child
        // manager.
        SimpleFragment fragment = (SimpleFragment) getFragmentManager().findFragmentByTag(tag);
        if(fragment == null)
            fragment = SimpleFragment.createFragment(clazz);
        return (T)fragment;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = this.inflateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, contentView);
		viewCreated = true;
		// After a restore, initViews is not called here, and loading waits for the next
		// setUserVisibleHint(true).
		if(savedInstanceState == null){
			tryLazyLoad();
			initViews();
		}

		return contentView;
	}
	
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// Throws ClassCastException if the host activity does not extend BaseActivity.
		activity = (BaseActivity) act;
	}
	
	protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	protected abstract void loadData();

	public void openActivity(Class cls){
		startActivity(new Intent(activity, cls));
	}

	public void openActivityWithExtras(Class cls, Bundle bundle){
		Intent intent = new Intent(activity, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	//初始化控件
	protected void initViews(){
		
	}
	
	//默认实现，在需要添加点击事件的地方重写此方法
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Same 500 ms rule as BaseActivity, with its own timestamp for each fragment.
	 */
	public boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastUtil.cancelToast();
		com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getName());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		dataLoaded = false;
		ButterKnife.unbind(this);
		ApiClient.getInstance();
		String requestFlag = ApiClient.simpleNameOf(this.getClass().getName());
		BaseApplication.requestQueue.cancelAll(requestFlag);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A pager may call this before the view exists. tryLazyLoad then does nothing and
		// onCreateView retries it. Becoming hidden only clears the flag, and loaded data stays.
		if (getUserVisibleHint()) {
			this.isVisibleToUser = true;
			onVisible();
		} else {
			this.isVisibleToUser = false;
		}
	}
	
	protected void onVisible(){
		tryLazyLoad();
	}
	
	protected void tryLazyLoad(){
		// Example: the hint arrives first with viewCreated false, so nothing loads. onCreateView
		// then sets viewCreated and loads. A later hint finds dataLoaded true and skips.
		if(viewCreated && isVisibleToUser && !dataLoaded){
			dataLoaded = true;
			loadData();
		}
	}
	


}
