/*
 * One tip area with three states. Each public show method goes through show, which sets the text
 * and decides whether the buy button is visible. Only the buy state shows the button. Taps on the
 * button go to the listener if one is set.
 */
package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterio.camera.R;

/**
 * The duration storage page's tip when it has no plans to list: a free package to receive, no
 * plan yet, or the package used up with a buy button.
 */
public class TurationStorageTipView extends LinearLayout {
    private final TextView tvTip;
    private final View btnBuy;
    private OnBuyPackgeListener listener;

    public interface OnBuyPackgeListener {
        void OnBuyPackge();
    }

    public TurationStorageTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_turation_storage_tip, this, true);
        tvTip = findViewById(R.id.tv_tip_text);
        btnBuy = findViewById(R.id.btn_buy_package);
        btnBuy.setOnClickListener(v -> {
            if (listener != null) listener.OnBuyPackge();
        });
    }

    public void setOnBuyPackgeListener(OnBuyPackgeListener listener) {
        this.listener = listener;
    }

    public void showReceivePackageUI() {
        show(R.string.views_tip_receive, false);
    }

    public void showAddPlanUI() {
        show(R.string.views_tip_add_plan, false);
    }

    public void showBuyPackageUI() {
        show(R.string.views_tip_buy, true);
    }

    /**
     * The single place where both the text and the button are set, so the two always change
     * together.
     */
    private void show(int tip, boolean buy) {
        tvTip.setText(tip);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        btnBuy.setVisibility(buy ? VISIBLE : GONE);
    }
}
