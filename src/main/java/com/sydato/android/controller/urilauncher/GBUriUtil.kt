/*
 * Supplies the allow-lists used to vet links. The default sets hold the schemes and hosts that
 * GBUriParser accepts for in-app guide URIs. The applinks sets hold the https schemes and hosts
 * that the launchers accept. Each call builds a new HashSet, partly from string resources.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.R

@StabilityInferred(parameters = 1)
class GBUriUtil {
    companion object {
        @JvmStatic
        fun getDefaultSchemes(context: Context): Set<String> {
            return HashSet(
                listOf(
                    "gb",
                    "exampleapp",
                    context.getString(R.string.app_scheme),
                ),
            )
        }

        /**
         * context is not read here; the two hosts match the two guide URI shapes that
         * GuideUriParser handles.
         */
        fun getDefaultHosts(context: Context): Set<String> = HashSet(
            listOf(
                "guide",
                "space",
            ),
        )

        fun getApplinksSchemes(context: Context): Set<String> = HashSet(
            listOf(
                "https",
            ),
        )

        fun getApplinksHosts(context: Context): Set<String> = HashSet(
            listOf(
                "m.exampleapp.example",
                "exampleapp.example",
                "dev.exampleapp.example",
                "beta.exampleapp.example",
                context.getString(R.string.applink_host),
                context.getString(R.string.applink_host_staging),
            ),
        )
    }
}
