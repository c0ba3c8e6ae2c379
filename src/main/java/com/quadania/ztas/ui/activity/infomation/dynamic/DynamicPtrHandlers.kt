package com.quadania.ztas.ui.activity.infomation.dynamic

import android.view.View

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/** A pull, once the content is at its top, loads the latest page and ends the refresh. */
abstract class LatestDataPtrHandler(private val loadLatestData: () -> Unit) : PtrHandler {
	override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View) =
			PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)

	override fun onRefreshBegin(frame: PtrFrameLayout) {
		loadLatestData()
		frame.refreshComplete()
	}
}

class DynamicInfoPtrHandler(activity: DynamicInfoActivity) : LatestDataPtrHandler(activity::loadLatestData)

class CommentDetailPtrHandler(activity: DynamicCommentDetailActivity) : LatestDataPtrHandler(activity::loadLatestData)
