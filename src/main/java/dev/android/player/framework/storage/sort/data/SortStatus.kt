/*
 * A sort key paired with an integer order that can cross process or component boundaries as a
 * Parcelable; CREATOR rebuilds it from a Parcel.
 */
package dev.android.player.framework.storage.sort.data

import android.os.Parcel
import android.os.Parcelable

class SortStatus(@JvmField var key: String, @JvmField var order: Int) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Key goes first, then order, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(this.key)
        out.writeInt(this.order)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortStatus?> = SortStatusCreator()
    }

    class SortStatusCreator : Parcelable.Creator<SortStatus?> {
        override fun createFromParcel(parcel: Parcel): SortStatus? {
            // The !! throws if a null string was read where the key should be.
            return SortStatus(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SortStatus?>? {
            return arrayOfNulls(size)
        }
    }
}
