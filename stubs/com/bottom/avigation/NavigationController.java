// Replacement for the bottom navigation library com.bottom.avigation (not served): selects tabs on
// click or from a ViewPager, tells the listeners, and shows message badges on tabs.
package com.bottom.avigation;

import androidx.viewpager.widget.ViewPager;

import com.bottom.avigation.dragbubble.DragListener;
import com.bottom.avigation.item.NormalItemView;
import com.bottom.avigation.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<NormalItemView> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<NormalItemView> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setOnClickListener(v -> {
                if (index == selected) {
                    for (OnTabItemSelectedListener l : listeners) l.onRepeat(index);
                } else {
                    select(index);
                }
            });
        }
        if (!items.isEmpty()) select(0);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setDragListener(int index, DragListener listener) {
        items.get(index).setDragListener(index, listener);
    }

    public void setSelect(int index) {
        select(index);
    }

    public void setMessageNumber(int index, int number) {
        items.get(index).setMessageNumber(number);
    }

    public void setHasMessage(int index, boolean hasMessage) {
        items.get(index).setHasMessage(hasMessage);
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= items.size()) return;
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == index);
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
        for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
    }
}
