/*
 * Lists the devices already in a group, each with a delete button and no group tag. Delete taps
 * and long presses on a row go to OnDeleteItemListener, which receives the row's holder so it can
 * start a drag.
 */
package com.ralterio.camera.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.prilalix.decrypt.EncryptedImageView;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;

import java.util.List;

public class LableDevOfThisAdapter extends BaseRecyclerAdapter<DevicesBean> {
	private String TAG = this.getClass().getSimpleName();

	public LableDevOfThisAdapter(Context context, List<DevicesBean> data) {
		super(context, data, R.layout.item_lable_edit_dev);
	}

    @Override
    protected void convert(BaseViewHolder holder, DevicesBean item) {
        setDeviceCoverImageView(holder, item);
        holder.setText(R.id.tv_dev_name, item.getDev_name());
        holder.setImageResource(R.id.iv_action_btn, R.mipmap.label_arrange_icon_del);
        holder.setVisible(R.id.iv_action_btn, true);
        holder.setVisible(R.id.tv_classify_name, false);
        // Taps do nothing while no listener is set.
        holder.getView(R.id.iv_action_btn).setOnClickListener(v -> {
            if (mListener != null) {
                if (item != null) {
                    mListener.onDelItemClick(item);
                }
            }
        });
        holder.setOnLongClickListener(R.id.rl_main_lay, v -> {
            if (mListener != null) {
                mListener.startDragItem(holder);
            }
            // Returning false marks the long click as not consumed after the drag request is made.
            return false;
        });
    }

	//设置设备图片
	private void setDeviceCoverImageView(BaseViewHolder helper, DevicesBean itemData) {
		EncryptedImageView imageView = (EncryptedImageView) helper.getView(R.id.eiv_dev_image);
		String localLogo = itemData.getLocalLogo();
		// A non-empty local logo name wins; otherwise the encrypted logo is loaded from the
		// device's sn and logo, with pl_img_home as the fallback.
		if (!TextUtils.isEmpty(localLogo)) {
			imageView.setImageResource(localLogo);
		}else {
			imageView.setEncryptedData(itemData.getSn(), itemData.getSn(), itemData.getLogo(), R.mipmap.pl_img_home);
		}
	}

	public OnDeleteItemListener mListener;

	public void setOnDeleteItemListener(OnDeleteItemListener l) {
		mListener = l;
	}

	public interface OnDeleteItemListener {
		void onDelItemClick(DevicesBean item);

		void startDragItem(RecyclerView.ViewHolder viewHolder);
	}
}
