package com.quadania.ztas.ui.adapter.dynamic

// 动态详情的评论列表
class DynamicDetailCommentAdapter(data: List<String>) : BaseCommentAdapter(data)
