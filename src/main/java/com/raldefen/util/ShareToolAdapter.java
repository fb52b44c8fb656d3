/*
 * Feeds the rows of a share popup in a RecyclerView. Each list entry is an InvitemessageBean; on
 * binding, its share tool type picks an icon and a platform name that is written back into the
 * bean, its tool name fills the label, and the row gets a ShareToolClickListener holding this
 * adapter and the bean. That listener reads the adapter's activity, type, title, platform listener
 * and popup fields directly; the adapter itself uses only activity and items.
 */
package com.raldefen.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.raldefen.R;
import com.raldefen.bean.InvitemessageBean;

import java.util.List;

final class ShareToolAdapter extends RecyclerView.Adapter {

    //=========================================  变量定义 ====================================

    /**
     * 上下文
     */
    final Activity activity;

    /**
     * 数据集合
     */
    final List items;

    /**
     * 类型
     */
    final int type;

    /**
     * 弹出层
     */
    final PopupWindow popupWindow;

    /**
     * Not read by the adapter; ShareToolClickListener passes it with type to
     * DialogUtil.dispatchByType.
     */
    final String title;

    /**
     * Handed to ShareHelper.share by ShareToolClickListener for every tool except copy link.
     */
    final PlatformActionListener listener;

    ShareToolAdapter(Activity activity, List items, int type, String title, PlatformActionListener listener, PopupWindow popupWindow) {

        super();

        this.activity = activity;

        this.items = items;

        this.type = type;

        this.title = title;

        this.listener = listener;

        this.popupWindow = popupWindow;

    }

    @Override
    public int getItemCount() {

        // items must be non-null; rows map one to one to its entries.
        return items.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every entry is cast to InvitemessageBean, so the list must hold only that type; a null
        // entry is skipped and the holder is left as it was.
        InvitemessageBean bean = (InvitemessageBean) items.get(position);

        if (bean != null) {

            // The type maps 1 WeChat, 2 short message, 3 Sina Weibo, 4 QQ, 5 WeChat Moments, 6
            // QZone, 7 QR code, 8 copy link; any other value sets no platform and no icon. Because
            // the platform is written here, a bean has it only after its row has been bound.
            switch (bean.getShareToolType()) {

                case 1:

                    bean.setPlatform(Wechat.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.discovery_invite_share_wechat_s);

                    break;

                case 2:

                    bean.setPlatform(ShortMessage.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.find_share_contacts);

                    break;

                case 3:

                    bean.setPlatform(SinaWeibo.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.discovery_invite_share_weibo_s);

                    break;
                case 4:

                    bean.setPlatform(QQ.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.discovery_invite_share_qq_s);

                    break;

                case 5:

                    bean.setPlatform(WechatMoments.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.discovery_invite_share_wechat_friends_s);

                    break;
                case 6:

                    bean.setPlatform(QZone.NAME);

                    ((ShareToolViewHolder) holder).icon.setImageResource
                            (R.drawable.discovery_invite_share_wechat_qzone_s);

                    break;
                case 7:

                    bean.setPlatform(ShareHelper.QR_CODE_TYPE);

                    ((ShareToolViewHolder) holder).icon.setImageResource(R.drawable.find_share_scanning);

                    break;

                case 8:

                    bean.setPlatform(ShareHelper.COPY_LINK_TYPE);

                    ((ShareToolViewHolder) holder).icon.setImageResource(R.drawable.find_share_copy_link);

                    break;

            }
            ((ShareToolViewHolder) holder).shareToolName.setText(bean.getShareToolName());

            ((ShareToolViewHolder) holder).mainLayout.setOnClickListener(new ShareToolClickListener(this,bean));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates dialog_share_item against the parent without attaching it, leaving the attach
        // to RecyclerView; viewType is ignored because every row uses the same layout.
        return new ShareToolViewHolder(LayoutInflater.from(activity).inflate(R.layout.dialog_share_item, parent, false));

    }

    class ShareToolViewHolder extends RecyclerView.ViewHolder {

        //=========================================  变量定义 ====================================

        ImageView icon;

        TextView shareToolName;

        RelativeLayout mainLayout;

        //=========================================  View创建 ====================================

        public ShareToolViewHolder(View view) {

            super(view);

            // Looks up the three views once per holder so binding reuses them; the layout must
            // contain these ids with these view types or the casts fail.
            icon = (ImageView) view.findViewById(R.id.ivIcon);

            shareToolName = (TextView) view.findViewById(R.id.tvShareToolName);

            mainLayout = (RelativeLayout) view.findViewById(R.id.rlyMain);

        }

    }
}
