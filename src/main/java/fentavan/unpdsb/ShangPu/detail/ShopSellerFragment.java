/*
 * Shows the shop's name, address, phone, starting price and notice from the
 * ShopDetail.ResultObjBean passed in through newInstest, and opens PhotoAlbumActivity for the
 * shop's album. The id and the detail both travel in the fragment arguments, so they come back
 * when the fragment is recreated. They are read only once, when the view is first built.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.ShopDetail;
import fentavan.unpdsb.R;

/**
 * 商家详情 - 商家: the shop's own information from the detail the activity loaded, and the way to
 * the shop's photo album.
 */
public class ShopSellerFragment extends BaseFragment {
    private static final String SHOP_DETAIL = "shopDetail";
    private static final String SHOP_ID = "shopId";

    private View mView;
    private String shopId;
    private ShopDetail.ResultObjBean shopDetail;

    /**
     * Both values are only stored in the arguments here; nothing reads them until onCreateView.
     */
    public static ShopSellerFragment newInstest(String shopId, ShopDetail.ResultObjBean shopDetail) {
        ShopSellerFragment fragment = new ShopSellerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, shopId);
        bundle.putParcelable(SHOP_DETAIL, shopDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call and later calls return the same view, so the
        // arguments are read and setView runs once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_seller, container, false);
            if (getArguments() != null) {
                shopId = getArguments().getString(SHOP_ID);
                shopDetail = getArguments().getParcelable(SHOP_DETAIL);
            }
            setView();
        }
        return mView;
    }

    @Override
    public void setView() {
        TextView tvShopName = mView.findViewById(R.id.tv_seller_shopName);
        TextView tvAddress = mView.findViewById(R.id.tv_seller_address);
        TextView tvPhone = mView.findViewById(R.id.tv_seller_phone);
        TextView tvStartingPrice = mView.findViewById(R.id.tv_seller_startingprice);
        TextView tvNotice = mView.findViewById(R.id.tv_seller_notice);
        // Without a detail, the five text views keep whatever the layout gives them, but the album
        // entry below is still wired.
        if (shopDetail != null) {
            tvShopName.setText(shopDetail.getShopname());
            tvAddress.setText(shopDetail.getShopaddress());
            tvPhone.setText(shopDetail.getShopphone());
            tvStartingPrice.setText("¥" + shopDetail.getStartingprice());
            // An empty or null notice shows 暂无公告 instead of a blank line.
            tvNotice.setText(TextUtils.isEmpty(shopDetail.getNotice()) ? "暂无公告" : shopDetail.getNotice());
        }
        mView.findViewById(R.id.ll_seller_photoAlbum).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PhotoAlbumActivity.class);
            // shopId is passed as it was read from the arguments, so it is null when no arguments
            // were given.
            intent.putExtra("shopId", shopId);
            startActivity(intent);
        });
    }
}
