/*
 * Shows the alert form for a route given by two geocoder ids from its arguments, and forwards date
 * and email choices to AlertCreationPresenter. onCreateView injects the presenter and hands it
 * both ids; onViewCreated attaches the view and wires the date field and create button;
 * onDestroyView detaches it. A picked date goes to the presenter, which calls back showDate to
 * fill the field. The button sends the email only after validation passes, and a created alert
 * appears in a dialog through showSuccess.
 */
package com.velnolor.idvroom.ui.alerts

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText

import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.FormValidator

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AlertCreationFragment : BaseFragment(), AlertCreationView {

    companion object {
        private const val ARG_START_GEOCODER_ID = "ARG_START_GEOCODER_ID"
        private const val ARG_END_GEOCODER_ID = "ARG_END_GEOCODER_ID"

        fun newInstance(startGeocoderId: String, endGeocoderId: String): AlertCreationFragment {
            val fragment = AlertCreationFragment()
            val args = Bundle()
            args.putString(ARG_START_GEOCODER_ID, startGeocoderId)
            args.putString(ARG_END_GEOCODER_ID, endGeocoderId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Runs both the empty-field and the email-format check on one validator and returns true
         * only when neither marked an error.
         */
        private fun isEmailAddressValid(emailEditText: EditText, activity: Activity): Boolean {
            val formValidator = FormValidator(activity)
            formValidator.checkEmptyField(emailEditText)
            formValidator.checkEmailValidity(emailEditText)
            return !formValidator.isError
        }
    }

    @Inject
    internal lateinit var presenter: AlertCreationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_alertcreation, container, false)
        activityComponent.inject(this)
        // Both ids are expected from newInstance; a missing argument bundle or id makes the !!
        // throw here.
        presenter.setStartGeocoderId(arguments!!.getString(ARG_START_GEOCODER_ID)!!)
        presenter.setEndGeocoderId(arguments!!.getString(ARG_END_GEOCODER_ID)!!)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        val showDatePickerDialogListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                Bugsnag.leaveBreadcrumb("Click sur le champs startDate des alertes")
                // Init year, month and day of calendar
                val calendar = Calendar.getInstance()
                var year = calendar.get(Calendar.YEAR)
                var month = calendar.get(Calendar.MONTH)
                var day = calendar.get(Calendar.DAY_OF_MONTH)

                // Change current year, month and day only if the current field is filled
                if (getView()!!.findViewById<EditText>(R.id.editTextAlertPonctualDate).text.toString().isNotEmpty()) {
                    // If the parse returns null, the !! throws.
                    val date = DateUtils.parseFromDDMMYYYY(getView()!!.findViewById<EditText>(R.id.editTextAlertPonctualDate).text.toString())!!
                    // Date.getYear counts from 1900 and getMonth from 0, so adding 1900 gives the
                    // full year while the month already matches the 0-based month DatePickerDialog
                    // takes; getDate is the day of month.
                    year = date.year + 1900
                    month = date.month
                    day = date.date
                }

                // Register callback
                val dateCallback = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        // The picker reports a 0-based month, so month 0 (January) is passed to
                        // DateUtils.getDate as 1.
                        val date = DateUtils.getDate(dayOfMonth, month + 1, year)
                        presenter.setDate(date!!)
                    }
                }

                val datePickerDialog = DatePickerDialog(requireActivity(), dateCallback, year, month, day)
                // Set minDate to current date
                datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
                datePickerDialog.show()
            }
        }

        getView()!!.findViewById<EditText>(R.id.editTextAlertPonctualDate).setOnClickListener(showDatePickerDialogListener)
        // With focus off, a tap reaches the click listener and opens the picker instead of the
        // keyboard.
        getView()!!.findViewById<EditText>(R.id.editTextAlertPonctualDate).isFocusable = false
        // Pre-fills the current user's email; this needs a logged-in user, since currentUser!!
        // throws otherwise.
        getView()!!.findViewById<EditText>(R.id.editTextAlertMail).setText(UserManager.getInstance().currentUser!!.email)
        getView()!!.findViewById<Button>(R.id.buttonCreateAlert).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isEmailAddressValid(getView()!!.findViewById(R.id.editTextAlertMail), requireActivity())) {
                    presenter.createAlert(getView()!!.findViewById<EditText>(R.id.editTextAlertMail).text.toString())
                }
            }
        })
    }

    /**
     * Called by the presenter on attach and after each setDate.
     */
    override fun showDate(date: Date) {
        view!!.findViewById<EditText>(R.id.editTextAlertPonctualDate).setText(DateUtils.formatToDDMMYYYY(date))
    }

    override fun showSuccess(createdAlert: Alert) {
        DialogAlertCreated.newInstance(createdAlert).show(requireFragmentManager())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
