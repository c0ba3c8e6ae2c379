/*
 * Shows one post's detail: a header from its own layout above a white list of comments, inside a
 * pull-to-refresh container, with a comment input. onCreate passes the launching intent to
 * initExtra and then builds the views once. onNewIntent also sends a later intent through
 * initExtra, but it does not rebuild the views. Tapping any comment row opens
 * DynamicCommentDetailActivity, whose header links back here.
 */
package com.quadania.ztas.ui.activity.infomation.dynamic

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.quadania.component.widget.refresh.PullRefreshLayout
import com.quadania.tw.activity.base.BaseActivity
import com.quadania.ztas.R
import com.quadania.ztas.ui.adapter.dynamic.DynamicDetailCommentAdapter
import com.quadania.ztas.ui.widget.common.HeaderLayout
import com.quadania.ztas.util.ui.EnableStateUtil
import com.quadania.ztas.util.ui.ToastUtil

class DynamicInfoActivity : BaseActivity() {
	//评论列表adapter
	private var mAdapter: DynamicDetailCommentAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_dynamic_info)
		initExtra(intent)
		initView()
	}

	private fun initExtra(intent: Intent?) {

	}

	private fun initView() {
		EnableStateUtil.proxy(findViewById<TextView>(R.id.mTvComment), findViewById<EditText>(R.id.mEtContent))
		findViewById<HeaderLayout>(R.id.common_actionbar)
				.title(R.string.trend_detail)
				.autoCancel(this)

		initPtrLayout()
		initRecycler()
		initHeader()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Only initExtra runs again here; the views, adapter and header from the first initView
		// stay as they were.
		initExtra(intent)
	}

	//初始化recycler
	private fun initRecycler() {
		mAdapter = DynamicDetailCommentAdapter(listOf("1", "2", "3", "4"))
		// The list is set to white, unlike the tinted container on the comment detail screen.
		findViewById<RecyclerView>(R.id.mRecyclerView).setBackgroundColor(Color.WHITE)
		findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
		findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
		// Every row opens the same screen; neither the position nor the item is passed on.
		mAdapter?.setOnItemClickListener { adapter, view, position ->
			startActivity(Intent(mContext, DynamicCommentDetailActivity::class.java))
		}
		// Child clicks are told apart by view id. Only the praise and comment ids show a toast,
		// and any other id is ignored.
		mAdapter?.setOnItemChildClickListener { adapter, view, position ->
			when (view.id) {
				R.id.mTvPraise -> ToastUtil.show("点赞")
				R.id.mTvComment -> ToastUtil.show("评论")
			}
		}
	}

	//初始化刷新器
	private fun initPtrLayout() {
		findViewById<PullRefreshLayout>(R.id.mPtrLayout).setPtrHandler(DynamicInfoPtrHandler(this))
	}

	// 加载最新一页数据
	internal fun loadLatestData() {

	}

	@SuppressLint("InflateParams")
	private fun initHeader() {
		// Inflated with a null parent, so the root's layout params are dropped; the lint
		// suppression covers this.
		val headerView = layoutInflater.inflate(R.layout.recycler_header_dynamic_detail, null)
		headerView.findViewById<View>(R.id.mViewPraise).setOnClickListener(PraiseClickListener)
		headerView.findViewById<View>(R.id.mTvCommentNumber).setOnClickListener(CommentNumberClickListener)
		// This needs mAdapter, so it must follow initRecycler, as initView orders it.
		mAdapter?.addHeaderView(headerView)
	}
}
