/*
 * Shows ChannelModel items in rows of three and decides what a tap or a focus change does on each.
 * onBindViewHolder fills each cell's image and title, shows a lock for free clients, wires a click
 * handler that routes by account status and sets sideways focus bounds. Focus changes then animate
 * the cell's scale and elevation.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartedex.common.Utilities
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.proxy.ChannelModel
import com.quamelor.ui.MainActivity
import com.quamelor.ui.settings.profile.GoProActivity
import com.squareup.picasso.Picasso
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Adapter to display channels data in recycler view.
 */
class ChannelsAdapter (val context: Context, val list: List<ChannelModel>, val accessToken: AccessToken?) : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

	/**
	 * These hold the positions in the first row (up to three) and in the last row. Each bind
	 * appends to them again, and they are only checked for membership.
	 */
	private val topRowIds: ArrayList<Int>
	private val bottomRowIds: ArrayList<Int>
	private val picasso: Picasso

	init {
		this.setHasStableIds(true)
		topRowIds = ArrayList<Int>()
		bottomRowIds = ArrayList<Int>()
		picasso = Picasso.with(context)
	}

  override fun onBindViewHolder(holder: ChannelViewHolder, pos: Int) {

		// With a null token the lock is left as inflated. Otherwise it shows only when clientType
		// equals FREE exactly, while the click handler compares ignoring case.
		if (accessToken != null) {
			if (accessToken.clientType == Utilities.FREE) {
				holder.binding.lock.visibility = View.VISIBLE
			} else {
				holder.binding.lock.visibility = View.GONE
			}
		}
    holder.binding.channelImage.setImageBitmap(ChannelModel.getImage(context, list[pos]))

    holder.binding.itemChannels.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View) {
        if(accessToken!=null){
          // Active free accounts open GoProActivity, and active paid ones start a connection.
          // Expired free accounts also open GoProActivity, while expired paid ones get a toast.
          // Disabled accounts get a toast, and any other status does nothing.
          if (accessToken.accountStatus == Utilities.ACTIVE) {
            if (accessToken.clientType.equals(Utilities.FREE, ignoreCase = true)) {
              val intent = Intent(context, GoProActivity::class.java)
              context.startActivity(intent)
            } else {
              //Maintain proxy connection model
              val connectionDataModel = ConnectionDataModel(list[pos].name, Utilities.ConnectionType.BY_CHANNELS, list[pos].code,
              list[pos].failoverHost, list[pos].failoverPort, "", "")
              // The connection data and the chosen channel are both stored before connect runs.
              // The cast needs context to be a MainActivity, or it throws ClassCastException.
              ConnectionDataModel.setInstance(context, connectionDataModel)

              ChannelModel.setInstance(context, list[pos])

              (context as MainActivity).connect(Utilities.ConnectionType.BY_CHANNELS)
            }
          } else if( accessToken.accountStatus == "expired" ) {
            if (accessToken.clientType.equals(Utilities.FREE, ignoreCase = true)) {
              val intent = Intent(context, GoProActivity::class.java)
              context.startActivity(intent)
            } else {
							Utilities.toast(context, "This user account is expired.\nRenew your account from provider.example.")
            }
          } else if( accessToken.accountStatus == "disabled") {
						Utilities.toast(context, "This user account is disabled")
          }
        }
      }

    })

    val spans = 3
    // With 7 items, 7 % 3 = 1, so only position 6 goes to bottomRowIds. With 6 items the 0 becomes
    // 3, giving positions 3, 4 and 5.
    var lastRowSize = list.size % spans
    lastRowSize = if (lastRowSize == 0) spans else lastRowSize

    // The id equals the position, so a nextFocus id set to pos points back at this same view and
    // focus stays put.
    holder.binding.itemChannels.id = pos

    val firstRowSize = Math.min(list.size, spans)
    for (i in 0 until firstRowSize) {
      topRowIds.add(i)
    }

    for (i in lastRowSize downTo 1) {
      bottomRowIds.add(list.size - i)
    }

    // Items at the start keep focus from moving left, items at the end from moving right
    if (topRowIds.contains(pos)) {
      holder.binding.itemChannels.nextFocusLeftId = pos
    }

    if (bottomRowIds.contains(pos)) {
      holder.binding.itemChannels.nextFocusRightId = pos
    }

    holder.binding.title.text = list[pos].name

    // Gaining focus raises elevation to 5 and scales to 1.0. Losing it drops elevation to 0 and
    // shrinks to 0.9, starting from the current scale.
    holder.itemView.setOnFocusChangeListener { v, hasFocus ->
      Logger.log("Focus :" + hasFocus)
      if (hasFocus) {
        v.elevation = 5f
        scaleUp(v)
      } else {
        v.elevation = 0f
        scaleDown(v)
      }
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
		// attachToRoot is false because RecyclerView attaches the row itself.
		val binding = DataBindingUtil.inflate<RowChannelsBinding>(LayoutInflater.from(context), R.layout.row_channels, parent, false)

		return ChannelViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

	/**
	 * Each position is its own view type, so a holder is reused only for that same position.
	 */
	override fun getItemViewType(position: Int): Int {
		return position
	}

	private @Synchronized fun scaleUp(view: View) {
    val scaleX = view.scaleX
    val scaleY = view.scaleY
    ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 1.0f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 1.0f)).start()
  }

	private @Synchronized fun scaleDown(v: View) {
    val scaleX = v.scaleX
    val scaleY = v.scaleY

    ObjectAnimator.ofPropertyValuesHolder(v,
        PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 0.9f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 0.9f)).start()
  }

  class ChannelViewHolder(val binding: RowChannelsBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
      binding.executePendingBindings()
    }
  }
}
