/*
 * Shows a placeholder screen from activity_on_buliding with a fixed title and a back arrow. A tap
 * on the back arrow finishes the activity.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Request;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

public class OnBuildingActivity extends BaseActivity {
    private Request<String> mRequest;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    String baoxianpng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_buliding);
        ButterKnife.bind(OnBuildingActivity.this);
        changeTitle("开发中",true);
        // Forces the back arrow visible, whatever its state was in the layout or after
        // changeTitle.
        ivBack.setVisibility(View.VISIBLE);

        // postData is overridden below with an empty body, so this call sends no request.
        postData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void postData(){

    }
}
