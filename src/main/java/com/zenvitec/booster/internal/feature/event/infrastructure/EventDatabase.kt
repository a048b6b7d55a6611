package com.zenvitec.booster.internal.feature.event.infrastructure

/**
 * What LocalEventDataSource needs from a Room database: the event DAO.
 */
internal interface EventDatabase {
    fun eventDao(): EventDao
}
