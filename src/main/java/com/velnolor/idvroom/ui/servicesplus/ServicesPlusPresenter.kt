/*
 * Loads the partner offers and the config-driven web URLs each time a view attaches, and pushes
 * the results into ServicesPlusView. Both requests run on the io scheduler and deliver on the main
 * thread. They are independent, so either may finish first. Each subscription is added to the base
 * class's disposables.
 */
package com.velnolor.idvroom.ui.servicesplus

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.PartnerOfferManager
import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ServicesPlusPresenter(private val configManager: ConfigManager, private val partnerOfferManager: PartnerOfferManager) : BasePresenter<ServicesPlusView>() {

    override fun attachView(mvpView: ServicesPlusView) {
        super.attachView(mvpView)
        // Both loads run again on every attach, for example each time the fragment's view is
        // recreated.
        loadPartnerOffers()
        loadWebUrlsFromConfig()
    }

    private fun loadPartnerOffers() {
        partnerOfferManager.getPartnerOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress(true) }
                .subscribeWith(object : EcoFlowableObserver<List<PartnerOffer>>(view, R.string.serviceplus_offers_load_error) {
                    // After the base observer handles the error, the view gets null so it shows
                    // the empty state.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showOffers(null)
                    }

                    // A Flowable can emit more than once; each emission redraws the whole list.
                    override fun onNext(offers: List<PartnerOffer>) {
                        view.showProgress(false)
                        view.showOffers(offers)
                    }
                }).addTo(disposables)
    }

    private fun loadWebUrlsFromConfig() {
        configManager.getConfigAsSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Config>(view, R.string.common_unknown_error) {
                    override fun onSuccess(config: Config) {
                        config.webviewsUrls.let {
                            view.setAddPavLineUrl(it.addPavLine)
                            view.setAddCommunityUrl(it.addCommunity)
                        }
                    }
                }).addTo(disposables)
    }
}
