/*
 * Declares the activity-scoped injector for the trapped list, combining TrappedListModule with
 * ApplicationComponent. Its single method fills a TrappedListActivity's injected fields.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {TrappedListModule.class})
public interface TrappedListComponent {
    void inject(TrappedListActivity activity);
}
