/*
 * Shows the user's gifts in a list and lets them enter a code to add a new one. onCreateView
 * injects the presenter and reads the isFromResa flag. onViewCreated then sets up the list and the
 * code field, and attaches the presenter last. The presenter loads gifts and calls back into the
 * MyGiftsView methods here. Clicking a row and adding a gift both open GiftDetailsActivity, with
 * the flag passed along.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_my_gifts.*

class MyGiftsFragment : BaseFragment(), GiftsAdapter.Listener, MyGiftsView {

    @Inject
    internal lateinit var presenter: MyGiftsPresenter
    private val giftsAdapter = GiftsAdapter()
    // Read from the arguments in onCreateView and only passed on to the details screen; it stays
    // false when the fragment was built without arguments.
    private var isFromResa: Boolean = false

    // --- Fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        giftsAdapter.listener = this
        // Injection must happen here, before onViewCreated calls presenter.attachView, or reading
        // the lateinit presenter would throw.
        activityComponent.inject(this)
        arguments?.let { isFromResa = it.getBoolean(PARAM_ISFROMRESA, false) }
        return inflater.inflate(R.layout.fragment_my_gifts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recycler view
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = giftsAdapter
            val itemDecoration = SimpleDividerItemDecoration(requireActivity())
            addItemDecoration(itemDecoration)
        }

        // Add code
        buttonAddCode.isEnabled = false
        buttonAddCode.setOnClickListener {
            presenter.addCode(editTextCode.editText.text.toString())
        }
        // The add button starts disabled, and this watcher switches it as the code is typed.
        editTextCode.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enabled only from three characters on: "AB" keeps it off, "ABC" turns it on.
                buttonAddCode.isEnabled = s.length > 2
            }
        })

        // Presenter
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated, so a recreated view attaches again and triggers
        // a fresh load.
        presenter.detachView()
        super.onDestroyView()
    }


    // --- MyGiftsView implementation

    override fun showItems(items: List<Gift>) {
        giftsAdapter.setItems(items)
    }

    // Switches between the list and the empty view; exactly one of the two is visible after each
    // call.
    override fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    override fun onItemClicked(gift: Gift) {
        showGiftDetails(gift, false)
    }

    override fun showGiftAdded(gift: Gift) {
        showGiftDetails(gift, true)
    }

    /**
     * Opens the gift details screen.
     */
    private fun showGiftDetails(gift: Gift, newAdded: Boolean) {
        // The result is requested with REQUEST_SEE_GIFT_DETAILS; newAdded is true only when this
        // is called from showGiftAdded.
        startActivityForResult(GiftDetailsActivity.getStartIntent(requireContext(), gift, newAdded, isFromResa),
                REQUEST_SEE_GIFT_DETAILS)
    }

    override fun showApiError(error: IdError) {
        if (error.slug != null) {
            // Known slugs map to this screen's own messages; any other non-null slug is passed to
            // the base handling.
            when (error.slug) {
                "giftAlreadyUsed" -> showError(R.string.serviceplus_offers_add_code_used_error)
                "giftCodeError" -> showError(R.string.serviceplus_offers_add_code_bad_error)
                else -> super.showApiError(error)
            }
        }
    }

    companion object {
        private const val REQUEST_SEE_GIFT_DETAILS = 88
        private const val PARAM_ISFROMRESA = "PARAM_ISFROMRESA"
        @JvmStatic
        fun newInstance(isFromResa: Boolean): MyGiftsFragment {
            val fragment = MyGiftsFragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_ISFROMRESA, isFromResa)
            fragment.arguments = bundle
            return fragment
        }
    }
}
