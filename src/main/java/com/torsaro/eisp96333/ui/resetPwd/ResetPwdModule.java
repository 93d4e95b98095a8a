/*
 * Supplies the View2 instance given to its constructor, so the presenter gets the activity that
 * built the component.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetPwdModule {

    private final ResetPwdContract.View2 view;

    public ResetPwdModule(ResetPwdContract.View2 view) {
        this.view = view;
    }

    @Provides
    ResetPwdContract.View2 provideView() {
        return view;
    }
}
