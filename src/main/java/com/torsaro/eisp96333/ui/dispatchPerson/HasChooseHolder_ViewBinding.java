/*
 * Looks up the chosen row's five views from the item view and assigns them to the holder's fields,
 * then nulls them again on unbind. It sets no listeners; the adapter attaches those through the
 * holder.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class HasChooseHolder_ViewBinding implements Unbinder {
  private HasChooseHolder target;

  @UiThread
  public HasChooseHolder_ViewBinding(HasChooseHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the item layout
    // must contain all five.
    target.cancelBtn = Utils
        .findRequiredViewAsType(source, R.id.dispatch_cancel1, "field 'cancelBtn'",
            ImageButton.class);
    target.dispatchNameTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_name1, "field 'dispatchNameTv'",
            TextView.class);
    target.dispatchPhoneTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_phone1, "field 'dispatchPhoneTv'",
            TextView.class);
    target.dispatchExtraTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_extra1, "field 'dispatchExtraTv'",
            EditText.class);
    target.locateTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_locate_tv, "field 'locateTv'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasChooseHolder target = this.target;
    // unbind works once; a second call throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.dispatchNameTv = null;
    target.dispatchPhoneTv = null;
    target.dispatchExtraTv = null;
    target.locateTv = null;
  }
}
