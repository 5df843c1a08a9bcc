/*
 * Holds one onboarding page's title, description and image resource id, and implements Parcelable
 * by hand so pages can be passed in an Intent or Bundle.
 */
package com.lanbenix.languagepicker.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingItem(
    var title: String,
    var description: String,
    var screenImg: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(screenImg)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingItem> {
            // Reads must follow the order writeToParcel used: title, then description, then
            // screenImg.
            override fun createFromParcel(parcel: Parcel): OnboardingItem = OnboardingItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<OnboardingItem?> = arrayOfNulls(size)
        }
    }
}
