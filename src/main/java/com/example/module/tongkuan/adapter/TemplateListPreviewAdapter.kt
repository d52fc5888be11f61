/*
 * Shows one page per template, loading its cover and wiring its make button to a listener that
 * receives the position and the template.
 */
package com.example.module.tongkuan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.databinding.ItemTemplatePreviewBinding
import com.lansadex.lib_base.utils.ImageLoadManager

/** The preview's pages: one template's cover each, with its "make the same" button. */
class TemplateListPreviewAdapter(private val context: Context, private val list: List<TemplateInfoEntity>) :
    RecyclerView.Adapter<TemplateListPreviewAdapter.Holder>() {
    class Holder(val binding: ItemTemplatePreviewBinding) : RecyclerView.ViewHolder(binding.root)

    private var onListClickListener: ((position: Int, data: TemplateInfoEntity) -> Unit)? = null

    fun setOnListClickListener(listener: (position: Int, data: TemplateInfoEntity) -> Unit) {
        onListClickListener = listener
    }

    override fun getItemCount() = list.size

    /**
     * Inflated with the adapter's context and left unattached, since the RecyclerView adds the
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTemplatePreviewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = list[position]
        ImageLoadManager.loadForImageView(holder.binding.ivCover, data.json_data?.serverData?.cover)
        holder.binding.tvMake.setOnClickListener {
            // The listener is read at click time, so one set later still fires. The position is
            // also read at click time, while data is the item captured at bind.
            onListClickListener?.invoke(holder.bindingAdapterPosition, data)
        }
    }
}
