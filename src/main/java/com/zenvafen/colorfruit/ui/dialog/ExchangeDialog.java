/*
 * A full-screen dialog lets the user pick a seed from a list fetched from the server and exchange
 * it for fruit. The constructor sets up the window, binds views, styles two spinners and requests
 * the seed list at once. showSeeds fills a two-column grid and auto-selects the first item, which
 * sets the cost text and selectedSeedId and shows the shortage hint by comparing against
 * fruitBalance. Confirm sends selectedSeedId to exchangeSeed, and showExchangeStatus locks the
 * controls while the request runs. Detaching unbinds the views and cancels queued requests tagged
 * for this class.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.SpacingItemDecoration;
import com.zenvafen.colorfruit.adapter.recycler.WrapHeightGridLayoutManager;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.adapter.SeedSelectAdapter;
import com.zenvafen.colorfruit.bean.SeedExchangeLists;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.views.MaterialProgressDrawable;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.SpanUtil;
import com.zenvafen.colorfruit.util.DelayedTaskHandler;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExchangeDialog extends Dialog {

    @Bind(R.id.tvCost)
    TextView tvCost;
    @Bind(R.id.tvNo)
    TextView tvNo;
    @Bind(R.id.tvOk)
    TextView tvOk;
    @Bind(R.id.tvGetFruit)
    TextView tvGetFruit;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.pbExchange)
    ProgressBar pbExchange;
    /**
     * Compared with an item's credit at each selection, so it must be set before the list arrives;
     * left at 0, any positive cost shows the shortage hint.
     */
    public long fruitBalance;
    /**
     * Sent if confirm is tapped before any item is selected; each item click overwrites it with
     * that seed's id.
     */
    public int selectedSeedId = 1;

    /**
     * Time of the last accepted click, shared by both buttons through isClickThrottled.
     */
    private long lastClickTime;
    private DelayedTaskHandler delayHandler=new DelayedTaskHandler();

    public ExchangeDialog(Context context) {
        super(context);
        setupWindow();
        setContentView(R.layout.dialog_exchange);
        ButterKnife.bind(this);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
        // Each bar gets its own drawable with the same opaque colour, used for the list-loading
        // spinner and the exchange spinner.
        MaterialProgressDrawable loadingDrawable = new MaterialProgressDrawable(getContext(), pb);
        MaterialProgressDrawable exchangingDrawable = new MaterialProgressDrawable(getContext(), pbExchange);
        loadingDrawable.setAlpha(255);
        loadingDrawable.setColorSchemeColors(context.getResources().getColor(R.color.red_exchange));
        loadingDrawable.updateSizes(1);
        exchangingDrawable.setAlpha(255);
        exchangingDrawable.setColorSchemeColors(context.getResources().getColor(R.color.red_exchange));
        exchangingDrawable.updateSizes(1);
        pb.setIndeterminateDrawable(loadingDrawable);
        pbExchange.setIndeterminateDrawable(exchangingDrawable);
        // The request starts in the constructor, before the dialog is shown.
        loadSeedList();

    }

    private void loadSeedList() {
        setLoading(true);
        ApiClient.getInstance().getSeedLists(getContext(), new EmptyCallback() {

            @Override
            public void onSuccess(String result) {
                // Expects the result to hold an item object with a seed_lists array, which is
                // parsed into SeedExchangeLists objects.
                List<SeedExchangeLists> lists = JsonUtil.parseList(
                        JSONObject.parseObject(result).getJSONObject("item").getJSONArray("seed_lists").toString(),
                        SeedExchangeLists.class);
                showSeeds(lists);
            }

            @Override
            public void onStart() {
                // The container is revealed and the spinner hidden when the callback's onStart
                // runs, not when the data arrives.
                setLoading(false);
            }
        });
    }

    private void exchangeSeed(String tag) {
        // Disables confirm and the grid and shows the exchange spinner until the request reports
        // back.
        showExchangeStatus("兑换中", false);
        ApiClient.getInstance().exchangeSeed(getContext(), new EmptyCallback() {
            @Override
            public void onSuccess(String result) {
                showExchangeStatus("兑换成功", true);
                // Waits 1000 ms so the success text is visible; the isShowing check skips
                // dismissing a dialog that is already closed.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                },1000);
            }

            @Override
            public void onFailure(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                int status = jsonObject.getInteger("status");
                // Only this status shows the shortage hint; other failure statuses just leave the
                // text set by onFinish.
                if (status == 83002) {
                    if (isShowing()) {
                        showInsufficientHint();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Passing true re-enables confirm and the grid and hides the exchange spinner.
                showExchangeStatus("兑换失败", true);
            }
        },tag);
    }

    public void showInsufficientHint() {
        tvGetFruit.setText("兑换失败，果实不足！立即获取>");
        // The string has 15 characters, so the span from 10 to 15 covers the last five, "立即获取>".
        // Tapping them closes the dialog and posts a ClassHolder aimed at TaskFragment through
        // EventBus.
        SpanUtil.applyClickableSpan(tvGetFruit, 10, 15, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ClassHolder holder = new ClassHolder();
                holder.targetClass = TaskFragment.class;
                EventBus.getDefault().post(holder);
            }
        });

    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @OnClick({R.id.tvNo, R.id.tvOk})
    public void onClick(View view) {
        // Both buttons share one throttle, so a quick cancel right after confirm is also ignored.
        if (isClickThrottled()) return;
        switch (view.getId()) {
            case R.id.tvNo:
                dismiss();
                break;

            case R.id.tvOk:
                exchangeSeed(selectedSeedId+"");
                break;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
        // Cancels requests in the shared queue whose tag comes from this class's name, so pending
        // callbacks do not reach the views unbound above.
        String TAG = ApiClient.simpleNameOf(getClass().getName());
        BaseApplication.requestQueue.cancelAll(TAG);
    }

    public void showSeeds(final List<SeedExchangeLists> seeds) {
        final SeedSelectAdapter adapter = new SeedSelectAdapter(getContext(), seeds);
        WrapHeightGridLayoutManager layoutManager = new WrapHeightGridLayoutManager(getContext(), 2);
        rv.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(getContext(), 10)));
        layoutManager.setExtraHeight(DensityUtils.dpToPx(getContext(), 10));
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        adapter.setItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Redrawing the whole list clears the highlight from the previously selected item.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                int credit = seeds.get(position).getCredit();
                selectedSeedId = seeds.get(position).getSeed_id();
                tvCost.setText(credit + "果实");
                // For example, with fruitBalance 50, an item costing 80 shows the hint and one
                // costing 30 hides it.
                if (fruitBalance < credit) {
                    tvGetFruit.setVisibility(View.VISIBLE);
                    tvGetFruit.setText("兑换失败，果实不足！立即获取>");
                    SpanUtil.applyClickableSpan(tvGetFruit, 10, 15, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            ClassHolder holder = new ClassHolder();
                            holder.targetClass = TaskFragment.class;
                            EventBus.getDefault().post(holder);
                        }
                    });
                }else {
                    tvGetFruit.setVisibility(View.GONE);
                }
            }

        });
       // Posted so it runs after the RecyclerView has laid out its children. Clicking the first
       // child selects it without user input; an empty list has no child, so nothing is selected
       // and selectedSeedId keeps its old value.
       rv.post(new Runnable() {
           @Override
           public void run() {
            View first = rv.getChildAt(0);
            if (first != null) {
                first.performClick();
            }
           }
       });
    }

    public void setLoading(boolean loading) {
        // While loading, only the spinner shows; afterwards, only the content container.
        if (loading) {
            pb.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean isClickThrottled() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // With clicks at 1000 and 1300 ms the interval is 300, so the second is ignored and
        // lastClickTime stays 1000; a click at 1600 gives 600 and is accepted. An interval of zero
        // or less, such as after the clock moves back, is accepted too.
        if (0 < interval && interval < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void setConfirmEnabled(boolean enable) {
        if (enable) {
            tvOk.setEnabled(true);
        } else {
            tvOk.setEnabled(false);
        }
    }

    /**
     * 兑换成功，兑换失败，兑换中
     */
    public void showExchangeStatus(String reason, boolean enable) {
        // false means an exchange is in progress: confirm and the grid are locked and the spinner
        // shown; true reverses all three.
        if (!enable) {
            setConfirmEnabled(enable);
            rv.setEnabled(enable);
            pbExchange.setVisibility(View.VISIBLE);
        } else {
            setConfirmEnabled(enable);
            rv.setEnabled(enable);
            pbExchange.setVisibility(View.GONE);
        }
        // The status text always replaces whatever tvGetFruit held, including the shortage hint,
        // and the view is made visible.
        tvGetFruit.setVisibility(View.VISIBLE);
        tvGetFruit.setText(reason);
    }
}
