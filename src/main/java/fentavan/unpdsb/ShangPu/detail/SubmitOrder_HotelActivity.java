/*
 * Builds a hotel room order from one goods item passed in as JSON. It collects a room count, one
 * guest name per room, a check-in date, an arrival time and a phone number, then posts the order
 * and hands the returned order id to the inherited payOrder. The names list is the state shared by
 * the room-count picker and NameAdapter. setRoomNum grows or trims it to the count, and the
 * adapter shows one EditText per entry and writes typed text back by position. The total is
 * recomputed only in setRoomNum, so it follows the room count. submitOrder checks every field
 * before sending and keeps the submit button disabled until the request ends.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.MyPayActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 酒店·提交订单: books the room in the "dataStr" extra (one goods item as JSON): number of rooms,
 * one guest name per room, check-in date and arrival time, a contact phone. The order is posted
 * to submitJiuDianOrder and then paid through MyPayActivity.
 */
public class SubmitOrder_HotelActivity extends MyPayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_data_start)
    TextView tvDataStart;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The goods being booked, parsed from the "dataStr" extra in onCreate. While submitOrder
     * builds the request, its id is moved to another field for a moment.
     */
    private ShopGoodsData.ResultObjBean.ListBean data;
    /** One entry per booked room: the name of the guest staying in it. */
    private List<String> names = new ArrayList<>();
    /**
     * Number of rooms, 1 to 5 as offered by the picker. It is sent in goodsspec as the purchase
     * quantity.
     */
    private int roomNum = 1;
    /**
     * Check-in date text from the date picker. Empty means not chosen yet, which submitOrder
     * rejects.
     */
    private String startDate = "";
    /**
     * Arrival time as HH:mm. It is joined to startDate with a single space to form subtime.
     */
    private String arriveTime = "";
    /**
     * Unit price times room count as a decimal string, kept in step by setRoomNum. It is sent as
     * goodsmoney and also passed to payOrder.
     */
    private String total = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorder_hotel);
        ButterKnife.bind(this);
        tvTitle.setText("提交订单");
        // Gson builds the bean from the extra. initView and everything after it read this bean's
        // fields, so it must be parsed before initView runs.
        data = new Gson().fromJson(getIntent().getStringExtra("dataStr"),
                new TypeToken<ShopGoodsData.ResultObjBean.ListBean<String>>() {
                }.getType());
        initView();
    }

    @Override
    public void initView() {
        Glide.with(this).load(data.getGoodspic()).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(ivImg);
        tvShopName.setText(data.getGoodsname());
        // The type line shows the price of one room, not the total.
        tvShopType.setText("¥" + data.getPresentprice());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NameAdapter());
        // Starting with one room gives names one entry and makes the total show a single room's
        // price.
        setRoomNum(1);
    }

    /**
     * Resizes names to num by appending empty strings or dropping entries from the end, so names
     * already typed for the first rooms survive a change of count. For example, ["A","B","C"] with
     * num 2 leaves ["A","B"]. It then refreshes the list and recomputes the total.
     */
    private void setRoomNum(int num) {
        roomNum = num;
        while (names.size() < num) {
            names.add("");
        }
        while (names.size() > num) {
            names.remove(names.size() - 1);
        }
        tvRoomNum.setText(num + "间");
        // The adapter reads names directly, so it has to be told whenever entries were added or
        // removed.
        recyclerView.getAdapter().notifyDataSetChanged();
        // BigDecimal keeps the product exact: a price of "199.5" and 3 rooms give "598.5". A price
        // string that is not a decimal number makes the constructor throw NumberFormatException.
        total = new BigDecimal(data.getPresentprice()).multiply(new BigDecimal(num)).toString();
        tvTotal.setText("¥" + total);
    }

    @OnClick({R.id.iv_back, R.id.tv_room_num, R.id.tv_data_start, R.id.btn_submit, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_room_num:
                // The sheet's positions 0 to 4 map to 1 to 5 rooms in the listener below.
                String[] items = {"1间", "2间", "3间", "4间", "5间"};
                ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
                dialog.isTitleShow(true).title("选择房间数").show();
                dialog.setOnOperItemClickL((parent, v, position, id) -> {
                    setRoomNum(position + 1);
                    dialog.dismiss();
                });
                break;
            case R.id.tv_data_start:
                // Check-in is possible from today up to 30 days ahead.
                Calendar from = Calendar.getInstance();
                Calendar to = Calendar.getInstance();
                to.add(Calendar.DAY_OF_MONTH, 30);
                // Only the year, month and day columns are shown. The picked date is formatted by
                // CommonUtil.getDateByLong and kept for submitOrder.
                new TimePickerBuilder(this, (date, v) -> {
                    startDate = CommonUtil.getDateByLong(date.getTime());
                    tvDataStart.setText(startDate);
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setRangDate(from, to).build().show();
                break;
            case R.id.tv_time:
                // Only the hour and minute columns are shown. The date part of the picked Date is
                // dropped because only HH:mm is kept.
                new TimePickerBuilder(this, (date, v) -> {
                    arriveTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
                    tvTime.setText(arriveTime);
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").build().show();
                break;
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    /**
     * Validates in order: date, time, every guest name, then phone. The first failure shows a
     * toast and nothing is sent. After that it builds the form, disables submit and posts it.
     */
    private void submitOrder() {
        if (CommonUtil.isEmpty(startDate)) {
            showToast("请选择入住日期");
            return;
        }
        if (CommonUtil.isEmpty(arriveTime)) {
            showToast("请选择到店时间");
            return;
        }
        // A single blank or whitespace-only name blocks submission, because every room needs a
        // guest.
        for (String name : names) {
            if (CommonUtil.isEmpty(name.trim())) {
                showToast("请填写入住人");
                return;
            }
        }
        String phone = etPhone.getText().toString().trim();
        if (!CommonUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The goods goes as a one-item goodsspec list, its id under "ID" (as the other order
        // pages send it) and the number of rooms as its quantity.
        String goodsId = data.getId();
        data.setID(goodsId);
        // Gson leaves out null fields by default, so with id cleared the serialized goods carries
        // its id only under ID.
        data.setId(null);
        data.setPurchaseQuantity(roomNum);
        List<ShopGoodsData.ResultObjBean.ListBean> goodsList = new ArrayList<>();
        goodsList.add(data);
        Map<String, Object> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(this, "loginId"));
        map.put("shopid", data.getShopid());
        map.put("goodsids", goodsId);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("regioncode", Constans.distcode);
        // Serialized here, while id is still null. The id is restored right after the map is
        // built.
        map.put("goodsspec", new Gson().toJson(goodsList));
        map.put("goodsmoney", total);
        map.put("subtime", startDate + " " + arriveTime);
        // Guest names in room order, joined into one string by CommonUtil.listToString.
        map.put("consigneename", CommonUtil.listToString(names));
        map.put("consigneephone", phone);
        // Puts the id back so a second submit after a failure reads the same id from getId again.
        data.setId(goodsId);

        // Re-enabled in onFinally or onFailed. Until then, repeated taps cannot post the order
        // again.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.submitJiuDianOrder, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object object, String code) {
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                btnSubmit.setEnabled(true);
                // "000" is the success code. The server's orderid and the local total go to
                // payOrder from MyPayActivity.
                if ("000".equals(resultCode)) {
                    try {
                        payOrder(jsonObject.getJSONObject("resultObj").getString("orderid"), total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other code the server's message is shown and the page stays open for
                    // another try.
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnSubmit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * One input per room for the guest's name; typing writes straight into names.
     */
    private class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each row is a plain EditText with one watcher attached here, not in onBindViewHolder, so
         * rebinding a recycled row does not stack watchers.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            EditText editText = new EditText(parent.getContext());
            editText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(editText) {
            };
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is looked up on every change because a recycled row can show a
                    // different room. The checks skip rows that are no longer in names, for
                    // example after shrinking from 3 rooms to 2.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position < names.size()) {
                        names.set(position, s.toString());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EditText editText = (EditText) holder.itemView;
            editText.setHint("入住人" + (position + 1));
            // setText fires the watcher. If the watcher resolves this row's position, it writes
            // back the same text just read from names.
            editText.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
