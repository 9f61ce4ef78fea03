// Stand-in for what the kotlin-android-extensions plugin generated for layout fragment_channels.xml: one property
// per view of the layout that the code uses, found by its id.
package kotlinx.android.synthetic.main.fragment_channels

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ProgressBar
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Throws without a view; the plugin gives null.
 */
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.progressBar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
