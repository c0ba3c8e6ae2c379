/*
 * Shows the detail of one comment: the comment itself as a header above a RecyclerView of replies,
 * inside a pull-to-refresh container, with a reply input below. It reuses the same layout as
 * DynamicInfoActivity and then changes a few views. onCreate sets that layout before initView,
 * because every step looks views up in it. initHeader must run after initRecycler: the header is
 * attached through mAdapter, which stays null until the adapter exists. The header's link opens
 * DynamicInfoActivity.
 */
package com.quadania.ztas.ui.activity.infomation.dynamic

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quadania.component.widget.refresh.PullRefreshLayout
import com.quadania.tw.activity.base.BaseActivity
import com.quadania.ztas.R
import com.quadania.ztas.ui.adapter.dynamic.CommentDetailAdapter
import com.quadania.ztas.ui.widget.common.HeaderLayout
import com.quadania.ztas.util.ui.EnableStateUtil

class DynamicCommentDetailActivity : BaseActivity() {
	//评论列表adapter
	private var mAdapter: CommentDetailAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_dynamic_info)
		initView()
	}

	private fun initView() {
		EnableStateUtil.proxy(findViewById<TextView>(R.id.mTvComment), findViewById<EditText>(R.id.mEtContent))
		findViewById<HeaderLayout>(R.id.common_actionbar)
				.title(R.string.comment_detail)
				.autoCancel(this)
		// Tints the container, which the shared layout leaves plain on the post screen.
		findViewById<RelativeLayout>(R.id.mContainer).setBackgroundColor(resources.getColor(R.color.execution_title_bg))

		// The shared layout is adjusted for replying here: the op image is hidden, the mask is
		// shown and the send label reads as reply.
		findViewById<ImageView>(R.id.mOpImage).visibility = View.GONE
		findViewById<ImageView>(R.id.mOpMaskView).visibility = View.VISIBLE
		findViewById<TextView>(R.id.mTvComment).text = getString(R.string.reply)

		initPtrLayout()
		initRecycler()
		initHeader()
	}

	//初始化recycler
	private fun initRecycler() {
		// Built from a fixed four-element list, so the list shows four rows below the header.
		mAdapter = CommentDetailAdapter(listOf("1", "2", "3", "4"))
		findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
		findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
	}

	//初始化刷新器
	private fun initPtrLayout() {
		findViewById<PullRefreshLayout>(R.id.mPtrLayout).setPtrHandler(CommentDetailPtrHandler(this))
	}

	// 加载最新一页数据
	internal fun loadLatestData() {

	}

	@SuppressLint("InflateParams")
	private fun initHeader() {
		// Inflating with a null parent means the root's XML layout params are not applied, which
		// is why the lint warning is suppressed.
		val headerView = layoutInflater.inflate(R.layout.recycler_item_comment_info, null)
		// White keeps the header visually separate from the tinted container set in initView.
		headerView.setBackgroundColor(headerView.resources.getColor(android.R.color.white))
		headerView.findViewById<View>(R.id.mTvGoDynamic).apply {
			visibility = View.VISIBLE
			setOnClickListener {
				// Opens the post screen without extras, so it gets nothing to tell it which post
				// to show.
				startActivity(Intent(mContext, DynamicInfoActivity::class.java))
			}
		}

		headerView.findViewById<View>(R.id.mIvPic).visibility = View.VISIBLE
		headerView.findViewById<View>(R.id.mTvComment).apply {
			visibility = View.VISIBLE
			setOnClickListener(CommentReplyClickListener)
		}

		headerView.findViewById<View>(R.id.mTvPraise).apply {
			visibility = View.VISIBLE
			setOnClickListener(CommentPraiseClickListener)
		}

		// The divider is hidden on this standalone header.
		headerView.findViewById<View>(R.id.mDividerView).visibility = View.GONE

		// Does nothing if mAdapter is still null, so this depends on initRecycler having run
		// first.
		mAdapter?.addHeaderView(headerView)
	}
}
