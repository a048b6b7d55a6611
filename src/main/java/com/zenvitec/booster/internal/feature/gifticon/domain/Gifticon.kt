package com.zenvitec.booster.internal.feature.gifticon.domain

/**
 * One gifticon of the user. date is already formatted for display. Gifticons sort by state
 * (Idle, Published, Used, Expired, Canceled), then by date.
 */
internal data class Gifticon(
    val id: String,
    val tagText: String,
    val title: String,
    val date: String,
    val state: State,
) : Comparable<Gifticon> {

    sealed class State(internal val order: Int) {
        object Idle : State(0)
        data class Published(val imageUrl: String) : State(1)
        object Used : State(2)
        object Expired : State(3)
        object Canceled : State(4)
    }

    override fun compareTo(other: Gifticon): Int {
        return compareValuesBy(this, other, { it.state.order }, { it.date })
    }
}
