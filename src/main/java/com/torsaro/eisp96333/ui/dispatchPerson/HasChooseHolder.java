/*
 * Holds an editable row for an executor who is chosen but not yet sent: name, phone, location text
 * and a remark EditText, plus a cancel button and a tappable phone. The adapter fills it through
 * the setters, reads the remark back with getExtraText, and attaches a TextWatcher and click
 * listeners.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class HasChooseHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dispatch_cancel1)   ImageButton cancelBtn;
    @BindView(R.id.dispatch_name1)     TextView    dispatchNameTv;
    @BindView(R.id.dispatch_phone1)    TextView    dispatchPhoneTv;
    @BindView(R.id.dispatch_extra1)    EditText    dispatchExtraTv;
    @BindView(R.id.dispatch_locate_tv) TextView    locateTv;

    HasChooseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setLocateText(String text) {
        locateTv.setText(text);
    }

    public void setNameText(String text) {
        dispatchNameTv.setText(text);
    }

    public void setPhoneText(String text) {
        dispatchPhoneTv.setText(text);
    }

    public void setExtraText(String text) {
        dispatchExtraTv.setText(text);
    }

    /**
     * Returns the current EditText content as a String, which is empty when nothing has been
     * typed.
     */
    public String getExtraText() {
        return dispatchExtraTv.getText().toString();
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call puts one more watcher on the
     * remark field.
     */
    public void addExtraTextWatcher(TextWatcher textWatcher) {

        dispatchExtraTv.addTextChangedListener(textWatcher);
    }


    public void setCancelBtnListener(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }

    public void setPhoneTvListener(View.OnClickListener listener) {
        dispatchPhoneTv.setOnClickListener(listener);
    }
}
