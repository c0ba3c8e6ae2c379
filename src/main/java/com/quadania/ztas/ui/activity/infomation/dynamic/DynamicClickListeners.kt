/*
 * Four stateless singleton click listeners for the dynamic-detail and comment-detail headers. Each
 * one only shows a toast with a fixed word and ignores the clicked view.
 */
package com.quadania.ztas.ui.activity.infomation.dynamic

import android.view.View

import com.quadania.ztas.util.ui.ToastUtil

// 动态详情头部：点赞
object PraiseClickListener : View.OnClickListener {
	override fun onClick(v: View) = ToastUtil.show("点赞")
}

// 动态详情头部：评论数
object CommentNumberClickListener : View.OnClickListener {
	override fun onClick(v: View) = ToastUtil.show("评论")
}

// 评论详情头部：回复
object CommentReplyClickListener : View.OnClickListener {
	override fun onClick(v: View) = ToastUtil.show("回复")
}

// 评论详情头部：点赞
object CommentPraiseClickListener : View.OnClickListener {
	override fun onClick(v: View) = ToastUtil.show("点赞")
}
