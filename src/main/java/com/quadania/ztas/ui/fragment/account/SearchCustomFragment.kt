/*
 * The fragment's whole view is a single-line EditText with the search hint, built in code with no
 * layout file; newInstance takes no arguments and only constructs the fragment.
 */
package com.quadania.ztas.ui.fragment.account

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.quadania.ztas.R

/** 搜索客户: the search box of SearchCustomActivity. */
class SearchCustomFragment : Fragment() {
	companion object {
		fun newInstance() = SearchCustomFragment()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			EditText(inflater.context).apply {
				setHint(R.string.search)
				setSingleLine()
			}
}
