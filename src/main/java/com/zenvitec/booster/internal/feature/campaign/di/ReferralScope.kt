/*
 * Runtime-retained Dagger scope for the referral screen's component, caching scoped bindings per
 * component instance.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ReferralScope
