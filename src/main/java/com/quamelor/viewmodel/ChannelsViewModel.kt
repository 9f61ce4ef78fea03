/*
 * Builds the channel-list request URL and returns the API service's observable for it; nothing is
 * subscribed here, so the caller subscribes to receive the Envelope of ChannelModel values.
 */
package com.quamelor.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.Envelope
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.quamelor.AppController
import unnamed.LiveDataHolder
import io.reactivex.Observable

class ChannelsViewModel(application: Application) : AndroidViewModel(application){

  private val channelsData: LiveDataHolder<List<ChannelModel>> = LiveDataHolder<List<ChannelModel>>()
  private val application: Application = application

  fun fetchChannels(): Observable<Envelope<List<ChannelModel>>> {
		var channelsUrl: String = ApiURLSModel.getInstance(application).proxyChannels
		val params: HashMap<String, String> = HashMap<String, String>()
		params.put("deviceType", Utilities.deviceType)
		// getParamsStrings renders the map as query text appended to the proxyChannels base, and
		// deviceType is its only entry.
		channelsUrl = channelsUrl + Utilities.getParamsStrings(params)
		return AppController.getInstance().getApiService(application).getChannels(channelsUrl, null)
	}
}
