/*
 * An empty Dagger module; it contributes no bindings to any component.
 */
package com.torsaro.eisp96333.framework.di.modules;

import dagger.Module;

@Module
public class ActivityModule {
}
