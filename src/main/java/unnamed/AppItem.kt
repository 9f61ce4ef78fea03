package unnamed

import android.content.pm.ApplicationInfo

/**
 * An installed app in the split-tunnelling list, and whether it is picked.
 */
class AppItem(val info: ApplicationInfo, var selected: Boolean)
