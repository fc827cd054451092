package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtil {

    /**
     * The activity a view's context stands for, unwrapping context wrappers (such as a themed
     * context); null when the context belongs to no activity.
     */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
