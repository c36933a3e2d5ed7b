/*
 * Pager adapter that shows one full-size ImageView per banner, loading the banner's image URL with
 * Glide over a placeholder. Each page's click handler follows the banner's link through
 * PageJumper, and pages are added to and removed from the pager container directly.
 */
package com.zenvafen.colorfruit.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.BannerBean;
import com.zenvafen.colorfruit.util.PageJumper;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private List<BannerBean> banners;
	
	public BannerPagerAdapter(List<BannerBean> mBanners) {
		banners = mBanners;
	}

	@Override
	public int getCount() {
		// The page count follows the list passed to the constructor, which is kept by reference,
		// so that list must not be null.
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		ImageView imageView = new ImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(container.getContext()).load(banners.get(position).getUrl()).placeholder(R.mipmap.bg_banner).centerCrop().into(imageView);
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// a tap on a banner opens the page behind its link
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks the banner up by the captured position at click time, so it reads whatever
				// entry the list holds at that index then.
				PageJumper.jumpByUrl(container.getContext(), banners.get(position).getLink());
			}
		});
		return imageView;
	}

}
