/*
 * Lists device groups as rows titled name(count). A long press on a row's action area hands its
 * holder to StartDragListener so a drag can start.
 */
package com.ralterio.camera.adapter.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.ralterio.camera.R;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LableHomeAdapter extends BaseRecyclerAdapter<DevGroupsBean.DataBean> {

    ConcurrentHashMap<String, BaseViewHolder> baseViewHolder = new ConcurrentHashMap<>();

    public LableHomeAdapter(Context context, List<DevGroupsBean.DataBean> datas) {
        super(context, datas, R.layout.adapter_home_lable);
    }

    @Override
    protected void convert(BaseViewHolder holder, DevGroupsBean.DataBean item) {
        holder.setText(R.id.tv_lable_name, item.getGroupName() + "(" + item.getCount() + ")");

        holder.setOnLongClickListener(R.id.rl_action_lay, v -> {
            if (mDraglistener != null) {
                mDraglistener.startDragItem(holder);
            }
            // Returning false leaves the long click unconsumed.
            return false;
        });
        // The divider is set on each bind and hidden only for the row bound at the last position,
        // e.g. with 4 groups the row at position 3 has no line.
        if (holder.getLayoutPosition() == (getItemCount() - 1)) {
            holder.setVisible(R.id.v_line, false);
        } else {
            holder.setVisible(R.id.v_line, true);
        }
        holder.setImageResource(R.id.iv_add_lable, R.mipmap.btn_right);
    }

    private StartDragListener mDraglistener;

    public void setDraglistener(StartDragListener draglistener) {
        mDraglistener = draglistener;
    }

    public interface StartDragListener {
        void startDragItem(RecyclerView.ViewHolder viewHolder);
    }
}
