/*
 * Bottom-anchored share sheet with a horizontal gallery of poster thumbnails above several
 * share-target buttons. Tapping a thumbnail hides every other check mark, shows its own and
 * records its index in selIndex. Tapping any button then passes the clicked view and that index to
 * ActionListener, or shows a toast if no poster is chosen yet. The gallery is built in the
 * constructor through initView and setPic; onCreate then sets the content view and window size.
 */
package fentavan.unpdsb.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.Config;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.DpUtil;

public class ShowShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private  ActionListener mActionListener;
    private List<String> urls;
    private List<View> viewList;
    /** 微信好友 */
    private LinearLayout llWeixinhaoyou;
    /** qq好友 */
    private LinearLayout llQqhaoyou;
    /** 朋友圈 */
    private LinearLayout llPengyouquan;
    /** qq空间 */
    private LinearLayout llQqkongjian;
    /** 取消 */
    private LinearLayout llCancel;
    /** 保存 */
    private LinearLayout llSave;
    /** Telegram */
    private LinearLayout llTelegram;
    /** 图库中的图片 */
    private LinearLayout mGallery;
    /**
     * -1 means no poster is selected; otherwise it is the position of the tapped thumbnail in
     * urls.
     */
    private int selIndex;
    private LayoutInflater inflater;
    public ShowShareDialog(@NonNull Context context,ActionListener listener,List<String> urls,LayoutInflater inflater) {
        super(context, R.style.transparentBgDialog);
        this.mContext = context;
        this.mActionListener = listener;
        this.urls=urls;
        this.inflater=inflater;
        initView();
    }
    @Override
    public void onClick(View v) {
        // The same check applies to every button, cancel and save included, and the dialog is not
        // dismissed here.
        if(selIndex==-1){
            Toast.makeText(mContext,"请选择海报",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mActionListener!=null){
            // The clicked view is passed unchanged, so the listener can tell the targets apart by
            // the view.
            mActionListener.onShareDialog(v,selIndex);
        }
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.pop_share , null);
        llWeixinhaoyou = (LinearLayout) mView.findViewById(R.id.ll_weixinhaoyou);
        llQqhaoyou = (LinearLayout) mView.findViewById(R.id.ll_qqhaoyou);
        llPengyouquan = (LinearLayout) mView.findViewById(R.id.ll_pengyouquan);
        llQqkongjian = (LinearLayout) mView.findViewById(R.id.ll_qqkongjian);
        llCancel = (LinearLayout) mView.findViewById(R.id.ll_cancel);
        mGallery=(LinearLayout) mView.findViewById(R.id.id_gallery);
        llSave = (LinearLayout) mView.findViewById(R.id.ll_save);
        llTelegram = (LinearLayout) mView.findViewById(R.id.ll_telegram);
        llWeixinhaoyou.setOnClickListener(this);
        llQqhaoyou.setOnClickListener(this);
        llPengyouquan.setOnClickListener(this);
        llQqkongjian.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llTelegram.setOnClickListener(this);
        // Set before setPic and before any click can happen, so the first button press without a
        // selection hits the toast branch.
        selIndex=-1;
        setPic();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With bottom gravity and zero offsets the sheet sits flush on the bottom edge, 500 dp
        // tall and screen-wide.
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = DpUtil.dp2px(500);
        attributes.width = Config.EXACT_SCREEN_WIDTH;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }
    /**
     * Each call makes a new viewList and appends one thumbnail per URL to mGallery; initView calls
     * it once after selIndex is reset.
     */
    public void setPic(){
        viewList=new ArrayList<>();
        for (int i=0;i<urls.size();i++){
            // Inflated against mGallery with attachToRoot false, so it gets the gallery's layout
            // params but is attached only by the addView call below.
            View view = inflater.inflate(R.layout.share_gallery_item, mGallery, false);
            FrameLayout fFram=view.findViewById(R.id.fFram);
            // The tag carries the position, and the click handler parses it back. For example, the
            // third thumbnail has tag 2, so tapping it sets selIndex to 2.
            fFram.setTag(i);
            ImageView img=view.findViewById(R.id.id_index_gallery_item_image);

            // Each click listener captures its own imgSel, so a tap shows the check mark of that
            // thumbnail only.
            ImageView imgSel=view.findViewById(R.id.iv_sel);
            imgSel.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(mContext).load(urls.get(i))
                    .apply(options)
                    .into(img);
            fFram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all marks first keeps at most one check mark visible at a time.
                    removeSel();
                    imgSel.setVisibility(View.VISIBLE);
                    int parseInt = Integer.parseInt(v.getTag().toString());
                    selIndex=parseInt;
                }
            });
            viewList.add(view);
            mGallery.addView(view);
        }
    }
    /**
     * Hides the check mark on every thumbnail in viewList but leaves selIndex unchanged.
     */
    public void removeSel(){
        for (int i=0;i<viewList.size();i++){
            ImageView im=viewList.get(i).findViewById(R.id.iv_sel);
            im.setVisibility(View.GONE);
        }
    }
    public interface ActionListener {
        void onShareDialog(View v, int index);
    }
}
