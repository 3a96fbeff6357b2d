/*
 * Keeps the preset points in a three-column grid and runs in two modes that share one adapter. In
 * normal mode a tap on a cell hands its point to the listener. In selection mode each tap toggles
 * the point in the selected list, which getSelectPoint copies out. The edit label switches between
 * the modes and reports each switch. setData replaces the points and trims the selection to points
 * that are still present.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.PrePositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view's preset tab: the device's preset points; a tap turns the camera to one. "Edit"
 * switches to selecting points (for the delete bar), "Refresh" reloads them.
 */
public class Tab_LocationView extends LinearLayout {
    /**
     * The adapter reads this list directly, and each change to it is followed by a notify call.
     */
    private final List<PrePositionBean> points = new ArrayList<>();
    /**
     * Points picked in selection mode; contains and remove find them through the beans' equals.
     */
    private final List<PrePositionBean> selected = new ArrayList<>();
    private final TextView tvEdit;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnLocationListener listener;
    private DevicesBean device;
    /**
     * Decides whether a cell tap toggles the selection or goes to the point; it is true only while
     * the edit label shows cancel.
     */
    private boolean selecting;

    public interface OnLocationListener {
        void onLocalRefresh();

        void onGotoCollection(PrePositionBean prePositionBean);

        void onLocalModify();

        void onLocalModifyCancel();

        void onLocalMobile(boolean isDeg);
    }

    public Tab_LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tab_location, this, true);
        tvEdit = findViewById(R.id.tv_local_edit);
        findViewById(R.id.tv_local_refresh).setOnClickListener(v -> {
            if (listener != null) listener.onLocalRefresh();
        });
        tvEdit.setOnClickListener(v -> {
            if (selecting) {
                cancelSeletState();
                if (listener != null) listener.onLocalModifyCancel();
            } else if (!points.isEmpty()) {
                selecting = true;
                tvEdit.setText(android.R.string.cancel);
                if (listener != null) listener.onLocalModify();
            }
        });
        RecyclerView list = findViewById(R.id.rv_local_points);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_views_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PrePositionBean bean = points.get(position);
                TextView tv = (TextView) holder.itemView;
                tv.setText(getContext().getString(R.string.views_preset_point, bean.getPostion_id()));
                tv.setBackgroundColor(selected.contains(bean) ? Color.parseColor("#90CAF9") : Color.parseColor("#EEEEEE"));
                tv.setOnClickListener(v -> {
                    if (selecting) {
                        // remove returns false when the bean was not selected, so this one line
                        // toggles it: a selected bean is dropped and an unselected one is added.
                        if (!selected.remove(bean)) selected.add(bean);
                        // Only this cell is rebound, so its background switches between the
                        // highlight and plain colours; the holder's position is read at tap time.
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (listener != null) {
                        listener.onGotoCollection(bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return points.size();
            }
        };
        list.setAdapter(adapter);
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public void setDeviceInfo(DevicesBean device) {
        this.device = device;
    }

    public void setData(List<PrePositionBean> list) {
        points.clear();
        if (list != null) points.addAll(list);
        // Drops picks whose point is not in the new list; for example, selected {A, B} with new
        // points {B, C} leaves {B}.
        selected.retainAll(points);
        adapter.notifyDataSetChanged();
    }

    /** A copy of the selected points: leaving the selection does not empty it. */
    public ArrayList<PrePositionBean> getSelectPoint() {
        return new ArrayList<>(selected);
    }

    /**
     * Leaves selection mode and clears every pick; unlike the label's cancel branch, it does not
     * call the listener itself.
     */
    public void cancelSeletState() {
        selecting = false;
        selected.clear();
        tvEdit.setText(R.string.views_edit);
        // A full rebind, because any number of cells may need to lose their highlight.
        adapter.notifyDataSetChanged();
    }
}
