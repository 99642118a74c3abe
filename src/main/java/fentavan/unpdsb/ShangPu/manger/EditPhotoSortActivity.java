/*
 * Lets the shop owner add, rename and delete album types. Each change is one NoHttp POST, and a
 * successful one sets the result and reloads the list through the Retrofit photoSortList call. The
 * names and ids lists run in parallel, index for index: onCreate fills them from the intent
 * extras, and the reload clears and refills both before the adapter is told to redraw. Row clicks
 * pick the item by adapter position from both lists. The add button and the rename link share one
 * dialog, told apart by a null id.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.PhotoSortListD;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 编辑相册分类: adds, renames and deletes the shop's album types. Opened by EditPhotoAlbumActivity
 * with sortList ("name(count)" titles, the first one the "全部" tab), idList (the album type ids,
 * one per title after the first) and shopId. Once anything changed the result is 101, which makes
 * the album screen reload its tabs.
 */
public class EditPhotoSortActivity extends BaseActivity {

    /**
     * Sent as "shopid" with every add, rename and list request.
     */
    private String shopId;
    /**
     * Visible type names; also the data list the adapter was built with, so it is changed in place
     * and never replaced.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Album type ids, where ids.get(i) belongs to names.get(i).
     */
    private List<String> ids = new ArrayList<>();
    private SortAdapter adapter;
    /**
     * Holds the latest change request; each call to post replaces it.
     */
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo_sort);
        changeTitle("编辑分类", true);
        shopId = getIntent().getStringExtra("shopId");
        ArrayList<String> sortList = getIntent().getStringArrayListExtra("sortList");
        ArrayList<String> idList = getIntent().getStringArrayListExtra("idList");
        // Without both extras the lists start empty, and the screen fills only after a successful
        // change triggers the reload.
        if (sortList != null && idList != null) {
            // Titles are read one past the "全部" tab, and the loop stops at whichever list runs out
            // first. With sortList ["全部(5)", "风景(3)", "菜品(2)"] and idList ["a", "b"] this gives
            // names ["风景", "菜品"] and ids ["a", "b"]; a shorter idList just drops the trailing
            // titles.
            for (int i = 0; i < idList.size() && i + 1 < sortList.size(); i++) {
                names.add(plainName(sortList.get(i + 1)));
                ids.add(idList.get(i));
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SortAdapter(names);
        recyclerView.setAdapter(adapter);
        // position indexes names and ids alike, which holds only while both lists are always
        // changed together.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_edit) {
                showNameDialog(ids.get(position), names.get(position));
            } else if (view.getId() == R.id.tv_delete) {
                new AlertDialog.Builder(this)
                        .setMessage("删除分类“" + names.get(position) + "”？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", (d, w) -> deleteSort(ids.get(position)))
                        .show();
            }
        });
        findViewById(R.id.btn_add_sort).setOnClickListener(v -> showNameDialog(null, ""));
    }

    /**
     * "name(count)" gives "name".
     */
    private static String plainName(String title) {
        // Only a trailing "(...)" group is cut, found by the last "(": "a(b)(3)" gives "a(b)",
        // "(3)" gives an empty name, and a title without a closing ")" comes back whole.
        int i = title.lastIndexOf('(');
        return title.endsWith(")") && i >= 0 ? title.substring(0, i) : title;
    }

    /**
     * Asks for a type name; a null id adds a new type, otherwise that type is renamed.
     */
    private void showNameDialog(@Nullable final String id, String name) {
        final EditText editText = new EditText(this);
        editText.setText(name);
        new AlertDialog.Builder(this)
                .setTitle(id == null ? "添加分类" : "修改分类")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // Blank or whitespace-only input is rejected with a toast; no request is sent,
                    // and the dialog has already closed.
                    String newName = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(newName)) {
                        showToast("请输入分类名称");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("shopid", shopId);
                    map.put("name", newName);
                    // Add and rename send the same shopid and name; a rename also names the type
                    // by busAlbumTypeId.
                    if (id == null) {
                        post(BaseUrl.PHOTO_SORT_ADD, map);
                    } else {
                        map.put("busAlbumTypeId", id);
                        post(BaseUrl.PHOTO_SORT_EDIT, map);
                    }
                })
                .show();
    }

    private void deleteSort(String id) {
        Map<String, Object> map = new HashMap<>();
        // Deletion sends only the type id, no shop id.
        map.put("busAlbumTypeId", id);
        post(BaseUrl.PHOTO_SORT_DEL, map);
    }

    /**
     * Sends one change; on success the result becomes 101 and the list is loaded again.
     */
    private void post(String path, Map<String, Object> map) {
        // Login id and ticket are read from preferences at call time, so a re-login is picked up
        // without restarting this screen.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // The list is not edited locally; on "000" it is fetched again, so after a success
                // the screen mirrors the server. Any other code shows the server message and
                // leaves the lists untouched.
                if ("000".equals(resultCode)) {
                    // 101 stays set even if the user later backs out, so the album screen reloads
                    // once for any number of changes.
                    setResult(101);
                    initNetwork();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    private void initNetwork() {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        // Loads the current types for shopId on an io thread and delivers them on the main thread,
        // where the adapter may be touched.
        mCompositeSubscription.add(retrofitService.photoSortList(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoSortListD>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed reload is only logged; the previous names and ids stay on
                        // screen.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(PhotoSortListD model) {
                        // Both lists are cleared together before refilling, which keeps their
                        // indexes aligned; a missing resultObj or type list leaves the screen
                        // empty.
                        names.clear();
                        ids.clear();
                        if (model.getResultObj() != null && model.getResultObj().getBusAlbumType() != null) {
                            for (PhotoSortListD.ResultObjBean.BusAlbumTypeBean type : model.getResultObj().getBusAlbumType()) {
                                // Names are used as the server gives them; plainName is applied
                                // only to the intent titles.
                                names.add(type.getName());
                                ids.add(type.getBusAlbumid());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SortAdapter(@Nullable List<String> data) {
            super(R.layout.item_edit_photo_sort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row shows the name and registers its edit and delete links for the item-child
            // listener set in onCreate.
            helper.setText(R.id.tv_name, item)
                    .addOnClickListener(R.id.tv_edit)
                    .addOnClickListener(R.id.tv_delete);
        }
    }
}
