/*
 * Binds order-hall rows from a shared list of order beans, using one inflated layout for every
 * row; updateData can swap the list and redraw it. onBindViewHolder parses each row's numeric
 * status. It formats timestamps into service-range and pay-time text, toggles rows for order type
 * and frozen state, and picks the action button text by status through setBtn. The result of
 * setBtn also depends on the isbuyer flag given at construction. Taps on the action button, the
 * delete button and the whole row all go to one OnItemClickListener, with an int code that tells
 * which one was pressed.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fentavan.sobot.chat.utils.DateUtil;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Order.OrderPayActivity;
import fentavan.unpdsb.R;

public class OrderHall_Jishi_Adapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list. The same reference is handed to every listener callback, so the listener sees
     * the adapter's current rows rather than a snapshot.
     */
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional. Each click handler checks it for null and does nothing while it is unset.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Compared with "1" in setBtn, so it must be non-null before any row is bound. A value of "1"
     * switches setBtn to its fixed buyer-side button rules.
     */
    private String isbuyer;


    /**
     * Stores the given list reference as is and redraws every row. Later changes to the passed
     * list show up on the next bind.
     */
    public void updateData(ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    public OrderHall_Jishi_Adapter_New(Context context, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList, String isbuyer) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
        this.isbuyer = isbuyer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here, so every type gets the same holder class and layout.
        return new OrderXuQiuViewHolder(mLayoutInflater.inflate(R.layout.item_order_jishi_list_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status must be an integer string. It drives the button choice, the address text and the
        // bid override further down.
        int status = Integer.parseInt(mDataList.get(position).getStatus());
        if (holder instanceof OrderXuQiuViewHolder) {
            ((OrderXuQiuViewHolder) holder).llJishilist.setVisibility(View.VISIBLE);
            ((OrderXuQiuViewHolder) holder).tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (status == 2) {
                        Intent intent = new Intent(context, OrderPayActivity.class);
                        intent.putExtra("orderId", mDataList.get(position).getOrderid());
                        intent.putExtra("goodsPrice", mDataList.get(position).getTopay());
                        intent.putExtra("shopName", mDataList.get(position).getName());
                        context.startActivity(intent);
                    }
                }
            });

            //如果服务开始结束时间为空不显示
            String serviceRange = "";
            ((OrderXuQiuViewHolder) holder).tvDelete.setVisibility(View.GONE);
            // Builds "start-end" from the two numeric timestamps. With only a start the text ends
            // in "-", with only an end it is just the end date, and with neither it stays empty.
            // Both fields must be non-null; only emptiness is checked.
            if (!mDataList.get(position).getStarttime().isEmpty()) {
                long serviceBeginTime = Long.parseLong(mDataList.get(position).getStarttime());
                serviceRange = DateUtil.toDate(serviceBeginTime, DateUtil.DATE_FORMAT6) + "-";
            }
            if (!mDataList.get(position).getEndtime().isEmpty()) {
                long serviceEndTime = Long.parseLong(mDataList.get(position).getEndtime());
                serviceRange += DateUtil.toDate(serviceEndTime, DateUtil.DATE_FORMAT6);
            }
            String payTime = "";
            // Pay time may be null or empty. In that case the time text is "" and lltime is
            // hidden.
            if (mDataList.get(position).getPaytime() != null && !mDataList.get(position).getPaytime().isEmpty()) {
                long paytime = Long.parseLong(mDataList.get(position).getPaytime());
                payTime = DateUtil.toDate(paytime, DateUtil.DATE_FORMAT6);
                ((OrderXuQiuViewHolder) holder).lltime.setVisibility(View.VISIBLE);
            } else {
                ((OrderXuQiuViewHolder) holder).lltime.setVisibility(View.GONE);
            }
            if (mDataList.get(position).getType() != null) {
                // Type "1" labels the row as a real-time order and hides the service-time row. Any
                // other non-null type labels it as a booking and shows that row.
                if (mDataList.get(position).getType().equals("1")) {
                    ((OrderXuQiuViewHolder) holder).llservicetime.setVisibility(View.GONE);
                    ((OrderXuQiuViewHolder) holder).tvordertype.setText("实时单");
                } else {
                    ((OrderXuQiuViewHolder) holder).tvordertype.setText("预约单");
                    ((OrderXuQiuViewHolder) holder).llservicetime.setVisibility(View.VISIBLE);
                }

            }

            Log.i("orderhall_order_status", "onBindViewHolder: " + status);
            // Every branch calls setBtn, so both buttons get a fresh visibility on each bind of a
            // recycled row. Status 7 makes tvDelete visible after setBtn, because setBtn itself
            // hides it when delete is false.
            if (status == 5) {
                setBtn(true, false, "立即接单", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else if (status == 21) {
                setBtn(true, false, "立即出发", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else if (status == 6) {
                setBtn(true, false, "确认到达", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else if (status == 22) {
                // With goPay false the button is hidden for non-buyers. In buyer mode setBtn still
                // shows statuses 22 and 20 with its own fixed text.
                setBtn(false, false, "开始服务", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else if (status == 20) {
                setBtn(false, false, "服务完成", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else if (status == 7) {
                setBtn(false, false, "查看评价", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
                ((OrderXuQiuViewHolder) holder).tvDelete.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                setBtn(true, false, "立即抢单", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            } else {
                setBtn(false, false, "", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            }
            ((OrderXuQiuViewHolder) holder).tvPrice.setText("¥" + mDataList.get(position).getGoodsmoney());
            ((OrderXuQiuViewHolder) holder).tvTime.setText(payTime);
            ((OrderXuQiuViewHolder) holder).tv_youhuiquan_money.setText("¥0");
            ((OrderXuQiuViewHolder) holder).tv_service_time.setText(serviceRange);
            ((OrderXuQiuViewHolder) holder).tv_project_name.setText(mDataList.get(position).getIndustryname());  //行业
            ((OrderXuQiuViewHolder) holder).tv_order_no.setText(mDataList.get(position).getOrderid());
            // Up to status 5 only the end place is shown, and later statuses append the detail.
            // For example, status 4 shows the place alone, while status 6 shows place plus detail.
            if (status <= 5)
                ((OrderXuQiuViewHolder) holder).tv_address.setText(mDataList.get(position).getEndplace());
            else
                ((OrderXuQiuViewHolder) holder).tv_address.setText(mDataList.get(position).getEndplace() + mDataList.get(position).getEndplacedetail());
            ((OrderXuQiuViewHolder) holder).tv_add_time.setText("¥" + mDataList.get(position).getAddtimemoney());
            ((OrderXuQiuViewHolder) holder).tv_road_money.setText("¥" + mDataList.get(position).getRoadmoney());
            // The placeholder image is shown while Glide loads the row's thumbnail into the head
            // image.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(context).load(mDataList.get(position).getThumb_img()).apply(options).into(((OrderXuQiuViewHolder) holder).ivHeardImg);

            // Only an isfrozen value of 1 shows the frozen banner; any other value hides it.
            if (mDataList.get(position).getIsfrozen() == 1) {
                ((OrderXuQiuViewHolder) holder).llIsfrozen.setVisibility(View.VISIBLE);
            } else {
                ((OrderXuQiuViewHolder) holder).llIsfrozen.setVisibility(View.GONE);
            }
            ((OrderXuQiuViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reads the holder's position at click time instead of the bound position,
                        // so a row that has moved since binding reports its current index.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(view, mDataList, position, 2);
                    }
                }
            });
            ((OrderXuQiuViewHolder) holder).tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(view, mDataList, position, 1);
                    }
                }
            });

            ((OrderXuQiuViewHolder) holder).ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        int position = holder.getLayoutPosition();
                        // A null isbid, or any value other than "2", reports code 3; an isbid of
                        // "2" reports code 4.
                        if (mDataList.get(position).getIsbid() == null || !mDataList.get(position).getIsbid().equals("2"))
                            onItemClickListener.onItemClick(view, mDataList, position, 3);
                        else
                            onItemClickListener.onItemClick(view, mDataList, position, 4);
                    }
                }
            });

            // Runs after the status chain so it can override the button for status 4. isbid "1"
            // shows a waiting-for-user label and "2" a timed-out label, while other values keep
            // the grab-order text.
            if (mDataList.get(position).getIsbid() != null && status == 4) {
                if (mDataList.get(position).getIsbid().equals("1"))
                    setBtn(true, false, "抢单中...等待用户选择", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
                if (mDataList.get(position).getIsbid().equals("2"))
                    setBtn(true, false, "订单已超时", "", String.valueOf(status), ((OrderXuQiuViewHolder) holder));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the parsed order type, so a non-empty type must be an integer string.
        // A null or empty type uses the default view type. onCreateViewHolder ignores it and
        // inflates the same layout for every type.
        if (TextUtils.isEmpty(mDataList.get(position).getType())) {
            return super.getItemViewType(position);
        }
        return Integer.parseInt(mDataList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        // mDataList must be non-null, since neither the constructor nor updateData replaces a null
        // list.
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * goPay carries the source of the click: 1 is the action button, 2 the delete button, 3 a
         * row tap, and 4 a row tap on an order whose isbid is "2".
         */
        void onItemClick(View view, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList, int position, int goPay);

    }

    /**
     * Looks up the row's views once per inflated layout, so each bind reuses the cached
     * references.
     */
    public static class OrderXuQiuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeardImg;
        TextView tv_service_time, tvOrderStatus;
        TextView tv_project_name;
        TextView tvTime, tvPrice, tvGoPay, tvDelete, tv_youhuiquan_money, tv_order_no, tv_address, tv_add_time, tv_road_money;
        TextView tvordertype;
        LinearLayout llIsfrozen, llJishilist, lltime, llservicetime;
        RelativeLayout ll_orders;

        public OrderXuQiuViewHolder(View view) {
            super(view);
            ivHeardImg = (ImageView) view.findViewById(R.id.iv_head_img);
            tv_service_time = (TextView) view.findViewById(R.id.tv_service_time);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvGoPay = (TextView) view.findViewById(R.id.tv_goPay);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tv_youhuiquan_money = (TextView) view.findViewById(R.id.tv_youhuiquan_money);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            tv_road_money = (TextView) view.findViewById(R.id.tv_road_money);
            ll_orders = (RelativeLayout) view.findViewById(R.id.ll_orders);
            llIsfrozen = (LinearLayout) view.findViewById(R.id.ll_isfrozen);
            llJishilist = (LinearLayout) view.findViewById(R.id.ll_jishi_list);
            llservicetime = (LinearLayout) view.findViewById(R.id.ll_service_times);
            tvordertype = (TextView) view.findViewById(R.id.tv_order_type);
            lltime = (LinearLayout) view.findViewById(R.id.ll_time);
        }

    }

    /**
     * Sets both buttons for one row. When isbuyer is "1" the flags and texts are ignored: only
     * statuses "22" and "20" show the action button, with fixed text, and the delete button is
     * hidden. Otherwise goPay and delete decide visibility, and pay and delPay supply the texts; a
     * hidden button keeps whatever text it had before.
     */
    public void setBtn(boolean goPay, boolean delete, String pay, String delPay, String status, OrderXuQiuViewHolder holder) {
        if (isbuyer.equals("1")) {
            if (status.equals("22")) {
                holder.tvGoPay.setText("开始服务");
                holder.tvGoPay.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.GONE);
            } else if (status.equals("20")) {
                holder.tvGoPay.setText("服务完成");
                holder.tvGoPay.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                holder.tvGoPay.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }

        } else {
            if (goPay) {
                holder.tvGoPay.setText(pay);
                holder.tvGoPay.setVisibility(View.VISIBLE);
            } else {
                holder.tvGoPay.setVisibility(View.GONE);
            }
            if (delete) {
                holder.tvDelete.setText(delPay);
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
        }


    }

}
