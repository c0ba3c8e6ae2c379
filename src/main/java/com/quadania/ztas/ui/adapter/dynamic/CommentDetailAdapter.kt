package com.quadania.ztas.ui.adapter.dynamic

// 评论详情的回复列表
class CommentDetailAdapter(data: List<String>) : BaseCommentAdapter(data)
