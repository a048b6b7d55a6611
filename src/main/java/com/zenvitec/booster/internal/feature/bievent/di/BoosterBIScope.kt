/*
 * Runtime-retained Dagger scope for BI bindings; each scoped binding is built once per component
 * instance.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BoosterBIScope
