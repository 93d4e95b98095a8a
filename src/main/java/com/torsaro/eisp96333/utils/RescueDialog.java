/*
 * Shows a titled list picker built from its arguments. newInstance stores a Bundle whose list,
 * title and type entries the dialog reads. A tap hands the chosen text and the type back to the
 * host activity, then closes the dialog.
 */
package com.torsaro.eisp96333.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class RescueDialog extends DialogFragment {

    private RescueListener listener;

    public interface RescueListener {
        void onRescueSelected(String rescue, int type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArray("list");
        // The host activity must implement RescueListener, or this cast throws ClassCastException
        // when the dialog is created.
        listener = (RescueListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onRescueSelected(items[which], getArguments().getInt("type"));
                dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        return builder.create();
    }

    public static RescueDialog newInstance(Bundle args) {
        RescueDialog dialog = new RescueDialog();
        dialog.setArguments(args);
        return dialog;
    }

}
