/*
 * Lists nearby users. onCreateView builds the list with an empty-state message, then
 * onActivityCreated posts the current coordinates with the session headers for the first page.
 * When the answer arrives, onFinally refills the shared users list from resultObj and refreshes
 * the adapter. The adapter holds that same list object, so refilling it in place is what it shows.
 * Tapping a row, or its add button, opens that user's detail screen by loginid.
 */
package fentavan.unpdsb.Chat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * People near the current location (wangYiYunApi/getUsrChatByGps): avatar, nickname and
 * distance; a row or its add button opens the user's card.
 */
public class NearbyFragment extends BaseFragment {
    /**
     * Passed to NearbyAdapter by reference and only cleared and refilled, never reassigned, so the
     * adapter always renders its current contents.
     */
    private final List<JSONObject> users = new ArrayList<>();
    private NearbyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_nearby);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NearbyAdapter(users);
        recyclerView.setAdapter(adapter);
        // Inflated without a parent, because the adapter places it itself as the view shown while
        // users is empty.
        View emptyView = inflater.inflate(R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.textView);
        tvEmpty.setText("附近暂无用户~~");
        adapter.setEmptyView(emptyView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once, after onCreateView has built adapter, which onFinally needs when the answer
        // arrives.
        getNearbyUsers();
    }

    private void getNearbyUsers() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.LOOKVIEWNEARBY, RequestMethod.POST);
        // Longitude and latitude are whatever Constans holds at call time. Only page 1 with a page
        // size of 20 is requested, and no further pages are loaded anywhere here.
        request.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("longitude", Constans.lng).add("latitude", Constans.lat)
                .add("pageNo", "1").add("pageSize", "20");
        CallServer.getRequestInstance().add(getActivity(), request, new CustomHttpListener<Object>(getActivity(), false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // Any code other than "000" keeps the previous list as it was. The activity check
                // skips the update once the fragment is detached.
                if (!"000".equals(resultCode) || getActivity() == null) return;
                users.clear();
                JSONArray array = object.optJSONArray("resultObj");
                // A missing resultObj leaves the list empty, so the empty view appears. Null
                // entries are dropped, so convert never gets a null item.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject user = array.optJSONObject(i);
                    if (user != null) users.add(user);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络君去寻找诗和远方了", Toast.LENGTH_SHORT).show();
                }
            }
        }, false);
    }

    class NearbyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        NearbyAdapter(@Nullable List<JSONObject> data) {
            super(R.layout.item_nearby, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Read once per bind and captured by both click listeners below, so the row body and
            // the add button open the same user.
            String loginid = item.optString("loginid");
            helper.setText(R.id.tv_name, item.optString("nickname"));
            // The distance is shown exactly as sent, with "Km" appended; no rounding or unit
            // conversion happens here.
            helper.setText(R.id.tv_faraway, item.optString("distance") + "Km");
            // No sex icon is shown; INVISIBLE keeps the row from shifting.
            helper.getView(R.id.iv_sex).setVisibility(View.INVISIBLE);
            Glide.with(getActivity()).load(item.optString("headimg"))
                    .apply(new RequestOptions().placeholder(R.mipmap.deer))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            // Each bind sets fresh listeners, so a recycled row opens its current user rather than
            // the one it showed before.
            helper.getView(R.id.ll_content).setOnClickListener(v -> UserDetailActivity.start(getActivity(), loginid));
            helper.getView(R.id.btn_add).setOnClickListener(v -> UserDetailActivity.start(getActivity(), loginid));
        }
    }
}
