/*
 * Binds a list of order records to RecyclerView rows showing order number, type, a status text,
 * prices, times, images and action buttons. onBindViewHolder parses each record's numeric status,
 * resets the views a recycled row may still show, then sets labels, visibility and button styling
 * from the status, the type and the isbid, isrider and isfrozen fields. Taps on the row, the
 * delete button and the refund button go to the one registered OnItemClickListener with an action
 * code. The pay button starts an order activity itself. updateData swaps the whole list, and that
 * same list object is handed to the listener on each tap.
 */
package fentavan.unpdsb.Order.adapter;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.sobot.chat.utils.DateUtil;
import fentavan.unpdsb.Mine.ShishiAddOrderActivity;
import fentavan.unpdsb.Mine.YuyueAddOrderActivity;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

public class OrderHall_Buy_Adapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater mLayoutInflater;
    /**
     * Holds a reference to the caller's list, not a copy; getItemCount reads its size and every
     * click passes this same object to the listener.
     */
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList;
    private Context context;

    public OrderHall_Buy_Adapter_New(Context context, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row, so the caller should not keep mutating
     * the old list and expect the adapter to follow.
     */
    public void updateData(ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so the value from getItemViewType has no effect on
        // which row is built.
        return new OrderXuQiuViewHolder(mLayoutInflater.inflate(R.layout.item_order_list_new, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Status must be a numeric string; a null or non-numeric value makes parseInt throw and
        // the bind fails. The parsed value is captured by the pay listener below.
        final int status = Integer.parseInt(mDataList.get(position).getStatus());

        if (holder instanceof OrderXuQiuViewHolder) {
            mDataList.get(position).getIsfrozen();
            final OrderXuQiuViewHolder Orderholder = (OrderXuQiuViewHolder) holder;
            // Reset on every bind so a recycled row does not keep the dispatch hint; only status 4
            // with isbid "1" turns it back on.
            Orderholder.tvOrderSend.setVisibility(View.GONE);// 默认不显示 给技师派单提示
            Orderholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // where the row sits now. Action code 0 means a tap on the row itself.
                    if (onItemClickListener != null) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, mDataList, pos, 0);
                    }
                }
            });
            Orderholder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only for unpaid orders (status 2). Type "0" reopens the reservation
                    // flow with project, technician and order ids; type "1" reopens the real-time
                    // flow with only the project id. The record is looked up by the position
                    // captured at bind time.
                    if (status == 2) {
                        String type = mDataList.get(position).getType();
                        if (type.equals("0")) {
                            Intent intent = new Intent(context, YuyueAddOrderActivity.class);
                            intent.putExtra("projectid", mDataList.get(position).getIndustryid());
                            intent.putExtra("jishiid", mDataList.get(position).getRiderloginid());//技师id
                            intent.putExtra("orderid", mDataList.get(position).getOrderid());
                            context.startActivity(intent);
                        } else if (type.equals("1")) {
                            Intent intent = new Intent(context, ShishiAddOrderActivity.class);
                            intent.putExtra("projectid", mDataList.get(position).getIndustryid());
                            context.startActivity(intent);
                        } else {
                            Log.i("orderhall_buy", "onClick: ");
                        }

                    }
                }
            });
            Orderholder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int pos = holder.getLayoutPosition();
                        // Action code 2 marks a tap on the delete or cancel button; the listener
                        // tells the two apart by the record's status.
                        onItemClickListener.onItemClick(holder.itemView, mDataList, pos, 2);
                    }
                }
            });
            Orderholder.tvRefundOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int pos = holder.getLayoutPosition();
                        // Action code 10 marks the refund request, whose button is shown only when
                        // isbid is "2" under status 4.
                        onItemClickListener.onItemClick(holder.itemView, mDataList, pos, 10);
                    }
                }
            });
            Orderholder.tvOrderNo.setText(mDataList.get(position).getOrderid());
            String time = "";
            String paytime = "";
            // Reset before the status chain; only the isbid "2" branch makes it visible again.
            Orderholder.tvRefundOrder.setVisibility(View.GONE);
            if (mDataList.get(position).getStarttime().isEmpty()) {

            } else {
                time += DateUtil.toDate(Long.parseLong(mDataList.get(position).getStarttime()), DateUtil.DATE_FORMAT6) + "-";
            }
            if (mDataList.get(position).getEndtime().isEmpty()) {

            } else {
                time += DateUtil.toDate(Long.parseLong(mDataList.get(position).getEndtime()), DateUtil.DATE_FORMAT6);
            }
            // With no pay time the pay-time row is hidden and its text is set to an empty string,
            // so a recycled row never shows a stale time.
            if (mDataList.get(position).getPaytime() == null || mDataList.get(position).getPaytime().isEmpty()) {
                Orderholder.llServiceTime.setVisibility(View.GONE);
            } else {
                paytime = DateUtil.toDate(Long.parseLong(mDataList.get(position).getPaytime()), DateUtil.DATE_FORMAT6);
                Orderholder.llServiceTime.setVisibility(View.VISIBLE);
            }
            Orderholder.tv_service_time.setText(paytime);
            Orderholder.tv_project_name.setText(mDataList.get(position).getIndustryname());
            // Only type "1" is labelled real-time and hides the service-time row; any other type,
            // including "0", gets the reservation label. Type "2" is relabelled again further
            // down.
            if (mDataList.get(position).getType().equals("1")) {
                Orderholder.llservivetime.setVisibility(View.GONE);
                Orderholder.tvOrderType.setText("实时单");
            } else {
                Orderholder.tvOrderType.setText("预约单");
                Orderholder.llservivetime.setVisibility(View.VISIBLE);
            }
            // Hidden first so that only statuses 2 and 7 show the delete button on this row.
            Orderholder.tvDelete.setVisibility(View.GONE);
            if (status == 2) { // 待支付
                Orderholder.tvOrderStatus.setText("待付款");
                //底部按钮判断
                Orderholder.tvDelete.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                // Real-time orders (type "1") wait for a technician to grab them; every other type
                // waits for acceptance.
                if (mDataList.get(position).getType().equals("1")) {
                    Orderholder.tvOrderStatus.setText("已支付，等待技师抢单");
                } else {
                    Orderholder.tvOrderStatus.setText("已支付，等待技师接单");
                }
            } else if (status == 4) { // 进行中
                // isbid 是否抢单 0未抢 1已抢
                if (mDataList.get(position).getType().equals("0")) {
                    // 预约单
                    Orderholder.tvOrderStatus.setText("已支付，等待技师接单");
                } else if (mDataList.get(position).getIsbid() != null) {
                    //实时单
                    if (mDataList.get(position).getIsbid().equals("1")) {
                        // isbid "1": a technician has bid, so the row shows the prompt to choose
                        // one. isbid "0": no bids yet. isbid "2": nobody took it in time, so the
                        // refund button appears.
                        Orderholder.tvOrderStatus.setText("已支付，待派单");
                        Orderholder.tvOrderSend.setVisibility(View.VISIBLE);//  给技师派单提示
                        Orderholder.tvOrderSend.setText("提示：点击选择技师");//  给技师派单提示
                    }
                    if (mDataList.get(position).getIsbid().equals("0")) {
                        Orderholder.tvOrderStatus.setText("已支付，等待技师抢单");
                    }
                    if (mDataList.get(position).getIsbid().equals("2")) {
                        Orderholder.tvOrderStatus.setText("已支付，等待平台派单");
                        Orderholder.tvRefundOrder.setText("超时无人接单,点击退款");
                        Orderholder.tvRefundOrder.setVisibility(View.VISIBLE);
                    }
                }
            } else if (status == 5) { //已支付，等待技师接单
                if (mDataList.get(position).getIsrider().equals("0")) {
                    Orderholder.tvOrderStatus.setText("已支付，等待技师接单");
                } else {
                    Orderholder.tvOrderStatus.setText("已支付，等待技师接单");
                }
            } else if (status == 6) {
                Orderholder.tvOrderStatus.setText("技师已出发，行程中");
            } else if (status == 7) { // 服务完成
                Orderholder.tvDelete.setVisibility(View.VISIBLE);
                // An ispingjia of 0 means not yet rated, so the row asks for a review; any other
                // value shows as finished.
                if (mDataList.get(position).getIspingjia() == 0) {
                    Orderholder.tvOrderStatus.setText("已服务，待评价");
                } else {
                    Orderholder.tvOrderStatus.setText("已完成");
                }
            } else if (status == 21) {//技师已接单，待出发
                Orderholder.tvOrderStatus.setText("技师已接单，待出发");
            } else if (status == 20) {
                Orderholder.tvOrderStatus.setText("服务中");
            } else if (status == 22) {
                Orderholder.tvOrderStatus.setText("技师已到达，待服务");
            } else if (status == 8) {
                Orderholder.tvOrderStatus.setText("已取消");
            } else {
                Orderholder.tvOrderStatus.setText("");
            }
            // Shop orders (type "2") take the words of their detail screens: 配送 or 到店, and their status.
            if (mDataList.get(position).getType().equals("2")) {
                // Only an isrider of exactly "0" counts as in-store; calling equals on the literal
                // means a null isrider reads as delivery instead of throwing.
                boolean inStore = "0".equals(mDataList.get(position).getIsrider());
                Orderholder.tvOrderType.setText(inStore ? "到店" : "配送");
                // Indexed by status minus 2, covering statuses 2 to 8. Example: status 4 for
                // delivery gives index 2, "待配送"; status 5 in-store gives index 3, "待消费"; status 8
                // gives index 6, "已退款". Statuses 20 to 22 fall outside the range and clear the
                // text.
                String[] shopStatus = {"待付款", "待接单", inStore ? "待接单" : "待配送", inStore ? "待消费" : "待配送", "配送中", "已完成", "已退款"};
                Orderholder.tvOrderStatus.setText(status >= 2 && status <= 8 ? shopStatus[status - 2] : "");
            }
            // isfrozen 标记该订单是否被冻结 1是
            if (mDataList.get(position).getIsfrozen() == 1) {
                Orderholder.tvIsfrozen.setVisibility(View.VISIBLE);
            } else {
                Orderholder.tvIsfrozen.setVisibility(View.GONE);
            }
            // The pay button is styled only for unpaid orders. For those orders the delete button
            // is relabelled as cancel; a recycled row takes the delete label and look back for the
            // others.
            if (status == 2) {
                Orderholder.tvGoPay.setVisibility(View.VISIBLE);
                Orderholder.tvGoPay.setText("立即付款");
                Orderholder.tvGoPay.setBackgroundResource(R.drawable.rec_round_grape);
                Orderholder.tvDelete.setBackgroundResource(R.drawable.rec_round_gray_transparent_20);
                Orderholder.tvDelete.setText("取消订单");
                Orderholder.tvDelete.setTextColor(context.getResources().getColor(R.color.white));
                Orderholder.tvGoPay.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                Orderholder.tvGoPay.setVisibility(View.GONE);
                // A resource id of 0 removes the background that an unpaid order's binding may
                // have left on this recycled row.
                Orderholder.tvDelete.setBackgroundResource(0);
                Orderholder.tvDelete.setText("删除订单");
                Orderholder.tvDelete.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The amount string is appended after a yen sign as given, with no formatting or
            // rounding.
            Orderholder.tvPrice.setText("\u00a5" +
                    mDataList.get(position).getTopay());
            if (mDataList.get(position).getStarttime() == null || mDataList.get(position).getStarttime().isEmpty()) {
                Orderholder.tvTime.setText("");
            } else {
                // The start time is parsed as a long and formatted with CommonUtil, separately
                // from the DateUtil pattern used for the pay time.
                Long mTime = Long.parseLong(mDataList.get(position).getStarttime());
                Orderholder.tvTime.setText(CommonUtil.transferLongToDate(mTime));
            }
            // The paid amount shows goodsmoney when present and falls back to topay, so a record
            // without goods money shows the same figure as the price.
            if (StringUtil.isEmpty(mDataList.get(position).getGoodsmoney())) {
                Orderholder.pay_money.setText("\u00a5" + mDataList.get(position).getTopay());
            } else {
                Orderholder.pay_money.setText("\u00a5" + mDataList.get(position).getGoodsmoney());
            }
            // The coupon amount is always shown as zero here, whatever the record holds.
            Orderholder.tv_youhuiquan_money.setText("\u00a5" + 0);
            // One options object supplies the placeholder image both for the order thumbnail and
            // for the technician avatar.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(context).load(mDataList.get(position).getThumb_img()).apply(options).into(Orderholder.ivHeardImg);
            // The technician block shows only when a name is present; otherwise it is hidden and
            // no avatar is loaded into it.
            if (!StringUtil.isEmpty(mDataList.get(position).getJishiname())){
                Orderholder.lTvName.setVisibility(View.VISIBLE);
                Orderholder.tvName.setText(mDataList.get(position).getJishiname());
                Glide.with(context).load(mDataList.get(position).getRiderimg()).apply(options).into(Orderholder.ivRiderImg);//技师头像
            }else {
                Orderholder.lTvName.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(mDataList.get(position).getServicetime())) {
                // The service time gets the minutes suffix, so "60" shows as "60分钟".
                Orderholder.tTime.setText(mDataList.get(position).getServicetime() + "分钟");
            } else {
                Orderholder.tTime.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty type must be numeric, or parseInt throws; a null or empty type uses the default
        // view type. onCreateViewHolder ignores the returned value and always inflates
        // item_order_list_new.
        if (TextUtils.isEmpty(mDataList.get(position).getType())) {
            return super.getItemViewType(position);
        }
        return Integer.parseInt(mDataList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * type carries the action code: 0 for the row, 2 for delete or cancel, 10 for refund.
         * postion is the row's layout position at the time of the tap.
         */
        void onItemClick(View view, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> datalist, int postion, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on cached
     * references.
     */
    public static class OrderXuQiuViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivHeardImg;
        TextView tv_service_time;
        TextView tvOrderStatus;
        TextView tv_project_name;
        TextView tvTime;
        ImageView ivRiderImg;
        LinearLayout lTvName;
        LinearLayout llServiceTime;
        TextView tvPrice;
        TextView tvGoPay;
        TextView tvDelete;
        LinearLayout llservivetime;
        TextView pay_money;
        TextView tv_youhuiquan_money;
        TextView tvOrderType;
        TextView tvIsfrozen;
        TextView tvOrderSend;
        TextView tvOrderNo;
        TextView tvRefundOrder;
        TextView tTime;

        public OrderXuQiuViewHolder(View itemView) {
            super(itemView);
            lTvName = itemView.findViewById(R.id.lTvName);
            ivRiderImg = itemView.findViewById(R.id.iv_rider_img);
            ivHeardImg = itemView.findViewById(R.id.iv_head_img);
            tv_service_time = itemView.findViewById(R.id.tv_service_time);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGoPay = itemView.findViewById(R.id.tv_goPay);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            pay_money = itemView.findViewById(R.id.pay_money);
            tv_youhuiquan_money = itemView.findViewById(R.id.tv_youhuiquan_money);
            tvOrderType = itemView.findViewById(R.id.tv_ordertype);
            tvIsfrozen = itemView.findViewById(R.id.tv_isfrozen);
            tvOrderSend = itemView.findViewById(R.id.tv_order_send);
            tvRefundOrder = itemView.findViewById(R.id.tv_refund_order);
            llservivetime = itemView.findViewById(R.id.ll_servive_time);
            llServiceTime = itemView.findViewById(R.id.ll_service_time);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tTime = itemView.findViewById(R.id.tTime);
        }
    }
}
