/*
 * Shows the user's bank account and saved credit cards, and lets them add either one or delete a
 * card. The presenter is injected in onCreateView and attached in onViewCreated, which starts the
 * first loads. It is detached in onDestroyView. The presenter answers through showBankAccount and
 * showCreditCards. Adding runs in separate activities and deleting goes through a confirmation
 * dialog; both report back through onActivityResult, where the request code picks the follow-up.
 */
package com.velnolor.idvroom.ui.payments.bankdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.ClickableString
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.payments.PaymentsActivity
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity

import javax.inject.Inject

import org.parceler.Parcels

class BankDataFragment : BaseFragment(), BankDataView, CreditCardAdapter.Listener{

    companion object {

        /**
         * Request codes 3, 4 and 5 must stay distinct, because onActivityResult tells the
         * add-card, add-account and delete-card results apart only by this value.
         */
        private const val REQUEST_ADD_CREDITCARD = 3

        private const val REQUEST_ADD_BANKACCOUNT = 4

        private const val REQUEST_DELETE_CREDITCARD = 5

        /**
         * @return A new instance of fragment.
         */
        @JvmStatic
        fun newInstance() = BankDataFragment()
    }

    /**
     * Set by activityComponent.inject in onCreateView; since it is lateinit, any use before that
     * call throws.
     */
    @Inject
    internal lateinit var presenter: BankDataPresenter

    private val creditCardAdapter: CreditCardAdapter = CreditCardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bank_data, container, false)
        activityComponent.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching starts both loads at once; their results are posted to the main thread, so
        // they arrive after the list and buttons below are set up.
        presenter.attachView(this)

        view.findViewById<TextView>(R.id.addEditHelpTextView).run{
            val url = getString(R.string.site_url)
            val uri = "https://www.idvroom.com"
            val strAction = getString(R.string.user_payments_bankdata_help, url)
            // The site URL is formatted into the help string and passed to ClickableString.
            // LinkMovementMethod is what lets clickable spans in a TextView respond to taps.
            text = ClickableString(requireActivity(), strAction, url, uri)
            movementMethod = LinkMovementMethod.getInstance()
        }

        creditCardAdapter.listener = this

        view.findViewById<RecyclerView>(R.id.creditCardsRecyclerView).apply {
            adapter = creditCardAdapter
            layoutManager = LinearLayoutManager(this@BankDataFragment.activity)
        }

        view.findViewById<Button>(R.id.buttonAddCreditCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivityForResult(AddCreditCardActivity.getStartIntent(requireContext()), REQUEST_ADD_CREDITCARD)
            }

        })

        view.findViewById<Button>(R.id.buttonAddBankAccount).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivityForResult(AddBankAccountActivity.getStartIntent(requireContext()), REQUEST_ADD_BANKACCOUNT)
            }

        })
    }

    /**
     * Method called when the user need to refresh the billingData
     */
    fun refreshView(){
        // Reloads both sections; each call shows progress and then replaces its own section when
        // data arrives.
        presenter.getBankAccount()
        presenter.getCreditCards()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK outcomes are handled, so a cancelled add or delete matches no branch and
        // changes nothing. Example: AddBankAccountActivity returns RESULT_OK, so the RIB success
        // message shows and the account is fetched again.
        when {
            requestCode == REQUEST_ADD_CREDITCARD && resultCode == Activity.RESULT_OK -> {
                showSuccess(R.string.user_payments_bankdata_creditcard_message_success)
                presenter.getCreditCards()
            }
            requestCode == REQUEST_ADD_BANKACCOUNT && resultCode == Activity.RESULT_OK -> {
                showSuccess(R.string.user_payments_bankdata_rib_message_success)
                presenter.getBankAccount()
            }
            // The dialog returns the card wrapped by Parceler under PARAM_CREDIT_CARD. It is
            // unwrapped here and passed to the presenter, which deletes it and reloads the list.
            requestCode == REQUEST_DELETE_CREDITCARD && resultCode == Activity.RESULT_OK && intent != null -> presenter.deleteCreditCard(Parcels.unwrap<CreditCard>(intent.getParcelableExtra(RemoveCreditCardDialog.PARAM_CREDIT_CARD)))
        }
    }

/* --------------------------------------------------------------------------------------------
                        CREDITCARD ADAPTER LISTENER
-------------------------------------------------------------------------------------------- */


    override fun onDeleteCreditCardClicked(creditCard: CreditCard) {
        // The dialog targets this fragment with REQUEST_DELETE_CREDITCARD, so the user's
        // confirmation arrives in onActivityResult instead of deleting here.
        val dialog = RemoveCreditCardDialog.newInstance(creditCard)
                .setTarget(this, REQUEST_DELETE_CREDITCARD)
        dialog.show(requireFragmentManager())
    }

    override fun showCreditCards(creditCards: List<CreditCard>?) {
        // A null list and an empty list both hide the RecyclerView, and the adapter is left
        // untouched. Example: deleting the only card reloads an empty list, and the list goes
        // GONE.
        if(creditCards == null || creditCards.isEmpty()){
            view!!.findViewById<RecyclerView>(R.id.creditCardsRecyclerView).visibility = View.GONE
        } else {
            creditCardAdapter.setCreditCards(creditCards)
            view!!.findViewById<RecyclerView>(R.id.creditCardsRecyclerView).visibility = View.VISIBLE
        }
    }
/* --------------------------------------------------------------------------------------------
                        BANK_DATA VIEW
-------------------------------------------------------------------------------------------- */

    override fun showBankAccount(account: BankAccount?) {
        //Manager the display of the layout
        if (account != null) {
            // The !! calls assume the fragment's view still exists when the presenter calls back.
            view!!.findViewById<ConstraintLayout>(R.id.bankAccountView).visibility = View.VISIBLE
            //Manage the IBAN Number
            view!!.findViewById<TextView>(R.id.textViewIBAN).text = account.iban!!.substring(0, 15)
            view!!.findViewById<TextView>(R.id.textViewHolder).text = account.holder
            //IF THE IDENTITY OR THE BANKACCOUNT ARE NOT VALIDATED, DISPLAY THE STATUS MESSAGE
            var isInValidationProcess = (account.status == 1 || account.status == 3)
            // Statuses 1 and 3 show a message and status 2 counts as validated; any other status
            // hides the message and reports not validated. Example: status 3 shows the
            // not-verified error and calls setBankDataValidated(false).
            view!!.findViewById<TextView>(R.id.statusTextView).visibility = if(isInValidationProcess) View.VISIBLE else View.GONE
            when (account.status) {
                //Identity validation in progress
                1 -> view!!.findViewById<TextView>(R.id.statusTextView).setText(R.string.user_payments_bankdata_bankAccount_rib_identity_validation_inProgress)
                //Identity not verified
                3 -> view!!.findViewById<TextView>(R.id.statusTextView).setText(R.string.user_payments_bankdata_bankAccount_identity_notVerified_error)
            }
            //Change the bankDataValidation in activity
            (requireActivity() as PaymentsActivity).setBankDataValidated(account.status == 2)
        } else {
            // The cast requires the host activity to be a PaymentsActivity.
            view!!.findViewById<ConstraintLayout>(R.id.bankAccountView).visibility = View.GONE
            (requireActivity() as PaymentsActivity).setBankDataValidated(false)
        }
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated.
        presenter.detachView()
        super.onDestroyView()
    }
}
