/*
 * Holds an in-app message's campaign id and image URL, and implements Parcelable by hand so it can
 * be passed in a Bundle or Intent.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.os.Parcel
import android.os.Parcelable

data class InAppMessage(
    val campaignId: String,
    val imageUrl: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignId)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InAppMessage> {
        /**
         * Fields are read in the same order writeToParcel wrote them; a null string fails the
         * non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): InAppMessage {
            return InAppMessage(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InAppMessage?> {
            return arrayOfNulls(size)
        }
    }
}
