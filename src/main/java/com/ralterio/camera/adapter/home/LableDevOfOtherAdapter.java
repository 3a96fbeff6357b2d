/*
 * Lists devices with an add button for placing them in the group held by mLablesBean, and tags
 * each row with the group the device is in now. convert picks the tag from the device's groupId,
 * getDevLableName resolves a group name from LabelHomeActivity.lableList, and the add button
 * passes the device to OnAddItemClickListener.
 */
package com.ralterio.camera.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.prilalix.decrypt.EncryptedImageView;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.homepage.LabelHomeActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.utils.LogUtil;

import java.util.List;

public class LableDevOfOtherAdapter extends BaseRecyclerAdapter<DevicesBean> {
	private String TAG = this.getClass().getSimpleName();
	DevGroupsBean.DataBean mLablesBean;

	public LableDevOfOtherAdapter(Context context, DevGroupsBean.DataBean labesBean) {
		// No initial list is passed; rows come from data given to the base adapter afterwards.
		super(context, null, R.layout.item_lable_edit_dev);
		this.mLablesBean = labesBean;
	}

    @Override
    protected void convert(BaseViewHolder holder, DevicesBean item) {
        setDeviceCoverImageView(holder, item);
        holder.setText(R.id.tv_dev_name, item.getDev_name());
        holder.setImageResource(R.id.iv_action_btn, R.mipmap.label_arrange_icon_add);
        holder.setVisible(R.id.iv_action_btn, true);
        // There are three cases. No groupId gives a gray unclassified tag. A groupId that differs
        // from this group, or no group set here, gives that group's name in blue. A groupId equal
        // to this group hides the tag.
        if (TextUtils.isEmpty(item.getGroupId())) {
            holder.setVisible(R.id.tv_classify_name, true);
            holder.setText(R.id.tv_classify_name, mContext.getString(R.string.tv_unclassified));
            holder.setTextColor(R.id.tv_classify_name, ContextCompat.getColor(mContext, R.color.style_gray_1_text_color_dark));
        } else {
            if (mLablesBean == null||!item.getGroupId().equals(mLablesBean.getGroupId())) {
                holder.setVisible(R.id.tv_classify_name, true);
                holder.setText(R.id.tv_classify_name, getDevLableName(item.getGroupId()));
                holder.setTextColor(R.id.tv_classify_name, ContextCompat.getColor(mContext, R.color.style_blue_2_color));
            } else {
                holder.setVisible(R.id.tv_classify_name, false);
            }
        }
        // The listener is looked up at tap time, and nothing happens while it is null.
        holder.getView(R.id.iv_action_btn).setOnClickListener(v -> {
            if (mListener != null) {
                if (item != null) {
                    mListener.onAddToLableItemClick(item);
                }
            }
        });
    }

    /**
     * Searches lableList in order and returns the first matching group's name. groupId must be
     * non-null because equals is called on it, which convert ensures by checking for empty first.
     * An id with no match falls back to the unclassified text.
     */
    public String getDevLableName(String groupId) {
        LogUtil.i(TAG, "getDevLableName(" + groupId + ")");
        List<DevGroupsBean.DataBean> labesBean = LabelHomeActivity.lableList;
        for (DevGroupsBean.DataBean bean : labesBean) {
            if (groupId.equals(bean.getGroupId()))
                return bean.getGroupName();
        }
        return mContext.getString(R.string.tv_unclassified);
    }

	//设置设备图片
	private void setDeviceCoverImageView(BaseViewHolder helper, DevicesBean itemData) {
		EncryptedImageView imageView = (EncryptedImageView) helper.getView(R.id.eiv_dev_image);
		String localLogo = itemData.getLocalLogo();
		// A non-empty local logo name takes precedence; otherwise EncryptedImageView loads the
		// logo from the device's sn and logo, with pl_img_home as the fallback resource.
		if (!TextUtils.isEmpty(localLogo)) {
			imageView.setImageResource(localLogo);
		} else {
			imageView.setEncryptedData(itemData.getSn(), itemData.getSn(), itemData.getLogo(), R.mipmap.pl_img_home);
		}
	}

	public OnAddItemClickListener mListener;

	public void setOnAddItemClickListener(OnAddItemClickListener l) {
		mListener = l;
	}

	public interface OnAddItemClickListener {
		void onAddToLableItemClick(DevicesBean item);
	}
}
