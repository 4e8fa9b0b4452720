/*
 * Rebuilds BridgeExtras from a parcel by reading only the bridge id and leaving the loader null,
 * so CASBridge resolves it through BridgeUtils.bridgeLoaders.
 */
package com.velvovik.adapters.google.core

import android.os.Parcel
import android.os.Parcelable

class BridgeParcelCreator : Parcelable.Creator<BridgeExtras> {
    override fun createFromParcel(parcel: Parcel): BridgeExtras {
        return BridgeExtras(parcel.readInt(), null)
    }

    override fun newArray(size: Int): Array<BridgeExtras?> {
        return arrayOfNulls(size)
    }
}
