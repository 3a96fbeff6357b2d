/*
 * Fills each row of item_in_use_package from one package entry: its name, and its end time turned
 * into a date string.
 */
package com.ralterio.camera.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralterio.camera.R;
import com.ralterio.camera.bean.InUsePackageBean;
import com.ralterio.camera.utils.DateUtil;

/** The packages in use on a device: name and end date, one 90 dp row each. */
public class InUsePackageAdapter extends BaseQuickAdapter<InUsePackageBean.DataBean, BaseViewHolder> {

    public InUsePackageAdapter(Context context) {
        super(R.layout.item_in_use_package);
    }

    @Override
    protected void convert(BaseViewHolder holder, InUsePackageBean.DataBean item) {
        holder.setText(R.id.tv_package_name, item.getName());
        // end_time is passed on as stored, and its unit and formatting are left to DateUtil with
        // DEFAULT_Y_M_D_H_M_FORMAT.
        holder.setText(R.id.tv_package_time, DateUtil.getStringDateByLong(item.getEnd_time(), DateUtil.DEFAULT_Y_M_D_H_M_FORMAT));
    }
}
