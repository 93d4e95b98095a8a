/*
 * Binds and clears the fragment's ListView: the constructor looks up lv_stoppage_analyse in the
 * inflated view, and unbind resets the field to null.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class StoppageAnalyseFragment_ViewBinding implements Unbinder {
    private StoppageAnalyseFragment target;

    @UiThread
    public StoppageAnalyseFragment_ViewBinding(StoppageAnalyseFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view found there is not a ListView.
        target.lvStoppageAnalyse = Utils.findRequiredViewAsType(source, R.id.lv_stoppage_analyse, "field 'lvStoppageAnalyse'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoppageAnalyseFragment target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvStoppageAnalyse = null;
    }
}
