/*
 * Builds the technician's order list page on top of SecondFargment, which does the loading, paging
 * and posting; only the row adapter and its button actions differ. newInstance stores the role,
 * status and tab title in the arguments that SecondFargment.onCreate reads.
 * SecondFargment.onCreateView attaches the adapter returned by the overridden createAdapter. Each
 * action asks through confirm, posts through postOrderAction, and on success reloads the list from
 * page 1.
 */
package fentavan.unpdsb.Order.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Order.adapter.OrderHall_Jishi_Adapter_New;
import fentavan.unpdsb.api.BaseUrl;

/**
 * The technician's service order list page of one status, under the tab titled title. The row
 * button moves the order on: grab (status 4), accept (5), set out (21), arrive (6).
 */
public class JishiorderFargmentNew extends SecondFargment {
    /**
     * The tab strip of the hosting Order_One3Fragment, set by it before the pages are built.
     */
    public static TabLayout tab3;

    public JishiorderFargmentNew() {
    }

    public static JishiorderFargmentNew newInstance(String isbuyer, String orderstatus, String title) {
        JishiorderFargmentNew fragment = new JishiorderFargmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, isbuyer);
        args.putString(ARG_PARAM2, orderstatus);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter and the base class share mDataList, so a reload in SecondFargment shows up
        // here without extra wiring.
        OrderHall_Jishi_Adapter_New jishiAdapter = new OrderHall_Jishi_Adapter_New(getActivity(), mDataList, isbuyer);
        jishiAdapter.setOnItemClickListener((v, dataList, pos, code) -> {
            OrderListM.ResultObjBean.OrderhomepageBean bean = dataList.get(pos);
            switch (code) {
                case 1:
                    onMainButton(bean);
                    break;
                case 2:
                    confirm("确定删除该订单?", () -> postOrderAction(BaseUrl.DELETEORDERFROMJISHI, bean.getOrderid(), null, "删除成功"));
                    break;
                case 3:
                    openSellerDetail(bean);
                    break;
                case 4:
                    showToast("订单已超时");
                    break;
            }
        });
        return jishiAdapter;
    }

    /**
     * Maps the row status to its next step. Grabbing posts to ROBBINGATONCE with no status, while
     * the other steps post setorderstatus with the next code; for example, status "6" sends "22".
     * Statuses other than 4, 5, 21 and 6 do nothing, and so does isbid "1".
     */
    private void onMainButton(OrderListM.ResultObjBean.OrderhomepageBean bean) {
        String status = bean.getStatus();
        if ("4".equals(status)) {
            // isbid "1": already grabbed, waiting for the user; "2": timed out.
            if (bean.getIsbid() == null || "0".equals(bean.getIsbid())) {
                confirm("确定抢单?", () -> postOrderAction(BaseUrl.ROBBINGATONCE, bean.getOrderid(), null, "抢单成功"));
            } else if ("2".equals(bean.getIsbid())) {
                showToast("订单已超时");
            }
        } else if ("5".equals(status)) {
            confirm("确定接单?", () -> postOrderAction(BaseUrl.setorderstatus, bean.getOrderid(), "21", "接单成功"));
        } else if ("21".equals(status)) {
            confirm("确定出发?", () -> postOrderAction(BaseUrl.setorderstatus, bean.getOrderid(), "6", "已出发"));
        } else if ("6".equals(status)) {
            confirm("确认已到达?", () -> postOrderAction(BaseUrl.setorderstatus, bean.getOrderid(), "22", "已到达"));
        }
    }
}
