/*
 * Lists countries as rows with a title, a flag and a lock, and on a click decides from the
 * AccessToken whether to connect, open GoProActivity or show a toast. A permitted click stores a
 * ConnectionDataModel and the CountryModel through their setInstance methods before calling
 * MainActivity.connect, so the hosting activity must be a MainActivity. Focus handling assumes
 * three items per row: left focus is pinned on the first row and right focus on the last row. A
 * focused row is animated to full scale with raised elevation, and an unfocused row is animated to
 * 0.9 scale.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartedex.common.Utilities
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.proxy.CountryModel
import com.quamelor.ui.MainActivity
import com.quamelor.ui.settings.profile.GoProActivity
import free.androidtv.vpn.proxy.purevpn.R

/**
 * When accessToken is null, lock visibility is left untouched and clicks do nothing.
 */
class CountryAdapter(val activity: Activity, val countries: List<CountryModel>, val accessToken: AccessToken?) :
        RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    class CountryViewHolder(val binding: RowCountryBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Stable ids depend on getItemId, which returns the position.
         */
        setHasStableIds(true)
    }

    /**
     * These hold the positions of the first row and the last row that are used for focus pinning.
     * They are filled on every bind.
     */
    private val firstRowIds: ArrayList<Int> = ArrayList()
    private val lastRowIds: ArrayList<Int> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(DataBindingUtil.inflate<RowCountryBinding>(
                LayoutInflater.from(activity), R.layout.row_country, parent, false)!!)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {

        holder.binding.title.text = countries[position].name
        // The flag of the code "do" is named "do_"; the model keeps its own code for the
        // ConnectionDataModel built on click.
        var flagName = countries[position].code.toLowerCase()
        // The "do" comparison ignores case, and an empty code skips setting the flag entirely.
        if (countries[position].code.toLowerCase() != "") {
            if (countries[position].code.toLowerCase().equals("do", true)) {
                flagName = "do_"
            }
        }
        if (countries[position].code.toLowerCase() != "") {
            // flagName is resolved to a drawable resource id through Utilities.getResourceId.
            holder.binding.flag.setImageResource(Utilities.getResourceId(activity, flagName));
        }
        if (accessToken != null) {
            // Free clients see the lock unless allowedToFree is exactly the string "1", and other
            // client types never see it.
            if (accessToken.clientType.equals(Utilities.FREE, true)) {
                if (countries.get(position).allowedToFree == "1") {
                    holder.binding.lock.visibility = View.GONE
                } else {
                    holder.binding.lock.visibility = View.VISIBLE
                }
            } else {

                holder.binding.lock.visibility = View.GONE
            }
        }

        holder.binding.countryItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (accessToken != null) {
                    // Branch order: an ACTIVE account connects, or opens GoPro for a free client
                    // on a locked country. An "expired" account opens GoPro if free and toasts
                    // otherwise. A "disabled" account toasts, and any other status does nothing.
                    if (accessToken.accountStatus == Utilities.ACTIVE) {
                        if (accessToken.clientType.equals(Utilities.FREE, true)) {
                            if (countries.get(position).allowedToFree == "1") {
                                // The connection data and the country are stored before connect is
                                // called on the activity.
                                ConnectionDataModel.setInstance(activity, ConnectionDataModel(countries.get(position).name, Utilities.ConnectionType.BY_COUNTRY, countries.get(position).code, countries.get(position).failoverHost, countries.get(position).failoverPort, "", ""))
                                CountryModel.setInstance(activity, countries.get(position))
                                (activity as MainActivity).connect(Utilities.ConnectionType.BY_COUNTRY)
                            } else {

                                val goPro = Intent(activity, GoProActivity::class.java)
                                activity.startActivity(goPro)
                            }
                        } else {

                            ConnectionDataModel.setInstance(activity, ConnectionDataModel(countries.get(position).name, Utilities.ConnectionType.BY_COUNTRY, countries.get(position).code, countries.get(position).failoverHost, countries.get(position).failoverPort, "", ""))

                            CountryModel.setInstance(activity, countries.get(position))

                            (activity as MainActivity).connect(Utilities.ConnectionType.BY_COUNTRY)
                        }
                    } else if (accessToken.accountStatus == "expired") {
                        if (accessToken.clientType.equals(Utilities.FREE, true)) {
                            val goPro = Intent(activity, GoProActivity::class.java)
                            activity.startActivity(goPro)
                        } else {
                            Utilities.toast(activity, "This user account is expired.\nRenew your account from provider.example.")
                        }
                    } else if (accessToken.accountStatus == "disabled") {
                        Utilities.toast(activity, "This user account is disabled");
                    }
                }
            }

        })

        // nextFocusId counts how many items sit in the last row. For example, 7 countries leave a
        // remainder of 1, so lastRowIds gets {6}, while 6 countries give 3, so it gets {3, 4, 5}.
        var nextFocusId = 0
        val remainder = countries.size % 3
        if (remainder == 0) {
            nextFocusId = 3
        } else {
            nextFocusId = remainder

        }
        // The row's view id is its position, so the focus ids set below point at the row itself.
        holder.binding.countryItem.id = position
        // With fewer than three countries, only that many positions count as the first row; for
        // example, 2 countries give {0, 1}.
        val limit = Math.min(countries.size, 3)
        for (i in 0 until limit) {
            firstRowIds.add(i)
        }
        for (i in nextFocusId downTo 1) {
            lastRowIds.add(countries.size - i)
        }

        if (firstRowIds.contains(position)) {
            holder.binding.countryItem.nextFocusLeftId = position
        }

        if (lastRowIds.contains(position)) {
            holder.binding.countryItem.nextFocusRightId = position
        }

        holder.itemView.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                Logger.log("Focus :" + hasFocus);
                if (hasFocus) {


                    // Elevation and the scale animations below are applied to the view whose focus
                    // changed.
                    v?.setElevation(5.0f);
                    animateScaleUp(v!!);

                } else {

                    v?.setElevation(0f);
                    animateScaleDown(v!!);

                }
            }

        })


    }

    override fun getItemCount(): Int = countries.size

    /**
     * Animates from the current scale up to 1, so an interrupted scale-down continues from where
     * it stopped.
     */
    @Synchronized
    private fun animateScaleUp(v: View) {
        val initialScaleX = v.getScaleX()
        val initialScaleY = v.getScaleY()
        val propertyValuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, initialScaleX, 1f)
        val propertyValuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, initialScaleY, 1f)
        ObjectAnimator.ofPropertyValuesHolder(v, propertyValuesHolderX, propertyValuesHolderY).start()
    }

    /**
     * Animates from the current scale down to 0.9.
     */
    @Synchronized
    private fun animateScaleDown(v: View) {
        val initialScaleX = v.getScaleX()
        val initialScaleY = v.getScaleY()
        val propertyValuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, initialScaleX, 0.9f)
        val propertyValuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, initialScaleY, 0.9f)
        ObjectAnimator.ofPropertyValuesHolder(v, propertyValuesHolderX, propertyValuesHolderY).start()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    /**
     * Because each position has its own view type, RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
