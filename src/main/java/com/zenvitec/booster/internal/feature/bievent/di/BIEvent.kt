/*
 * Qualifier that separates the BI local event source from the unqualified LocalEventDataSource
 * binding.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BIEvent
