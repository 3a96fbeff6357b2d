/*
 * Loads the area list from a bundled JSON asset, sorts it by English name and shows it in a
 * ListView whose rows filter rebuilds on every edit of the search box. The list shown is kept
 * row-for-row with the adapter, so a row click or a side-bar letter maps straight back to an area.
 * pick records the choice and may switch the server area or start a presenter request first; back
 * returns the result and finishes. Both presenter callbacks end in back, so a failed request still
 * returns the chosen area.
 */
package com.ralterio.camera.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.prilalix.views.ClearEditText;
import com.prilalix.views.SideBar;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenterImpl;
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodView;
import com.ralterio.camera.bean.CountryCodeBean;
import com.ralterio.camera.tools.DisplayDomainUtils;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.MMKVUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The areas of assets/json/code_json.json, searchable, with a letter bar. intype 1 switches the
 * server area (DisplayDomainUtils) before returning; 2 picks a country; 9 and 10 a phone prefix,
 * after asking the server whether the area sends verification codes when that is not known yet.
 * The result (code 9 for a prefix, else 1) holds ac ("+NN"), cns_name, ens_name, nc and isSupportCode.
 */
public class CountryCodeActivity extends AppCompatActivity implements LoginMethodView {
    ImageView btnBackCountry;
    RelativeLayout rlTop;
    ClearEditText filterEdit;
    ListView countryLvcountry;
    TextView dialog;
    SideBar sidrbar;

    /**
     * Areas currently listed, in the adapter's row order; the click and side-bar handlers index
     * into it by row position, so it must only change together with the adapter, as in filter.
     */
    private final List<CountryCodeBean.AreasBean> shown = new ArrayList<>();
    /**
     * Every area from the asset, sorted by English name in onCreate; empty when the asset cannot
     * be read or parsed.
     */
    private List<CountryCodeBean.AreasBean> areas;
    private ArrayAdapter<String> adapter;
    private int intype;
    /**
     * The area chosen last; back reads it, so it must be set before back runs, including after the
     * presenter's later reply.
     */
    private CountryCodeBean.AreasBean picked;
    private LoginMethodPresenterImpl loginMethodPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        unbinder = ButterKnife.bind(this);
        // Defaults to 1, so an intent without the extra behaves like the server-area picker.
        intype = getIntent().getIntExtra("intype", 1);
        // Any failure to open or parse the asset leaves an empty list, so the page shows no rows
        // instead of crashing; try-with-resources closes the reader either way.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("json/code_json.json"))) {
            areas = new Gson().fromJson(reader, CountryCodeBean.class).getAreas();
        } catch (Exception e) {
            areas = new ArrayList<>();
        }
        // Sorting by English name lets the side-bar jump take the first match: with Albania,
        // Algeria and Belgium, touching B selects row 2.
        Collections.sort(areas, (a, b) -> a.getEn_name().compareTo(b.getEn_name()));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        countryLvcountry.setAdapter(adapter);
        // The row position indexes shown, which matches the adapter's rows.
        countryLvcountry.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so stray leading or trailing spaces do not hide every row.
                filter(s.toString().trim());
            }
        });
        sidrbar.setTextView(dialog);
        // Scrolls to the first listed area whose upper-cased English name starts with the touched
        // letter; nothing moves when no listed area matches, e.g. after the filter removed them.
        sidrbar.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getEn_name().toUpperCase().startsWith(letter)) {
                    countryLvcountry.setSelection(i);
                    return;
                }
            }
        });
        // Fills the list once at start, before any typing.
        filter("");
    }

    private String name(CountryCodeBean.AreasBean area) {
        // Chinese name for any system language starting with "zh", otherwise the English name.
        return Constants.system_language.startsWith("zh") ? area.getCn_name() : area.getEn_name();
    }

    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (CountryCodeBean.AreasBean area : areas) {
            // Row text is the shown name, two spaces and the dialing code, so an area with ac 86
            // reads "<name>  +86", and typing "+86" or "86" also finds it.
            String line = name(area) + "  +" + area.getAc();
            // Case-insensitive; the English name is tested too, so English input still finds areas
            // while Chinese names are shown.
            if (line.toLowerCase().contains(text.toLowerCase()) || area.getEn_name().toLowerCase().contains(text.toLowerCase())) {
                shown.add(area);
                adapter.add(line);
            }
        }
    }

    private void pick(CountryCodeBean.AreasBean area) {
        picked = area;
        // Server-area mode: the chosen area becomes the current domain before any result is
        // returned.
        if (intype == 1) {
            if (TextUtils.isEmpty(area.getDomain())) {
                // An area the list gives no server for stays on the current one.
                area.setDomain(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN));
            }
            DisplayDomainUtils.getInstance().domainChanged(area);
            Constants.isCountryClick = true;
        }
        // In the prefix modes the value stored under nc + "code" tells whether the area sends
        // codes; -1 means nothing stored yet, so the presenter asks the server and the result
        // waits for its callback.
        if ((intype == 9 || intype == 10) && MMKVUtil.getInt(area.getNc() + "code", -1) == -1) {
            loginMethodPresenter = new LoginMethodPresenterImpl(this);
            loginMethodPresenter.getLoginMethod(area.getNc());
            // Returning here leaves the result to onLoginMethodSuccess or onLoginMethodError.
            return;
        }
        back();
    }

    private void back() {
        // isSupportCode is true only when the stored value is 0; -1, still unknown after a failed
        // request, or any other value gives false.
        Intent data = new Intent().putExtra("ac", "+" + picked.getAc())
                .putExtra("cns_name", picked.getCn_name())
                .putExtra("ens_name", picked.getEn_name())
                .putExtra("nc", picked.getNc())
                .putExtra("isSupportCode", MMKVUtil.getInt(picked.getNc() + "code", -1) == 0);
        // Result code 9 for both prefix modes, 1 for every other intype.
        setResult(intype == 9 || intype == 10 ? 9 : 1, data);
        finish();
    }

    @Override
    public void onLoginMethodSuccess() {
        back();
    }

    @Override
    public void onLoginMethodError() {
        // A failed lookup still returns the area; isSupportCode then comes out false if nothing
        // was stored.
        back();
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only when pick started a lookup, so other modes skip this.
        if (loginMethodPresenter != null) {
            loginMethodPresenter.unAttachView();
        }
        unbinder.unbind();
    }
}
