/*
 * Shows the list of mentions saved on the device and opens a post's detail screen when one is
 * tapped. onCreate reads a JSON array stored under the "likeOrComment" preference key and parses
 * it into OneToYouData entries. It hands that same list both to AiteMeAdapter for display and to
 * the click listener for lookup, so a row's position maps straight to its entry. The back icon
 * closes the screen.
 */
package fentavan.unpdsb.Chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.OneToYouData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;

/**
 * 谁@我
 */
public class AiteMineActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_title_recyclerview);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("@我的");


        List<OneToYouData> finalDataList = new ArrayList<>();
        Gson gson = new Gson();
        // The stored string is parsed as it is; nothing in this screen writes it.
        String tempString = PreferencesUtils.getString(this, "likeOrComment");

        List<OneToYouData> dataListTemp;
        // The anonymous TypeToken subclass keeps the generic type List<OneToYouData>, which
        // erasure would otherwise drop, so Gson builds OneToYouData objects rather than generic
        // maps.
        dataListTemp = gson.fromJson(tempString, new TypeToken<List<OneToYouData>>() {
        }.getType());
        finalDataList = dataListTemp;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        AiteMeAdapter aiteMeAdapter = new AiteMeAdapter(finalDataList);
        recyclerView.setAdapter(aiteMeAdapter);
        // finalDataList is reassigned above, so it is not effectively final; the anonymous
        // listener below can only capture this copy.
        List<OneToYouData> finalDataList1 = finalDataList;
        aiteMeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter shows, and that entry's dynamic
                // id is passed on as the post id for the detail screen.
                CircleDetailActivity.start(AiteMineActivity.this,finalDataList1.get(position).getDynamicid());

            }
        });
    }


    class AiteMeAdapter extends BaseQuickAdapter<OneToYouData, BaseViewHolder> {

        public AiteMeAdapter(@Nullable List<OneToYouData> data) {
            super(R.layout.item_call_me, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OneToYouData item) {
            // Each row shows nickname, content and comment time; the setText calls chain because
            // each returns the holder.
            helper.setText(R.id.tv_name, item.getNickname()).setText(R.id.tv_content, item.getContent()).setText(R.id.tv_time, item.getCommenttime());
            // The placeholder image shows while the avatar loads.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item.getHeadimg()).apply(options).
                    into(((ImageView) helper.getView(R.id.iv_avatar)));


        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
