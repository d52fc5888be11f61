package com.lansadex.lib_base.adapter.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * [viewBinding] is null for header and empty rows. Adapters read it typed as `binding`.
 */
class BaseBindingHolder(itemView: View, val viewBinding: ViewBinding? = null) :
    RecyclerView.ViewHolder(itemView)
