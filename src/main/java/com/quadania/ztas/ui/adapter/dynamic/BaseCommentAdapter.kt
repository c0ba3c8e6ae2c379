/*
 * Feeds a RecyclerView the header views first, then one inflated comment row per string. Each
 * header gets its own view type, and its View is used as is; all comment rows share type 0. The
 * click callbacks sit in nullable fields and are read at click time, so listeners set after the
 * rows exist still fire.
 */
package com.quadania.ztas.ui.adapter.dynamic

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quadania.ztas.R

/**
 * Comment rows (recycler_item_comment_info) below optional header views; positions given to the
 * listeners count rows only.
 */
open class BaseCommentAdapter(private val data: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private val headers = mutableListOf<View>()
	private var itemClick: ((BaseCommentAdapter, View, Int) -> Unit)? = null
	private var itemChildClick: ((BaseCommentAdapter, View, Int) -> Unit)? = null

	fun addHeaderView(view: View) {
		if (view.layoutParams == null) {
			view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		headers.add(view)
		// The new header goes at the end of the header block, and that index is also its adapter
		// position; every comment row below moves down one place.
		notifyItemInserted(headers.size - 1)
	}

	fun setOnItemClickListener(listener: (BaseCommentAdapter, View, Int) -> Unit) {
		itemClick = listener
	}

	fun setOnItemChildClickListener(listener: (BaseCommentAdapter, View, Int) -> Unit) {
		itemChildClick = listener
	}

	override fun getItemCount() = headers.size + data.size

	/**
	 * With two headers, positions 0 and 1 get types 1 and 2 and every later position gets type 0;
	 * the type minus one indexes headers.
	 */
	override fun getItemViewType(position: Int) = if (position < headers.size) position + 1 else 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The header View itself becomes the holder's itemView; headers are not inflated or bound.
		if (viewType > 0) return object : RecyclerView.ViewHolder(headers[viewType - 1]) {}
		val holder = object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
				.inflate(R.layout.recycler_item_comment_info, parent, false)) {}
		// Read when the click happens, from the holder's current adapter position. With one
		// header, adapter position 3 is row 2. A holder no longer in the adapter reports -1 and so
		// gives -2.
		val row = { holder.adapterPosition - headers.size }
		holder.itemView.setOnClickListener { v -> itemClick?.invoke(this, v, row()) }
		for (id in intArrayOf(R.id.mTvPraise, R.id.mTvComment)) {
			// mTvPraise and mTvComment share the child-click callback; the view passed to it tells
			// which one was tapped.
			holder.itemView.findViewById<View>(id).setOnClickListener { v -> itemChildClick?.invoke(this, v, row()) }
		}
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (position >= headers.size) {
			holder.itemView.findViewById<TextView>(R.id.mTvContent).text = data[position - headers.size]
		}
	}
}
