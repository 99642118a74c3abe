/*
 * Lists the user's locally stored browsing history of shops. onCreate gets the HistoryDao for
 * Constans.tabName_history, wires the adapter, and reads the rows for the stored "loginId" on a
 * worker thread. The worker posts message 0 to handler, which hands the list to the adapter on the
 * main thread. onRestart repeats the read so the list is current when the user comes back. A row
 * click with type 0 opens that shop's details, and type 1 deletes the row from the table and then
 * from the list.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.adapter.HistoricalRecordsAdapter;
import fentavan.unpdsb.Model.HisNameBean;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.HistoryDao;
import fentavan.unpdsb.Utils.PreferencesUtils;

public class HistoricalRecordsActivity extends BaseActivity {

    @BindView(R.id.rv_histroys)
    RecyclerView rvHistroys;

    private HistoryDao historyDao;

    /**
     * Written by the worker threads and read by handler; each load replaces it with a new list
     * object.
     */
    List<HisNameBean> histroyList = new ArrayList<>();

    private HistoricalRecordsAdapter historicalRecordsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_records);
        ButterKnife.bind(this);

        changeTitle("浏览记录",true);

        if (historyDao == null) {
            historyDao = HistoryDao.getInstance(this, Constans.tabName_history);
        }

        if (historicalRecordsAdapter==null){
            historicalRecordsAdapter = new HistoricalRecordsAdapter(this,histroyList);
            historicalRecordsAdapter.setOnItemClickListener(new HistoricalRecordsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<HisNameBean> datas, int position, int type) {
                    // Type 0 opens WaiMai_ShopDetailsActivity with the row's shop id and industry,
                    // and a type extra of 0.
                    if (type==0){
                        Intent intent = new Intent(HistoricalRecordsActivity.this, WaiMai_ShopDetailsActivity.class);
                        intent.putExtra("shopid", datas.get(position).getShopId());
                        intent.putExtra("type", 0);
                        intent.putExtra("userindustry", datas.get(position).getUserindustry());
                        startActivity(intent);
                    }else if (type==1){
                        // The row is removed from the list only after delHistory reports success,
                        // so a failed delete leaves both the table and the screen unchanged.
                        boolean isDelete = historyDao.delHistory(datas.get(position).getId(), Constans.tabName_history);
                        if(isDelete){
                            datas.remove(position);
                            historicalRecordsAdapter.updateData(datas);
                        }
                    }

                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvHistroys.setLayoutManager(layoutManager);

            rvHistroys.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));

            rvHistroys.setAdapter(historicalRecordsAdapter);
        }

        // The database read is kept off the main thread. A null result sends no message, so the
        // adapter keeps its current rows.
        new Thread(new Runnable() {
            @Override
            public void run() {

                histroyList = historyDao.getHistoryData(PreferencesUtils.getString(HistoricalRecordsActivity.this, "loginId"));
                if (histroyList != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }


    //新建Handler的对象，并重写handleMessage()的方法。方法中，可以更新UI
    private Handler handler = new Handler() {
        // Runs on the main thread, where the handler was created as a field while the activity was
        // constructed. Only what 0 is handled.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//主线程
                historicalRecordsAdapter.updateData(histroyList);
            }
        }
    };

    /**
     * Reads the rows again whenever the activity returns from the stopped state, so changes made
     * while away are shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();


        new Thread(new Runnable() {
            @Override
            public void run() {

                histroyList = historyDao.getHistoryData(PreferencesUtils.getString(HistoricalRecordsActivity.this, "loginId"));
                if (histroyList != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
