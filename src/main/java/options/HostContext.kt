package options

import android.content.Context

/**
 * The context an OptionListAdapter in text mode inflates its rows with.
 */
class HostContext(val context: Context)
