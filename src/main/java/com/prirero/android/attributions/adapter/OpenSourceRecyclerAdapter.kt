/*
 * Flattens the licences into one row per component and binds each row to the platform's two-line
 * list item. Taps go back to the listener with the component and its current adapter position.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/** The components of every licence, one row each (name, then licence); a tap opens the licence. */
class OpenSourceRecyclerAdapter(
    componentLicenses: List<ComponentLicense>,
    private val listener: OpenSourceAdapterListener
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.ComponentHolder>() {

    interface OpenSourceAdapterListener {
        fun onClick(component: Component, position: Int)
    }

    /**
     * Built once at construction, so later changes to the input list do not show. A component with
     * an empty licence name takes its parent's name. For example, a component with "" under "MIT"
     * shows and is looked up as "MIT", which the presenter's name match depends on.
     */
    private val components: List<Component> = componentLicenses.flatMap { license ->
        license.components.map { if (it.license.isEmpty()) it.copy(license = license.license) else it }
    }

    override fun getItemCount(): Int = components.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentHolder =
        ComponentHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ComponentHolder, position: Int) {
        val component = components[position]
        holder.title.text = component.name
        holder.subtitle.text = component.license
        // bindingAdapterPosition is read at tap time, so it reflects moves made since binding. It
        // can be RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener { listener.onClick(component, holder.bindingAdapterPosition) }
    }

    class ComponentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }
}
