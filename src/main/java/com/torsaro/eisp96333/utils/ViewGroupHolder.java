/*
 * Alarm item holder that adds nothing to AlarmItemHolder's own behaviour.
 */
package com.torsaro.eisp96333.utils;

import android.view.ViewGroup;

class ViewGroupHolder extends AlarmItemHolder {

    public ViewGroupHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
