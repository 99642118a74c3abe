/*
 * Lists the user's saved addresses, deletes one on swipe and opens AddAddressActivity to add or
 * edit. initDatas fetches the list and, on each result, builds a fresh adapter, touch helper and
 * listeners tied to that result. It runs on create, after an add or edit returns RESULT_OK, and
 * after every delete attempt. A swipe records the row's addressid when it starts and hands it to
 * delData when it completes. When the caller set comefromTiJiaoDingDan, tapping a row returns that
 * address as "selectData" and closes the screen.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressMangerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * When true, a row tap picks that address for the caller; when false, row taps do nothing.
     */
    private boolean comefromTiJiaoDingDan;
    private AddressListAdapter adapter;
    /**
     * Written by onItemSwipeStart and read by onItemSwiped, linking the two callbacks of one
     * swipe.
     */
    private String addressId;
    /**
     * Kept across loads so the next load can detach it before attaching its own.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_follow_shop layout, whose header views are shown and filled below.
        setContentView(R.layout.activity_follow_shop);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("我的地址");
        ivBack.setOnClickListener(view -> finish());
        tvRight.setText("新增地址");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        // Adding and editing share the request code Param.addAddress, so either one returning
        // RESULT_OK reloads the list.
        tvRight.setOnClickListener(view -> startActivityForResult(new Intent(AddressMangerActivity.this, AddAddressActivity.class), Param.addAddress));
        // Defaults to false when the extra is absent, so the screen then only manages addresses.
        comefromTiJiaoDingDan = getIntent().getBooleanExtra("comefromTiJiaoDingDan", false);
        initDatas();
    }

    private void initDatas() {
        // A failed load is only logged and leaves whatever list was shown before.
        mCompositeSubscription.add(retrofitService.getAddressList(CommonUtil.getHeardsMap(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(AddressList data) {
                        // This load's data.getResultObj() feeds the adapter and every listener
                        // below, so positions in the callbacks index into this list.
                        adapter = new AddressListAdapter(R.layout.item_address, data.getResultObj());
                        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
                        // The helper of the previous load goes, or its stale list would take the swipes.
                        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                        itemTouchHelper.attachToRecyclerView(recyclerview);
                        adapter.enableSwipeItem();
                        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
                            @Override
                            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                                // Remembers the id of the address being swiped. onItemSwiped
                                // deletes using this id, not its own position.
                                addressId = data.getResultObj().get(pos).getAddressid();
                            }

                            @Override
                            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                                Logger.d(pos + "clear");
                            }

                            @Override
                            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                                // onItemSwiped runs only when the swipe completes and sends the
                                // delete for the id captured at swipe start.
                                delData(addressId);
                            }

                            @Override
                            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

                            }
                        });
                        // A new layout manager and adapter replace the old ones on each load, so
                        // the list is rebuilt rather than updated in place.
                        recyclerview.setLayoutManager(new LinearLayoutManager(AddressMangerActivity.this));
                        recyclerview.setAdapter(adapter);
                        // Fired by the iv_edit_address child that convert registers; the tapped
                        // address goes to AddAddressActivity as "addressData" for editing.
                        adapter.setOnItemChildClickListener((adapter, view, position) -> {
                            Intent intent = new Intent(AddressMangerActivity.this, AddAddressActivity.class);
                            intent.putExtra("addressData", data.getResultObj().get(position));
                            startActivityForResult(intent, Param.addAddress);
                        });
                        adapter.setOnItemClickListener((adapter, view, position) -> {
                            if (comefromTiJiaoDingDan) {
                                Intent intent = new Intent();
                                intent.putExtra("selectData", data.getResultObj().get(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        // The empty view replaces the list when the loaded result has no
                        // addresses.
                        View emptyView = View.inflate(AddressMangerActivity.this, R.layout.layout_empty_view, null);
                        TextView textView = emptyView.findViewById(R.id.textView);
                        textView.setText("您暂时还没有收货地址");
                        adapter.setEmptyView(emptyView);
                    }
                }));
    }

    /**
     * Inner and non-static, so convert can call the activity's getResources.
     */
    class AddressListAdapter extends BaseItemDraggableAdapter<AddressList.ResultObjBean, BaseViewHolder> {
        public AddressListAdapter(int layoutResId, @Nullable List<AddressList.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressList.ResultObjBean item) {
            // tv_bie shows "男" for sex "0" and "女" for any other value; tv_type is hidden when
            // addresstype is null or empty.
            helper.setText(R.id.tv_address, item.getAddress())
                    .setText(R.id.tv_xing, item.getName())
                    .setText(R.id.tv_bie, item.getSex().equals("0") ? "男" : "女")
                    .setText(R.id.tv_phone, item.getPhoneNumber())
                    .setVisible(R.id.tv_type, !TextUtils.isEmpty(item.getAddresstype()))
                    .addOnClickListener(R.id.iv_edit_address);
            TextView tvType = helper.getView(R.id.tv_type);
            String addresstype = item.getAddresstype();
            // Codes "0", "1" and "2" each get their own label and a text and background color
            // pair; other non-empty codes get none of these set here.
            if ("0".equals(addresstype)) {
                tvType.setText("家");
                tvType.setTextColor(getResources().getColor(R.color.small_yellow_t));
                tvType.setBackgroundColor(getResources().getColor(R.color.small_yellow));
            } else if ("1".equals(addresstype)) {
                tvType.setText("公司");
                tvType.setTextColor(getResources().getColor(R.color.small_blue_t));
                tvType.setBackgroundColor(getResources().getColor(R.color.small_blue));
            } else if ("2".equals(addresstype)) {
                tvType.setText("学校");
                tvType.setTextColor(getResources().getColor(R.color.small_green_t));
                tvType.setBackgroundColor(getResources().getColor(R.color.small_green));
            }
        }
    }

    /**
     * Deletes by addressid, then shows a toast and reloads the list. Errors produce no message
     * but are logged and reload the list.
     */
    private void delData(String addressId) {
        Map<String, String> map = new HashMap<>();
        // The address is identified only by addressid; the header map carries the login data.
        map.put("addressid", addressId);
        mCompositeSubscription.add(retrofitService.delAddressList(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        // Reloading after a failure rebuilds the list from the server, so a row
                        // whose delete failed comes back.
                        initDatas();
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        showToast("删除成功");
                        initDatas();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled add or edit leaves the list as is.
        if (resultCode == RESULT_OK && requestCode == Param.addAddress) {
            initDatas();
        }
    }
}
