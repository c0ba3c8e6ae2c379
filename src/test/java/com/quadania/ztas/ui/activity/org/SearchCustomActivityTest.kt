/*
 * Robolectric tests for the search screen when the account is a customer manager. In the default
 * configuration the screen stays open with its title and a SearchCustomFragment; under the land
 * qualifier it finishes during setup.
 */
package com.quadania.ztas.ui.activity.org

import android.os.Looper
import android.widget.TextView
import com.quadania.ztas.R
import com.quadania.ztas.ui.fragment.account.SearchCustomFragment
import com.sht.chat.socket.manager.account.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchCustomActivityTest {
	@Test
	fun searchScreen() {
		// AccountManager is a shared singleton, so each test sets the flag itself.
		AccountManager.getInst().setCustomerManager(true)
		val a = Robolectric.setupActivity(SearchCustomActivity::class.java)
		// Idling lets posted work, such as fragment commits, run before the checks.
		shadowOf(Looper.getMainLooper()).idle()
		assertFalse(a.isFinishing)
		assertEquals("搜索", a.findViewById<TextView>(R.id.header_title).text.toString())
		assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragment_container) is SearchCustomFragment)
	}

	@Test
	@Config(qualifiers = "land")
	fun customerManagerInLandscapeFinishes() {
		AccountManager.getInst().setCustomerManager(true)
		assertTrue(Robolectric.setupActivity(SearchCustomActivity::class.java).isFinishing)
	}
}
