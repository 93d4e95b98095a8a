/*
 * Holds the screen given at construction and offers it as the DispatchContract.View2 binding,
 * returning that same instance every time.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class DispatchModule {
	private final DispatchContract.View2 view;

	@Inject
	public DispatchModule(DispatchContract.View2 view) {
		this.view = view;
	}

	@Provides
	DispatchContract.View2 provideView() {
		return view;
	}
}
