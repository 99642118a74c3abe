/*
 * Shows one agreement text fetched by its type. newInstance stores the type in the arguments.
 * onCreateView inflates the view once and then calls setData, which posts the type with the
 * session headers and writes resultObj into tvContent when the code is "000".
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * The booking notes tab of JishiinfoActivity. The text is the agreement of the given type
 * (FUWUTIAOYUE, "1" for the booking notes), answered as resultObj.
 */
public class XuzhiFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";
    /**
     * Cached across onCreateView calls, so the text is fetched only when the view is first built,
     * not each time the page is reattached.
     */
    private View view;
    private TextView tvContent;

    public static XuzhiFragment newInstance(String type) {
        XuzhiFragment fragment = new XuzhiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_xuzhi, container, false);
            baseContent = getActivity();
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            setData();
        }
        return view;
    }

    @Override
    public void setData() {
        super.setData();
        // A fragment built without newInstance still sends a type parameter, empty rather than
        // null.
        String type = getArguments() == null ? "" : getArguments().getString(ARG_TYPE, "");
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.FUWUTIAOYUE, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("type", type);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                // Any other code leaves the previous text in place. The whole resultObj string is
                // shown as plain text.
                if ("000".equals(resultCode) && tvContent != null) {
                    tvContent.setText(json.optString("resultObj"));
                }
            }
        }, false);
    }
}
