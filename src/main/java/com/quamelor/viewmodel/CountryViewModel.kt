/*
 * Builds the country-list request URL and returns the API service's observable for it; nothing is
 * subscribed here, so the caller subscribes to receive the Envelope of CountryModel values.
 */
package com.quamelor.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.Envelope
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.proxy.CountryModel
import com.quamelor.AppController
import io.reactivex.Observable

/**
 * View model to connect model layer with UI
 */
class CountryViewModel (application: Application) : AndroidViewModel(application){

  /**
   * Kept so each fetch can pass it to both ApiURLSModel and the API service lookup.
   */
  @SuppressLint("StaticFieldLeak")
  private val application: Application = application

	fun fetchCountries(): Observable<Envelope<List<CountryModel>>> {
		var countriesUrl: String = ApiURLSModel.getInstance(application).proxyCountries
		val params: HashMap<String, String> = HashMap<String, String>()
		params.put("deviceType", Utilities.deviceType)
		// The deviceType map becomes query text appended to the proxyCountries base before the URL
		// goes to getCountries.
		countriesUrl = countriesUrl + Utilities.getParamsStrings(params)
		return AppController.getInstance().getApiService(application).getCountries(countriesUrl, null)
	}
}
