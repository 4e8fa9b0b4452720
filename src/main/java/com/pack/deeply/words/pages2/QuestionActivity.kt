/*
 * Shows eleven fixed pairs of strings from string resources in a vertical RecyclerView. initData
 * builds the list and hands it to a QuestionAdapter before giving the view a layout manager, and
 * setListeners only wires the back button to close the screen.
 */
package com.pack.deeply.words.pages2

import adapter.QuestionAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.QuestionBinding
import util.onClick

class QuestionActivity : BaseActivity<QuestionBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun inflateBinding() = QuestionBinding.inflate(layoutInflater)
    override fun initData() {
        // Within each pair, the first string comes from the resource id one above the second. The
        // last two pairs use lower ids than the other nine, so the list order is not id order.
        val pairs =
            arrayListOf(
                Pair(
                    getString(2131951810),
                    getString(2131951809)
                ),
                Pair(
                    getString(2131951812),
                    getString(2131951811)
                ),
                Pair(
                    getString(2131951814),
                    getString(2131951813)
                ),
                Pair(
                    getString(2131951816),
                    getString(2131951815)
                ),
                Pair(
                    getString(2131951818),
                    getString(2131951817)
                ),
                Pair(
                    getString(2131951820),
                    getString(2131951819)
                ),
                Pair(
                    getString(2131951822),
                    getString(2131951821)
                ),
                Pair(
                    getString(2131951824),
                    getString(2131951823)
                ),
                Pair(
                    getString(2131951826),
                    getString(2131951825)
                ),
                Pair(
                    getString(2131951806),
                    getString(2131951805)
                ),
                Pair(
                    getString(2131951808),
                    getString(2131951807)
                )
            )
        // The items are assigned inside apply, so the adapter holds the full list before it is
        // attached. If binding is null, this step and the layout manager step do nothing.
        binding?.questionList?.apply {
            adapter = QuestionAdapter().apply {
                items = pairs
            }
        }
        // A RecyclerView lays out no rows until it has a layout manager. This one is vertical and
        // not reversed, so the first pair is at the top.
        binding?.questionList?.layoutManager =LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun setListeners(savedInstanceState: Bundle?) {
        binding?.backButton?.onClick {
            finish()
        }
    }
}
