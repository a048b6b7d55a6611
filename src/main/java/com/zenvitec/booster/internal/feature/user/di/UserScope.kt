/*
 * Dagger scope: a binding marked with it lives once per component that carries this scope.
 */
package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class UserScope
