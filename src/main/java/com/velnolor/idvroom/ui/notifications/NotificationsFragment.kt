/*
 * Acts as the NotificationsView for NotificationsPresenter. It shows the notification list, the
 * eco feedback banner and the rating and feedback dialogs. onViewCreated wires the adapter,
 * injects, then attaches the presenter, which loads notifications and decides whether to show the
 * banner. Tapping the banner opens AppRatingDialog. Its result returns through onActivityResult
 * with REQUEST_CODE_RATING and can open FeedbackDialog, whose text goes to presenter.sendFeedback.
 * The presenter reports back through showFeedbackSent or showFeedbackError, and it is detached in
 * onDestroyView.
 */
package com.velnolor.idvroom.ui.notifications

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoFeedBackLayout
import com.velnolor.idvroom.data.remote.idvroom.converters.HALConverterFactory
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.message.ThreadsActivity
import com.velnolor.idvroom.ui.support.AppRatingDialog
import com.velnolor.idvroom.ui.support.FeedbackDialog
import com.velnolor.idvroom.utils.AppUtils
import com.velnolor.idvroom.utils.ListUtils
import com.velnolor.idvroom.utils.LogUtils
import com.velnolor.idvroom.utils.notifications.NotificationsManager
import javax.inject.Inject

class NotificationsFragment : BaseFragment(), NotificationAdapter.Listener, NotificationsView {

    /**
     * The adapter is created with the fragment and kept across view recreation. Its listener is
     * reassigned on each onViewCreated.
     */
    private val notificationAdapter: NotificationAdapter = NotificationAdapter()
    /**
     * Both dialogs are created lazily, the first time they are shown, and then reused.
     */
    private var appRatingDialog: AppRatingDialog? = null
    private var feedbackDialog: FeedbackDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    @Inject
    internal lateinit var presenter: NotificationsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        notificationAdapter.listener = this

        this.view!!.findViewById<RecyclerView>(R.id.notificationRecyclerView).apply {
            adapter = notificationAdapter
            addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
            layoutManager = LinearLayoutManager(requireActivity())
        }
        // Injection must come before attachView because presenter is lateinit. attachView calls
        // back into the view right away, so the RecyclerView is set up first.
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun showNotifications(notificationList: List<Notification>) {
        // A null or empty list hides the RecyclerView and shows emptyView. The adapter still
        // receives the list, which clears any old rows.
        showEmptyView(ListUtils.isEmptyOrNull(notificationList))
        notificationAdapter.setNotifications(notificationList)
    }

    private fun showEmptyView(show: Boolean) {
        if (!show) {
            view!!.findViewById<RecyclerView>(R.id.notificationRecyclerView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.GONE
        } else {
            view!!.findViewById<RecyclerView>(R.id.notificationRecyclerView).visibility = View.GONE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        }
    }

    override fun onNotificationClicked(notification: Notification) {
        // Notifications without a uri, or ones that shouldOpenUri rejects, do nothing on click.
        if (notification.uri != null) {
            if (NotificationsManager.shouldOpenUri(notification)) {
                val json = HALConverterFactory.create(Notification::class.java).notificationToJson(notification)
                var uri = Uri.parse(notification.uri)
                var intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra("notifSlug", notification.slug)
                intent.putExtra("notif", json)
                try {
                    // For type 1 the ACTION_VIEW intent, together with its uri and extras, is
                    // replaced by the ThreadsActivity start intent.
                    if (notification.type == 1)
                        intent = ThreadsActivity.getStartIntent(requireContext())

                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LogUtils.LOGE("Impossible de lancer la vue sur le click de la notification : $json", e)
                }

            }
        }
    }

    private fun showAppRatingDialog() {
        // The target fragment is set so that the dialog's result reaches this fragment's
        // onActivityResult under REQUEST_CODE_RATING.
        if (appRatingDialog == null) {
            appRatingDialog = AppRatingDialog()
            appRatingDialog?.setTargetFragment(this, REQUEST_CODE_RATING)
        }
        appRatingDialog?.show(requireFragmentManager())
    }

    private fun showFeedbackDialog() {
        if (feedbackDialog == null) {
            feedbackDialog = FeedbackDialog()
            feedbackDialog?.setTargetFragment(this, REQUEST_CODE_FEEDBACK)
        }
        feedbackDialog?.show(requireFragmentManager())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled feedback dialog, or one that returns no data, sends nothing.
        if (requestCode == REQUEST_CODE_FEEDBACK && resultCode == Activity.RESULT_OK && data != null) {
            val feedback = data.getStringExtra(FeedbackDialog.PARAM_FEEDBACK)
            // After recreation the field starts out null, so the dialog is looked up among the
            // fragment manager's fragments.
            if (feedbackDialog == null)
                feedbackDialog = requireFragmentManager().fragments.filterIsInstance<FeedbackDialog>().firstOrNull()
            presenter.sendFeedback(feedback)
        } else if (requestCode == REQUEST_CODE_RATING) {
            when (resultCode) {
                // Result codes come from the rating dialog. RESULT_DONTASKAGAIN and RESULT_RATE both
                // stop future prompts, and RESULT_RATE also opens the store first.
                AppRatingDialog.RESULT_DONTASKAGAIN -> presenter.dontAskMeAgainForAppRating(true)
                AppRatingDialog.RESULT_RATE -> {
                    run {
                        AppUtils.goToPlayStore(requireActivity())
                        presenter.dontAskMeAgainForAppRating(true)
                    }
                }
                // RESULT_FEEDBACK opens the feedback dialog, whose result returns here with
                // REQUEST_CODE_FEEDBACK.
                AppRatingDialog.RESULT_FEEDBACK -> showFeedbackDialog()
            }
        }
    }

    override fun showAppRatingView(show: Boolean) {
        if (show) {
            // The banner fades in when shown. Tapping it opens the rating dialog, and hiding it
            // sets it to GONE without animation.
            val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.fadein_animation)
            view!!.findViewById<EcoFeedBackLayout>(R.id.ecoFeedBackComponent).startAnimation(animation)
            view!!.findViewById<EcoFeedBackLayout>(R.id.ecoFeedBackComponent).visibility = View.VISIBLE
            view!!.findViewById<EcoFeedBackLayout>(R.id.ecoFeedBackComponent).setOnClickListener { showAppRatingDialog() }
        } else
            view!!.findViewById<EcoFeedBackLayout>(R.id.ecoFeedBackComponent).visibility = View.GONE
    }

    override fun showFeedbackError(throwable: Throwable) {
        // These callbacks follow sendFeedback, which is only reached from the feedback dialog's
        // result, where feedbackDialog is set from the fragment manager if this instance is new.
        feedbackDialog?.showError(throwable)
    }

    override fun showFeedbackSent() {
        feedbackDialog?.dismiss()
        showSuccess(R.string.common_support_feedback_send_success)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter never calls back into a
        // destroyed view.
        presenter.detachView()
    }

    companion object {
        /**
         * These two codes tell rating results from feedback results in onActivityResult.
         */
        private const val REQUEST_CODE_RATING = 9846
        private const val REQUEST_CODE_FEEDBACK = 9847

        @JvmStatic
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
