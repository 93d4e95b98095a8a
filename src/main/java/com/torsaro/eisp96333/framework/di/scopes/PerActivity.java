/*
 * Runtime-retained scope; a component carrying it keeps one instance per binding with this scope.
 */
package com.torsaro.eisp96333.framework.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention (RetentionPolicy.RUNTIME)
public @interface PerActivity {

}
