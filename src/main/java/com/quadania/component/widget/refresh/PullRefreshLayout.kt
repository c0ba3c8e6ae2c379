package com.quadania.component.widget.refresh

import android.content.Context
import android.util.AttributeSet

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

/** A pull-to-refresh frame (ultra-ptr) with the library's classic header above its one content view. */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
		PtrClassicFrameLayout(context, attrs)
