/*
 * Shows a shop's user reviews: the shop's star level at the top, then a paged comment list with
 * pull-to-refresh and load-more. The shop id and detail come from the arguments set by newInstest.
 * onCreateView binds the views and installs the refresh listeners, and onActivityCreated attaches
 * the adapter and loads page one. getShopComment requests page pageNum with 20 items per page,
 * replacing commentList on a reload and appending to it on a load-more, then hands the list to the
 * adapter. The two filter labels only change their colours.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Adapter.Dishes_UserReviews_Adapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.ShopCommentM;
import fentavan.unpdsb.Model.ShopDetail;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.api.RetrofitHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商家详情  - 用户评论
 */
public class ShopCommentFragment extends BaseFragment

{
    /**
     * Argument keys for the shop detail and the shop id.
     */
    private static final String SHOP_DETAIL = "shopDetail";
    private static final String SHOP_ID = "shopId";
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.ratting_sy_near)
    MaterialRatingBar rattingSyNear;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvHaveImg)
    TextView tvHaveImg;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartrefreshLayout;

    /**
     * Set on each onCreateView bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Root view kept across view recreations; the arguments are read only when it is first
     * inflated.
     */
    private View mView;
    private ShopDetail.ResultObjBean shopDetail;
    private String shopId;
    //下拉刷新的  页数
    private int pageNum = 1;
    private Dishes_UserReviews_Adapter commentAdapter;
    /**
     * Backing list for the adapter. It is cleared or extended in place but never replaced, so the
     * adapter always works on this same list.
     */
    private List<ShopCommentM.ResultObjBean> commentList = new ArrayList<>();


    /**
     * Puts the id and the parcelable detail into the arguments that onCreateView reads back.
     */
    public static ShopCommentFragment newInstest(String shopId, ShopDetail.ResultObjBean shopDetail)
    {
        ShopCommentFragment shopCommentFragment = new ShopCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, shopId);
        bundle.putParcelable(SHOP_DETAIL, shopDetail);
        shopCommentFragment.setArguments(bundle);
        return shopCommentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (mView == null)
        {
            // Inflated without a parent, so the layout_ attributes on the XML root are not
            // applied.
            mView = inflater.inflate(R.layout.fragment_shop_comment, null);
            //创建网络请求对象
            retrofitService = RetrofitHelper.getInstance(baseContent).getServer();
            // 创建管理类
            mCompositeSubscription = new CompositeSubscription();


            // Without arguments the method returns before binding, and shopId and shopDetail stay
            // unset.
            if (getArguments() == null)
            {
                return null;
            }
            shopId = getArguments().getString(SHOP_ID);
            shopDetail = (ShopDetail.ResultObjBean) getArguments().getParcelable(SHOP_DETAIL);
        }
        // Binding runs on every onCreateView, even when mView is reused, because onDestroyView
        // unbinds each time.
        unbinder = ButterKnife.bind(this, mView);

        tvPingfen.setText(shopDetail.getStarlevel());
        // The star level string is parsed as a float: "4.5" sets a rating of 4.5, while a
        // non-numeric value throws NumberFormatException.
        rattingSyNear.setRating(Float.parseFloat(shopDetail.getStarlevel()));
        smartrefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout)
            {
                // Refresh goes back to page 1 and reloads, which replaces the list.
                pageNum = 1;
                getShopComment(0);
                // The refresh indicator closes after 400 ms, whenever the request actually
                // returns.
                refreshlayout.finishRefresh(400);
            }
        });
        smartrefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout)
            {
                // Load-more asks for the next page and appends it; onError steps pageNum back in
                // this case.
                pageNum++;
                getShopComment(1);
                refreshlayout.finishLoadMore(400);
            }
        });
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The adapter and the first load are set up here, after onCreateView has bound
        // recyclerViewComment.
        commentAdapter = new Dishes_UserReviews_Adapter(getActivity(), R.layout.item_shop_details_user_reviews, commentList);
           recyclerViewComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewComment.setAdapter(commentAdapter);
        getShopComment(0);
    }

    /**
     * type 0 重新加载, 1 加载更多
     */
    private void getShopComment(final int type)
    {
        // Page values are sent as strings: with pageNum 3 the map holds pageNo "3" and pageSize
        // "20".
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "20");
        mCompositeSubscription.add(retrofitService.shop_findShopComment(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCommentM>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d(e.toString());
                        if (type == 1)
                        {
                            // The failed page was not loaded, so the next load-more asks for it again.
                            pageNum--;
                        }
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ShopCommentM result)
                    {
                        // Only result code "000" counts as success. Any other code shows the
                        // server message and leaves the list unchanged.
                        if (result.getResultCode().equals("000"))
                        {
                            // A reload (type 0) clears the list before adding; a load-more (type
                            // 1) appends to the comments already shown.
                            if (type == 0)
                            {
                                commentList.clear();
                            }
                            commentList.addAll(result.getResultObj());
                            commentAdapter.updateData(commentList);
                        } else
                        {
                            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }


    @OnClick({R.id.tvAll, R.id.tvHaveImg})
    public void onViewClicked(View view)
    {

        // Only the highlight moves: the clicked label gets an orange background and white text,
        // the other gets no background and orange text. The comment list itself is not filtered
        // again.
        switch (view.getId())
        {
            case R.id.tvAll:
                tvAll.setBackground(getActivity().getResources().getDrawable(R.color.orange));
                tvHaveImg.setBackground(null);

                tvAll.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvHaveImg.setTextColor(getActivity().getResources().getColor(R.color.orange));
                break;
            case R.id.tvHaveImg:
                tvHaveImg.setBackground(getActivity().getResources().getDrawable(R.color.orange));
                tvAll.setBackground(null);

                tvHaveImg.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvAll.setTextColor(getActivity().getResources().getColor(R.color.orange));
                break;
        }
    }


    /**
     * 标签RecyclerView adapter
     */
    class ShopMarkAdapter extends BaseQuickAdapter<ShopDetail.ResultObjBean.RatetagBean, BaseViewHolder>
    {


        /**
         * Binds each rating tag to an item_good_sort row.
         */
        ShopMarkAdapter(@Nullable List<ShopDetail.ResultObjBean.RatetagBean> data)
        {
            super(R.layout.item_good_sort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopDetail.ResultObjBean.RatetagBean item)
        {
            // Label and count are joined with nothing between them, so label "好吃" with count 5
            // shows "好吃5".
            helper.setText(R.id.tv_name, item.getLabel() + item.getCount());
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bound view references; mView stays cached for the next onCreateView.
        unbinder.unbind();
    }
}
