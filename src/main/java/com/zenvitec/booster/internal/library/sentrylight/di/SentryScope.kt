/*
 * A javax.inject scope annotation, kept at runtime retention, visible only inside this module.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SentryScope
