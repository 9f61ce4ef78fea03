/*
 * Shows a list of channels in a grid that scrolls sideways, filled by two chained network calls.
 * The view model's channel request runs first, and only a nonempty result starts an access-token
 * request; the adapter is built from the list and the token's body. Both subscriptions go into one
 * CompositeDisposable, which onDestroyView clears and onDestroy disposes, so no callback reaches
 * views that are gone. A failure in either step goes to handleError, which hides the progress bar
 * and shows a toast.
 */
package com.quamelor.ui.channels

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.quamelor.AppController
import com.quamelor.viewmodel.ChannelsViewModel

import free.androidtv.vpn.proxy.purevpn.R

import kotlinx.android.synthetic.main.fragment_channels.*

import retrofit2.HttpException

import unnamed.ChannelsAdapter
import io.reactivex.disposables.CompositeDisposable
import unnamed.IoScheduler
import unnamed.MainThreadScheduler

class ChannelsFragment : Fragment() {
    /**
     * Holds both the channel subscription and the nested token subscription; clear leaves it
     * usable for the next view, while dispose makes it dispose anything added afterwards.
     */
    private var disposables = CompositeDisposable()
    /**
     * Built when the fragment is constructed, so the application context from AppController must
     * already be available then.
     */
    private val viewModel = ChannelsViewModel(AppController.getAppContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_channels, container, false)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel list is loaded on the IO scheduler and delivered on the main thread, because
        // the callbacks touch views. An empty or null body leaves the progress bar showing; a
        // failed request hides it and tells the user.
        disposables.add(viewModel.fetchChannels()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ listWrapper ->
                    activity?.let { activity ->
                        listWrapper?.run {
                            // The token request is nested here so it starts only after a nonempty
                            // list has arrived, and it shares the same disposables.
                            body.takeIf { !it.isNullOrEmpty() }?.also { list ->
                                disposables.add(AppController.getAppContext()
                                        .getApiService(activity)
                                        .getAccessToken()
                                        .subscribeOn(IoScheduler.io())
                                        .observeOn(MainThreadScheduler.mainThread())
                                        .subscribe({ tokenWrapper ->
                                            val adapter = ChannelsAdapter(activity, list, tokenWrapper.body)
                                            // Three spans with horizontal orientation mean three
                                            // rows that scroll sideways; seven channels fill
                                            // columns of three, three and one.
                                            val layoutManager = GridLayoutManager(this@ChannelsFragment.activity, 3, GridLayoutManager.HORIZONTAL, false)
                                            recyclerView.layoutManager = layoutManager
                                            recyclerView.adapter = adapter
                                            progressBar.visibility = View.GONE
                                        }, ::handleError))
                            }
                        }
                    }
                }, ::handleError))
    }

    /**
     * Shared by both subscriptions and run on the main thread; each branch only prints the stack
     * trace, a null throwable prints nothing, and in every case the bar is hidden and a toast
     * shown.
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
        // disposes anything added to it later.
        disposables.dispose()
    }

    override fun onDestroyView() {
        // Pending loads end with the view they fill; a new view loads again.
        disposables.clear()
        super.onDestroyView()
    }

}
