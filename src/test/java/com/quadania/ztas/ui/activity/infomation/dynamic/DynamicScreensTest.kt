/*
 * Robolectric tests for the dynamic detail and comment detail screens. checkScreen checks the
 * pattern the two screens share: a title, five list rows, a send button enabled by input, and
 * pull-to-refresh. Row 0 is the header item and row 1 the first entry. Clicks on their controls
 * are checked through the toast they show or the activity they start.
 */
package com.quadania.ztas.ui.activity.infomation.dynamic

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quadania.component.widget.refresh.PullRefreshLayout
import com.quadania.ztas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DynamicScreensTest {
	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	private fun row(a: Activity, position: Int): View {
		// Idles first so the RecyclerView has laid out and bound the row; the !! fails if that
		// position has no view holder.
		idle()
		return a.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
	}

	private fun toastOnClick(v: View, id: Int): String {
		v.findViewById<View>(id).performClick()
		return ShadowToast.getTextOfLatestToast()
	}

	private fun checkScreen(a: Activity, title: Int, button: String) {
		assertEquals(a.getString(title), a.findViewById<TextView>(R.id.header_title).text.toString())
		assertEquals(5, a.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
		val send = a.findViewById<TextView>(R.id.mTvComment)
		assertEquals(button, send.text.toString())
		assertFalse(send.isEnabled)
		// Any non-empty text enables the send button.
		a.findViewById<EditText>(R.id.mEtContent).setText("好")
		assertTrue(send.isEnabled)
		val ptr = a.findViewById<PullRefreshLayout>(R.id.mPtrLayout)
		ptr.autoRefresh()
		assertTrue(ptr.isRefreshing)
		// The header's scroller re-posts itself at the same instant, so the clock is stepped by hand.
		repeat(300) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10))
			shadowOf(Looper.getMainLooper()).runOneTask()
		}
		assertFalse(ptr.isRefreshing)
	}

	@Test
	fun dynamicDetail() {
		val a = Robolectric.setupActivity(DynamicInfoActivity::class.java)
		checkScreen(a, R.string.trend_detail, "评论")
		val first = row(a, 1)
		assertEquals("1", first.findViewById<TextView>(R.id.mTvContent).text.toString())
		assertEquals("点赞", toastOnClick(first, R.id.mTvPraise))
		assertEquals("评论", toastOnClick(first, R.id.mTvComment))
		// On the header row, the praise and comment-count controls give the same toasts as the
		// entry's buttons.
		assertEquals("点赞", toastOnClick(row(a, 0), R.id.mViewPraise))
		assertEquals("评论", toastOnClick(row(a, 0), R.id.mTvCommentNumber))
		first.performClick()
		// Tapping the entry row opens its comment detail.
		assertEquals(DynamicCommentDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
	}

	@Test
	fun commentDetail() {
		val a = Robolectric.setupActivity(DynamicCommentDetailActivity::class.java)
		checkScreen(a, R.string.comment_detail, "回复")
		assertEquals("1", row(a, 1).findViewById<TextView>(R.id.mTvContent).text.toString())
		val header = row(a, 0)
		assertEquals("回复", toastOnClick(header, R.id.mTvComment))
		assertEquals("点赞", toastOnClick(header, R.id.mTvPraise))
		// The header's link leads back to the dynamic detail screen.
		header.findViewById<View>(R.id.mTvGoDynamic).performClick()
		assertEquals(DynamicInfoActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
	}
}
