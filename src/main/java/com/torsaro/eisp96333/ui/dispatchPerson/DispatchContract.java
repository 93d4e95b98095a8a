/*
 * Defines what the dispatch presenter may ask of its screen: closing it, setting three button
 * flags and handing out the hosting Activity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.app.Activity;

import com.torsaro.eisp96333.base.ContextProvider;

public interface DispatchContract {

	interface View2 extends ContextProvider<Object> {

		void close();

		void setButtonState(boolean containsMap,
				boolean containsList,
				boolean containsSend);

		Activity getActivity();
	}
}
