package com.lanbenix.billing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.billing.R

/**
 * Shows the paywall's feature list.
 */
class PlanItemAdapter : RecyclerView.Adapter<PlanItemAdapter.ViewHolder>() {

    private var items: List<PurchaseFeature> = emptyList()

    fun setItems(list: List<PurchaseFeature>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bl_item_plan, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.text.setText(item.text)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivPlanIcon)!!
        val text: TextView = view.findViewById(R.id.tvPlanText)!!
    }
}
