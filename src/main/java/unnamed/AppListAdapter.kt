/*
 * Shows a list of app entries, each with a label, a checked state and an icon, and keeps the
 * package names of checked entries in the stored "SPLIT_TUNNELING_PACKAGES" set. Binding reads
 * each AppItem's info, used with loadLabel and loadIcon on the activity's PackageManager, and its
 * selected flag. A row click flips both the item flag and the checked state, then loads, edits and
 * saves the whole set through Utilities. Icons load on an AsyncTask that is kept on the holder so
 * a rebind can cancel it.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartedex.common.Utilities
import free.androidtv.vpn.proxy.purevpn.R

class AppListAdapter(context: Activity, mPackages: ArrayList<AppItem>) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    private val packageManager: PackageManager;
    private val apps: ArrayList<AppItem>;
    private val activity: Activity;

    init {
        this.activity = context
        this.apps = mPackages;
        this.packageManager = activity.packageManager;

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, and the !! throws if
     * inflation yields no binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return AppViewHolder(DataBindingUtil.inflate<ItemSplitTunnelingBinding>(
                LayoutInflater.from(activity), R.layout.item_split_tunneling, parent, false)!!)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val info = apps.get(position).info

        val name = info.loadLabel(packageManager)
        holder.binding.name.text = name
        // The checked state comes from AppItem.selected and not from the stored set, which is read
        // only when a row is clicked.
        holder.binding.name.isChecked = apps.get(position).selected

        holder.binding.row.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val item = apps.get(position)
                // selected is set to the inverse of the current checked state before the view is
                // flipped, so both end up with the same value.
                item.selected = !holder.binding.name.isChecked

                holder.binding.name.isChecked = !(holder.binding.name.isChecked)
                // The set is reloaded on each click so that earlier toggles from other rows are
                // kept, then changed and saved back; for example, a stored {a} becomes {a, b}
                // after checking row b.
                val packages = Utilities.loadSet(activity, "SPLIT_TUNNELING_PACKAGES")

                if (holder.binding.name.isChecked) {
                    packages.add(apps.get(position).info.packageName)
                } else {
                    packages.remove(apps.get(position).info.packageName)
                }


                Utilities.saveSet(activity, "SPLIT_TUNNELING_PACKAGES", packages);

            }

        })

        // The icon is loaded off the main thread. A recycled holder's earlier task is cancelled
        // first, so its late result cannot set an icon belonging to an earlier position.
        holder.loadTask?.cancel(true)
        // The String result is unused. The icon travels through the logo field, which is written
        // in doInBackground and read in onPostExecute on the main thread.
        holder.loadTask = object : AsyncTask<Void, Void, String>() {

            lateinit var logo: Drawable;

            override fun doInBackground(vararg params: Void?): String {
                logo = info.loadIcon(packageManager);
                return "";
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                holder.binding.logo.setImageDrawable(logo)
            }


        }.execute()


    }

    override fun getItemCount(): Int = apps.size

    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    inner class AppViewHolder(val binding: ItemSplitTunnelingBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last icon task started for this holder, so the next bind can cancel it.
         */
        var loadTask: AsyncTask<*, *, *>? = null
    }

}
