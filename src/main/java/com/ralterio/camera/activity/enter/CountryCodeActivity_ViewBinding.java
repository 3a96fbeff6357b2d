/*
 * Binds the country-code picker screen: it finds the header, the filter field, the country list,
 * the side bar and a text view in a CountryCodeActivity, and routes taps on the back button to the
 * activity's no-argument onClick. unbind undoes this once, nulling the fields and removing the
 * single listener.
 */
package com.ralterio.camera.activity.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalix.views.ClearEditText;
import com.prilalix.views.SideBar;
import com.ralterio.camera.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
    private CountryCodeActivity target;

    private View view2131296576;

    public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
        // The decor view is the search root, so the content view must be set before this is
        // called.
        this(target, target.getWindow().getDecorView());
    }

    public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
        this.target = target;

        View view;
        // Only this button is wired, so the handler ignores which view was clicked and calls
        // onClick() with no arguments.
        view = Utils.findRequiredView(source, R.id.btn_back_country, "field 'btnBackCountry' and method 'onClick'");
        target.btnBackCountry = Utils.castView(view, R.id.btn_back_country, "field 'btnBackCountry'", ImageView.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // Two widgets from com.prilalix.views are bound with the same typed lookup, so the layout
        // must declare those classes or subclasses of them, or binding throws.
        target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
        target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    }

    @Override
    public void unbind() {
        CountryCodeActivity target = this.target;
        // Throws on a repeated unbind, so unbind may be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBackCountry = null;
        target.rlTop = null;
        target.filterEdit = null;
        target.countryLvcountry = null;
        target.dialog = null;
        target.sidrbar = null;

        // Detaching the listener stops a later tap from calling onClick on an activity whose
        // fields are already null.
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
