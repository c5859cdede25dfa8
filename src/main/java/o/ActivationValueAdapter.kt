/*
 * Shows a list of ActivationInfo.Value entries in a spinner, with each entry's text passed through
 * TextFormatter.format. getView builds the closed spinner row and getDropDownView builds each row
 * of the open list. Both inflate a new platform layout through the host fragment's inflater.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment as ActivationHost

import com.prirero.android.models.ActivationInfo

class ActivationValueAdapter(
    private val host: ActivationHost,
    val values: List<ActivationInfo.Value>,
) : BaseAdapter() {

    override fun getCount(): Int {
        return values.size
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val inflater: LayoutInflater = host.layoutInflater
        // attachToRoot is false because the spinner attaches the returned row itself.
        val row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        val text = row.findViewById<TextView>(android.R.id.text1)
        text.text = TextFormatter.format(values[position].text)
        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = host.layoutInflater
        val row = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        val text = row.findViewById<TextView>(android.R.id.text1)
        text.text = TextFormatter.format(values[position].text)
        return row
    }

    /**
     * Returns the raw ActivationInfo.Value, so a selection listener can cast it back.
     */
    override fun getItem(position: Int): Any {
        return values[position]
    }

    /**
     * The id is just the position, so position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
