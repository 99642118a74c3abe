/*
 * Shows followed shops in a list and lets the user mark shops with a heart while an edit mode is
 * on. convert fills each row from its bean: the avatar through Glide, the star rating, name,
 * sales, distance, starting price and a "new" badge. ifShow is switched by setVisibile and decides
 * two things: whether the heart appears, and whether tapping a row opens the shop detail screen.
 * Marked shops are kept in clickedItems, so a heart's icon is rebuilt from that set whenever a
 * recycled row is bound, and each heart tap reports the row's new state to the
 * OnImageClickListener.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Model.FollowShopData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;

public class FollowShopAdapter extends BaseQuickAdapter<FollowShopData.ResultObjBean,BaseViewHolder> {

    /**
     * True while the heart column is shown; while it is true, row taps are ignored instead of
     * opening shop details.
     */
    private boolean ifShow = false;
    /**
     * Flag passed on a row's first heart click. Each row keeps its own state in clickedItems.
     */
    private boolean ifClick = true;
    /**
     * Shops whose heart is currently pressed; membership sets both the icon drawn at bind time and
     * the flag sent on the next tap.
     */
    private final Set<FollowShopData.ResultObjBean> clickedItems = new HashSet<>();
    private OnImageClickListener listener;
    private Context context;

    public  FollowShopAdapter(int layoutResId, @Nullable List<FollowShopData.ResultObjBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert( BaseViewHolder helper,final FollowShopData.ResultObjBean item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(mContext)
                .load(item.getShopheadpic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_shop_avatar));
        ((MaterialRatingBar) (helper.getView(R.id.ratting))).setRating(Float.parseFloat(item.getStarlevel()));
        helper.setText(R.id.tv_shop_name,item.getShopname())
                .setText(R.id.tv_count,"已售 "+item.getSales()+"单")
                .setText(R.id.tv_faraway,item.getDistance()+"Km")
                .setText(R.id.tv_money,"￥"+item.getStartingprice())
                .setVisible(R.id.tv_is_new,item.getIsNewShop().equals("1"))
                .setVisible(R.id.radio_if_follow,ifShow);

        ImageView imageView = helper.getView(R.id.radio_if_follow);
        // Set from clickedItems on every bind because rows are recycled and would otherwise keep
        // another shop's icon.
        imageView.setImageResource(clickedItems.contains(item) ? R.mipmap.xinzengdizhi_pressed : R.mipmap.xinzengdizhi_normal);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ifClick true, this is simply "not yet in clickedItems". The first tap on an
                // unmarked shop gives true and the pressed icon; the next tap gives false and the
                // normal icon.
                boolean isClick = ifClick != clickedItems.contains(item);
                if(isClick){
                    imageView.setImageResource(R.mipmap.xinzengdizhi_pressed);
                }else{
                    imageView.setImageResource(R.mipmap.xinzengdizhi_normal);
                }
                // setImageClickListener must be called before any heart is clicked, because
                // listener is not null-checked. The flag passed is the row's value from before
                // this click flips it.
                listener.imageClickListener(isClick,helper.getLayoutPosition(),mData);
                // remove returns false when the shop was absent, and then it is added, so
                // membership toggles only after the listener has been told.
                if(!clickedItems.remove(item)){
                    clickedItems.add(item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ifShow){
                    Intent intent = new Intent(context, WaiMai_ShopDetailsActivity.class);
                    intent.putExtra("shopid",item.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    //点击图片的接口
    public  interface OnImageClickListener {
          void imageClickListener(boolean isClick, int position,List<FollowShopData.ResultObjBean> mData);
    }

    public void setImageClickListener (OnImageClickListener listener){
        this.listener = listener;
    }

    public void setVisibile(boolean isShow){
        ifShow = isShow;
        notifyDataSetChanged();
    }
}
