/*
 * Qualifier that tells the user id String apart from other String bindings.
 */
package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class UserId
