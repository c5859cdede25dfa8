/*
 * Serialises a NetworkInfo into a string by filling the AudioAttributesCompatParcelizer entries of
 * a dataSetChanged object and calling toString on the result of its
 * AudioAttributesImplApi26Parcelizer call. Each field value is passed through canScroll before it
 * is stored.
 */
package o

import com.datadog.android.core.model.NetworkInfo

public class onBindDialogView : `MultiSelectListPreference$SavedState` {
    override fun AudioAttributesCompatParcelizer(obj: Any): String {
        // The cast throws ClassCastException for any object that is not a NetworkInfo.
        val networkInfo = obj as NetworkInfo
        val dataSetChange = dataSetChanged()
        // connectivity is always written. Every entry below is added only when its field is
        // non-null, so absent fields leave no key in the output.
        dataSetChange.AudioAttributesCompatParcelizer.put("connectivity", canScroll(networkInfo.RemoteActionCompatParcelizer.`MediaBrowserCompat$MediaItem`))
        val carrierName = networkInfo.AudioAttributesCompatParcelizer
        if (carrierName != null) {
            dataSetChange.AudioAttributesCompatParcelizer.put("carrier_name", canScroll(carrierName))
        }
        val carrierId = networkInfo.IconCompatParcelizer
        if (carrierId != null) {
            dataSetChange.AudioAttributesCompatParcelizer.put("carrier_id", canScroll(carrierId))
        }
        val unnamedValue = networkInfo.AudioAttributesImplApi26Parcelizer
        if (unnamedValue != null) {
            // This value and the next one are both written under the same key.
            dataSetChange.AudioAttributesCompatParcelizer.put("", canScroll(unnamedValue))
        }
        val secondUnnamedValue = networkInfo.AudioAttributesImplApi21Parcelizer
        if (secondUnnamedValue != null) {
            dataSetChange.AudioAttributesCompatParcelizer.put("", canScroll(secondUnnamedValue))
        }
        val strength = networkInfo.`MediaBrowserCompat$CustomActionResultReceiver`
        if (strength != null) {
            dataSetChange.AudioAttributesCompatParcelizer.put("strength", canScroll(strength))
        }
        val cellularTechnology = networkInfo.read
        if (cellularTechnology != null) {
            dataSetChange.AudioAttributesCompatParcelizer.put("cellular_technology", canScroll(cellularTechnology))
        }
        return dataSetChange.AudioAttributesImplApi26Parcelizer().toString()
    }
}
