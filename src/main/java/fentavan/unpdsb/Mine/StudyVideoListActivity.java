/*
 * Shows the training categories as a two-column grid of picture tiles and opens StudyVideoActivity
 * when one is tapped. onCreate first fills mListMenu in setData from two parallel arrays, then
 * setMenu hands that list to MenuAdapter. Reversing that order would start the grid empty, because
 * nothing notifies the adapter of later additions. The tapped tile's position travels to the next
 * screen as the typeid extra.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.MenuM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class StudyVideoListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_menu)
    NoScrollRecyclerView rvMenu;
    /**
     * Filled once in setData and shared by reference with the adapter; entries added later would
     * need a notify call before they appear.
     */
    List<MenuM> mListMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list_menu_video);
        ButterKnife.bind(this);
        changeTitle("项目培训分类", true);
        setData();
        setMenu();
    }

    @Override
    public void setData() {
        super.setData();
        // Titles and images are paired by index, so both arrays must list the same categories in
        // the same order.
        String[] title = new String[]{"女士专区","全身SPA","养生足疗","养生推拿","足疗套餐"};
        int[] image = new int[]{R.mipmap.nvshi_part,
                R.mipmap.quanshen_part,
                R.mipmap.zuliao_part,
                R.mipmap.yangsheng_part,
                R.mipmap.taocan_part,
        };
        // The loop is bounded by title.length. An extra image would simply be ignored, but an
        // image array shorter than the titles would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < title.length; i++) {
            mListMenu.add(new MenuM(image[i], title[i]));

        }
    }

    public void setMenu() {
        // Two columns that scroll vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(StudyVideoListActivity.this, 2, LinearLayoutManager.VERTICAL, false);
        rvMenu.setLayoutManager(layoutManager);
        MenuAdapter adapter = new MenuAdapter(R.layout.item_menu2, mListMenu);
        rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index, so the third tile, "养生足疗", sends typeid 2.
                gotoActivity(position);

            }
        });
    }

    //打开培训视频页，菜单位置作为typeid传入
    public void gotoActivity(Integer id) {
        Intent intent = new Intent(StudyVideoListActivity.this, StudyVideoActivity.class);
        intent.putExtra("typeid",id);
        startActivity(intent);
    }
    class MenuAdapter extends BaseQuickAdapter<MenuM, BaseViewHolder> {

        public MenuAdapter(int layoutResId, @Nullable List<MenuM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuM item) {
            // The same picture and name go to two view pairs, so item_menu2 must contain all four
            // ids. setBackgroundRes makes the picture the view's background, not its image source.
            helper.setBackgroundRes(R.id.iv_image, item.getImage());
            helper.setText(R.id.tv_name, item.getName());
            helper.setBackgroundRes(R.id.img_top, item.getImage());
            helper.setText(R.id.title_top, item.getName());
        }
    }
}
