/*
 * Hosts one audit report item editor, chosen by the "itemType" extra, inside the
 * fl_report_container frame. onCreate reads the type and three string params from the launching
 * intent. Only the casualty_situation fragment gets those params; the other two fragments are
 * built without arguments. The toolbar home arrow and the system back key both go through
 * onBackPressed, which pops the fragment back stack while it has more than one entry and otherwise
 * finishes the activity. Two DataDictionary values are held for hosted fragments to store and read
 * through the getters and setters.
 */
package com.torsaro.eisp96333.ui.auditReportItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.ui.auditReportItem.causalty.CausalitySituationFragment;
import com.torsaro.eisp96333.ui.auditReportItem.returnRepair.ReturnRepairFragment;
import com.torsaro.eisp96333.ui.auditReportItem.stoppage.StoppageTypeFragment;
import com.torsaro.eisp96333.utils.FragmentUtil;
import com.torsaro.eisp96333.utils.LayoutId;

@LayoutId(R.layout.activity_audit_report_item)
public class AuditReportItemActivity extends BaseActivity implements ActivityHost {

    /**
     * Raw strings from the ITEM_PARAM_1..3 extras, passed unparsed to
     * CausalitySituationFragment.newInstance as death, deathNum and injuredNum, in that order.
     */
    String itemParam1;
    String itemParam2;
    String itemParam3;
    @BindView(R.id.fl_report_container)
    FrameLayout flReportContainer;
    /**
     * Shared with hosted fragments through the accessors below; nothing in this class assigns them
     * itself.
     */
    private DataDictionary dictionary;
    private DataDictionary extraDictionary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        bindView();

        Intent intent = getIntent();
        // getExtras() returns null when no extras were sent, so this screen must be started with
        // at least the itemType extra.
        Bundle bundle = intent.getExtras();
        String itemType = bundle.getString("itemType");
        itemParam1 = bundle.getString("ITEM_PARAM_1");
        itemParam2 = bundle.getString("ITEM_PARAM_2");
        itemParam3 = bundle.getString("ITEM_PARAM_3");
        showItemByType(itemType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // The home arrow is routed to onBackPressed so both back paths share the same back-stack
        // check.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    private void showItemByType(String itemType) {
        // An itemType that matches none of the three cases leaves the container empty.
        switch (itemType) {
            case "casualty_situation":
                showFragment(CausalitySituationFragment.newInstance(itemParam1, itemParam2, itemParam3));
                break;
            case "stoppage_type":
                showFragment(StoppageTypeFragment.newInstance());
                break;
            case "return_repair":
                showFragment(ReturnRepairFragment.newInstance());
                break;
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager() , fragment, R.id.fl_report_container);
    }

    @Override
    public void onBackPressed() {
        // A count of 2 pops back to the previous fragment; a count of 1 or 0 finishes the activity
        // instead of popping the last fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }


    public DataDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(DataDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public DataDictionary getExtraDictionary() {
        return extraDictionary;
    }

    public void setExtraDictionary(DataDictionary extraDictionary) {
        this.extraDictionary = extraDictionary;
    }
}
