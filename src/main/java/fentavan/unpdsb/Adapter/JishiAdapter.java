/*
 * Renders each JishiBean as one item_jishi row, filling in the avatar through Glide, the star
 * rating, distance, intro, gender icon and collection count, plus two nested tag lists built from
 * usertag and getTag. The list and the mode flag are the shared state; updateData replaces them
 * and redraws every row. In mode 1, each bind starts an asynchronous driving-route request through
 * GaodeLbsLayerImpl. Its callback writes the doubled taxi cost back only if the holder still shows
 * the same coordinates. A row click passes the whole list and the bound position to the registered
 * listener.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Model.LocationInfo;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.RouteInfo;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.FlowLayoutManager;
import fentavan.unpdsb.custom.GaodeLbsLayerImpl;
import fentavan.unpdsb.interfaces.ILbsLayer;

/**
 * 骑手列表的适配器
 */

public class JishiAdapter extends RecyclerView.Adapter<JishiAdapter.ViewHolder> {
    /**
     * Used for inflating rows, for Glide, for resource lookups and for building the route layer in
     * getRoadMoney.
     */
    private Context context;
    /**
     * Replaced wholesale by updateData. Route callbacks read it again when they fire, so they see
     * whatever list is current at that moment rather than the one bound.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> bean;
    private OnItemClickListener onItemClickListener;
    /**
     * Value 1 swaps the button for the road-money row and starts a route request on each bind. Any
     * other value, including the default 0, shows the button instead.
     */
    private int flag = 0;

    public JishiAdapter(Context context, List<RiderLevelData.ResultObjBean.JishiBean> sheji) {
        this.context = context;
        this.bean = sheji;
    }

    public JishiAdapter(Context context, List<RiderLevelData.ResultObjBean.JishiBean> sheji, int flag) {
        this.context = context;
        this.bean = sheji;
        this.flag = flag;
    }

    /**
     * Keeps the current flag. notifyDataSetChanged rebinds every visible row against the new list.
     */
    public void updateData(List<RiderLevelData.ResultObjBean.JishiBean> sheji) {
        this.bean = sheji;
        notifyDataSetChanged();
    }

    /**
     * List and mode are both set before the single notifyDataSetChanged, so the rebind sees them
     * together.
     */
    public void updateData(List<RiderLevelData.ResultObjBean.JishiBean> sheji, int flag) {
        this.bean = sheji;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_jishi, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The deer mipmap shows while the avatar loads. Appending "" turns a null head image into
        // the text "null" instead of passing null to Glide.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        Glide.with(context).load(bean.get(position).getHeadimg() + "").apply(options).into(holder.ivHeadImg);
        //默认是五星
        String star = "5";
        // The rating text falls back to "5" when it is null or empty. For example, "4.5" gives a
        // 4.5-star bar.
        if (bean.get(position).getStarlevel() != null) {
            star = bean.get(position).getStarlevel();
        }
        if (star.isEmpty()){
            star ="5";
        }

        // Float.valueOf needs numeric text here; anything else throws NumberFormatException.
        holder.ratingNear.setRating(Float.valueOf(star));

        holder.tvName.setText(bean.get(position).getNickname());
        String cdistance = bean.get(position).getCdistance();

        // faraway is shown only when the distance parses above 20. "25.3" shows it, while "20" and
        // a null distance hide it.
        if (cdistance == null){
            holder.faraway.setVisibility(View.GONE);
        }else {
            Float m = Float.valueOf(cdistance);
            if (m > 20){
                holder.faraway.setVisibility(View.VISIBLE);
            }else{
                holder.faraway.setVisibility(View.GONE);
            }
        }
        //距离为空时不显示
        String distance;
        // A null distance leaves the label blank. Otherwise the unit is appended, so "3.2" becomes
        // "3.2KM".
        if (cdistance == null){
            //不设置值
            distance = "";
        }else{
            distance = cdistance + "KM";
        }
        holder.tvDistance.setText(distance);
        holder.sales.setText(bean.get(position).getSaleOrders());
        //简介，最多显示30个字符
        String lifeintroduce = bean.get(position).getLifeintroduce();
        // Keeps only the first 30 chars, so a 45-char intro shows chars 0 to 29. A null intro
        // passes straight to setText.
        if (lifeintroduce != null && lifeintroduce.length() > 30) {
            lifeintroduce = lifeintroduce.substring(0, 30);
        }
        holder.rider_desc.setText(lifeintroduce);
        // The button text is set only when usertype is non-null. "2" picks "可直约" and any other
        // value picks "可抢单".
        if (bean.get(position).getUsertype() != null) {
            if (bean.get(position).getUsertype().equals("2")) {
                holder.btn_yuyue.setText("可直约");
            } else {
                holder.btn_yuyue.setText("可抢单");
            }
        }
        // The fare text and item tag are cleared before any request. A recycled holder therefore
        // does not show the previous row's fare while the new route is computed.
        if (flag == 1) {
            holder.btn_yuyue.setVisibility(View.GONE);
            holder.llRoadMoney.setVisibility(View.VISIBLE);
            holder.tvRoadMoney.setText("");
            holder.itemView.setTag(null);
            //计算路费
            if (bean.get(position).getLatitude() != null && bean.get(position).getLongitude() != null
                    && bean.get(position).getDlat() != null && bean.get(position).getDlng() != null) {
                // Runs only when all four coordinates are non-null. getRoadMoney additionally
                // skips the request when any of them is an empty string.
                getRoadMoney(bean.get(position).getLatitude(), bean.get(position).getLongitude(), bean.get(position).getDlat(), bean.get(position).getDlng(), holder);
            }
        } else {
            holder.btn_yuyue.setVisibility(View.VISIBLE);
            holder.llRoadMoney.setVisibility(View.GONE);
        }
        Drawable drawable = null;
        String sex = bean.get(position).getSex();
        //性别为空时按默认的“0”处理
        if(sex == null || sex.isEmpty()){
            sex = "0";
        }
        // Only 0, which includes a blank value mapped above, picks the nan icon; any other number
        // picks nv. Non-numeric text throws NumberFormatException.
        int sx = Integer.parseInt(sex);
        if (sx == 0) {
            drawable = context.getResources().getDrawable(R.mipmap.nan);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.nv);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.jishi_fenlei.setCompoundDrawables(drawable, null, null, null);
        holder.collected.setText(bean.get(position).getCountcollection());
        String tag = bean.get(position).getUsertag();

        // The comma-separated usertag becomes one GridView cell per piece. "a,,b" gives three
        // pieces with an empty middle one, while split drops trailing empty pieces.
        if (tag != null && !tag.isEmpty()) {
            String[] tagss = tag.split(",");
            JishiTagAdapter adapter = new JishiTagAdapter(context,tagss);
            holder.gvRiderTag.setAdapter(adapter);
        } else {
            // A null adapter clears tags left over from a recycled row.
            holder.gvRiderTag.setAdapter(null);
        }
        List<String> tags = bean.get(position).getTag();
        // Each bind creates a fresh FlowLayoutManager and ZheKouAdapter for the nested list. A
        // null or empty tag list detaches the adapter instead.
        if (tags != null && tags.size() > 0) {
            holder.rl_tag.setLayoutManager(new FlowLayoutManager());
            holder.rl_tag.setAdapter(new ZheKouAdapter(R.layout.item_zhekou, tags));
        } else {
            holder.rl_tag.setAdapter(null);
        }
        // The listener captures the position from this bind and receives the whole list. It must
        // be registered before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructors or to updateData must be non-null.
        return bean.size();
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }


    /**
     * Looks up every child view once per inflated row, so each bind only sets values.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHeadImg;
        private TextView tvName;
        private TextView tvDistance;
        private TextView jishi_fenlei;
        private MaterialRatingBar ratingNear;
        private TextView yuyue_time;
        private TextView sales;
        private LinearLayout tabLayout;
        private TextView btn_yuyue;
        private TextView rider_desc;
        private RecyclerView rl_tag;
        private LinearLayout llRoadMoney;
        private TextView tvRoadMoney;
        private GridView gvRiderTag;
        private TextView collected;
        private TextView faraway;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = (ImageView) itemView.findViewById(R.id.iv_shop_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            jishi_fenlei = (TextView) itemView.findViewById(R.id.jishi_fenlei);
            yuyue_time = (TextView) itemView.findViewById(R.id.yuyue_time);
            sales = (TextView) itemView.findViewById(R.id.sales);
            tabLayout = (LinearLayout) itemView.findViewById(R.id.tabLayout);
            btn_yuyue = (TextView) itemView.findViewById(R.id.btn_yuyue);
            rider_desc = (TextView) itemView.findViewById(R.id.rider_desc);
            ratingNear = itemView.findViewById(R.id.ratting_sy_near);
            rl_tag = itemView.findViewById(R.id.rl_tag);
            tvRoadMoney = itemView.findViewById(R.id.tv_road_money);
            gvRiderTag = itemView.findViewById(R.id.rider_tag);
            llRoadMoney = itemView.findViewById(R.id.ll_road_money);
            collected = (TextView) itemView.findViewById(R.id.collected);
            faraway = (TextView) itemView.findViewById(R.id.faraway);
        }
    }

    /**
     * Receives the full list plus the bound index, so the receiver reads the clicked element
     * itself.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> bean, int position);
    }

    //标签
    class ZheKouAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ZheKouAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Background and text colour are reapplied on every bind, using the outer adapter's
            // context.
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_zhekou_2px));
            helper.setText(R.id.tv_zhekou, item).setTextColor(R.id.tv_zhekou, context.getResources().getColor(R.color.zhekou));
        }
    }

    //秒杀
    class MiaoShaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MiaoShaAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Uses the same tv_zhekou view as ZheKouAdapter, but with the orange rounded
            // background and orange text.
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_orange_2px));
            helper.setText(R.id.tv_zhekou, item).setTextColor(R.id.tv_zhekou, context.getResources().getColor(R.color.orange));
        }
    }

    /**
     * 规划两点间的驾车路线，按打车费用的两倍计算路费，回调后更新列表显示
     *
     * @param lat      纬度
     * @param lng      经度
     * @param dlat     路线起点纬度
     * @param dlng     路线起点经度
     * @param viewHold 显示路费的列表项
     */
    private void getRoadMoney(final String lat, final String lng, final String dlat, final String dlng, @NonNull final ViewHolder viewHold) {
        // A new GaodeLbsLayerImpl is created for each call.
        GaodeLbsLayerImpl gaodeLbsLayerImpl = new GaodeLbsLayerImpl(context);
        // If any coordinate is blank, no request is made and the fare text stays as cleared in
        // onBindViewHolder.
        if (!lat.isEmpty() && !lng.isEmpty() && !dlat.isEmpty() && !dlng.isEmpty()) {
            // The dlat/dlng point is passed first, then lat/lng. All four strings must parse as
            // doubles.
            gaodeLbsLayerImpl.driverRoute(new LocationInfo(Double.valueOf(dlat), Double.valueOf(dlng)),
                    new LocationInfo(Double.valueOf(lat), Double.valueOf(lng)), R.color.almondColor,
                    new ILbsLayer.OnRouteCompleteListener() {
                        @Override
                        public void onComplete(RouteInfo routeInfo) {
                            // The holder may have been recycled, or the list replaced, while the
                            // route was computed. Results are dropped when the holder is unbound
                            // or its position is past the end of the current list.
                            int pos = viewHold.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION || pos >= bean.size()) {
                                return;
                            }
                            RiderLevelData.ResultObjBean.JishiBean cur = bean.get(pos);
                            // Results are also dropped when the four coordinates no longer match
                            // the bean now at that position. A fare is therefore written only to
                            // the row it was computed for.
                            if (!lat.equals(cur.getLatitude()) || !lng.equals(cur.getLongitude())
                                    || !dlat.equals(cur.getDlat()) || !dlng.equals(cur.getDlng())) {
                                return;
                            }
                            // The fare is twice the taxi cost, so a cost of 12 becomes "24.0". The
                            // same text goes into the item tag, where code holding the item view
                            // can read it.
                            String roadMoney = Float.valueOf(routeInfo.getTaxiCost() * 2) + "";
                            Log.i("jishi_roadmoney", roadMoney);
                            viewHold.tvRoadMoney.setText(roadMoney);
                            viewHold.itemView.setTag(roadMoney);
                        }
                    });
        }

    }
}
