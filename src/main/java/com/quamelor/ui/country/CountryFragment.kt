/*
 * Loads the country list and shows it in a three-row grid that scrolls sideways once an access
 * token has been fetched. Before that, when no connection is saved yet, a nonempty list sets the
 * stored connection and selected country from entries marked as default, and for free clients it
 * is sorted. The token request starts only from inside the country callback, and both go into one
 * CompositeDisposable that onDestroyView clears and onDestroy disposes. Failures in either request
 * reach handleError.
 */
package com.quamelor.ui.country

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.CountryModel
import com.quamelor.AppController
import com.quamelor.ui.MainActivity
import com.quamelor.viewmodel.CountryViewModel

import free.androidtv.vpn.proxy.purevpn.R

import java.util.Collections

import kotlinx.android.synthetic.main.fragment_select_country.*

import retrofit2.HttpException

import io.reactivex.disposables.CompositeDisposable
import unnamed.CountryAdapter
import unnamed.IoScheduler
import unnamed.MainThreadScheduler

class CountryFragment : Fragment() {
    /**
     * Created with the fragment, so the application context must be ready at construction.
     */
    private val viewModel = CountryViewModel(AppController.getAppContext())
    private var disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_select_country, container, false)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(viewModel.fetchCountries()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                        { listWrapper ->
                            listWrapper.body?.let { list ->
                                activity?.let { activity ->
                                    if (list.isNotEmpty()) {
                                        // A default is applied only when no connection is stored;
                                        // forEach does not stop at a match, so with several
                                        // entries marked "1" each is saved in turn, the last one
                                        // remains, and showDisconnected runs once per match.
                                        if (ConnectionDataModel.getInstance(activity) == null) {
                                            list.forEach {
                                                if (it.defaultCountry == "1") {
                                                    ConnectionDataModel.setInstance(activity,
                                                            ConnectionDataModel(it.name, Utilities.ConnectionType.BY_COUNTRY, it.code, it.failoverHost, it.failoverPort, "", ""))
                                                    // The cast that follows assumes the host is
                                                    // MainActivity and throws ClassCastException
                                                    // otherwise.
                                                    CountryModel.setInstance(activity, it)
                                                    (this@CountryFragment.activity as MainActivity).showDisconnected()
                                                }
                                            }
                                        }
                                        // With no stored user the list keeps its server order; for
                                        // free clients it is sorted in place before the adapter
                                        // receives it, and since Collections.sort is stable,
                                        // countries with equal allowedToFree keep their relative
                                        // order.
                                        UserModel.getInstance(activity)?.run {
                                            if (clientType == Utilities.FREE)
                                                Collections.sort(list, CountryComparator)
                                        }

                                        // Nested so the token is fetched only for a nonempty list;
                                        // it shares the disposables, so clearing them cancels it
                                        // as well.
                                        disposables.add(AppController.getAppContext()
                                                .getApiService(activity)
                                                .getAccessToken()
                                                .subscribeOn(IoScheduler.io())
                                                .observeOn(MainThreadScheduler.mainThread())
                                                .subscribe({ tokenWrapper ->
                                                    val adapter = CountryAdapter(activity, list, tokenWrapper.body)
                                                    // Three horizontal spans: countries fill each column
                                                    // of three rows before the next column starts.
                                                    val layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.HORIZONTAL, false)
                                                    recyclerView.layoutManager = layoutManager
                                                    recyclerView.adapter = adapter
                                                    // The progress bar is hidden once the token
                                                    // arrives or a request fails; an empty list
                                                    // leaves it visible.
                                                    progressBar.visibility = View.GONE
                                                }, ::handleError))
                                    }
                                }
                            }
                        },
                        ::handleError))
    }

    /**
     * Used by both requests and run on the main thread; every branch only prints the trace, and
     * whatever the error, the bar is hidden and a toast shown.
     */
    private fun handleError(throwable: Throwable?) {
        if (throwable is ApiError)
            throwable.printStackTrace()
        else if (throwable is HttpException)
            throwable.printStackTrace()
        else
            throwable?.printStackTrace()
        progressBar.visibility = View.GONE
        Utilities.toast(activity, getString(R.string.error_request_failed))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after onDestroyView has cleared the subscriptions; once disposed, the composite
        // disposes anything added later.
        disposables.dispose()
    }

    override fun onDestroyView() {
        // Pending loads end with the view they fill; a new view loads again.
        disposables.clear()
        super.onDestroyView()
    }

}
