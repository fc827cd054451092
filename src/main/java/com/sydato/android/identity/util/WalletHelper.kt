/*
 * Turns a badge payload into the JSON of a wallet pass object, the single entry under
 * genericObjects. Its title, header and subheader are localized strings tagged with the device
 * language, followed by optional text modules for position and groups and a QR barcode of the
 * badge text. generateWalletJson is the only public call, and the two private helpers build its
 * repeated pieces.
 */
package com.sydato.android.identity.util

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale

/**
 * Builds the JSON of a generic wallet pass from an attendee's badge: the guide as card title, the
 * attendee's name, company and position, the groups, and the badge's QR code.
 */
object WalletHelper {

    fun generateWalletJson(context: Context, payload: GuidebookIdPayloadResponse): String {
        val language = Locale.getDefault().language
        val pass = JsonObject()
        // Without a guide name, the title falls back to the app's own label from the package
        // manager.
        pass.add("cardTitle", localized(payload.guideName ?: context.applicationInfo.loadLabel(context.packageManager).toString(), language))
        pass.add("header", localized(payload.name ?: "", language))
        if (!payload.company.isNullOrEmpty()) {
            pass.add("subheader", localized(payload.company, language))
        }

        val modules = JsonArray()
        if (!payload.position.isNullOrEmpty()) {
            modules.add(textModule("position", payload.position))
        }
        if (!payload.userGroups.isNullOrEmpty()) {
            // Groups are joined with the default separator, so ["Staff", "VIP"] becomes "Staff,
            // VIP".
            modules.add(textModule("groups", payload.userGroups.joinToString()))
        }
        // textModulesData is added even when neither module applies, as an empty array.
        pass.add("textModulesData", modules)

        val barcode = JsonObject()
        barcode.addProperty("type", "QR_CODE")
        barcode.addProperty("value", payload.qrBadge ?: "")
        pass.add("barcode", barcode)

        val passes = JsonArray()
        passes.add(pass)
        val json = JsonObject()
        json.add("genericObjects", passes)
        return json.toString()
    }

    private fun localized(value: String, language: String): JsonObject {
        val translated = JsonObject()
        translated.addProperty("language", language)
        translated.addProperty("value", value)
        val localized = JsonObject()
        localized.add("defaultValue", translated)
        return localized
    }

    private fun textModule(id: String, body: String): JsonObject {
        val module = JsonObject()
        module.addProperty("id", id)
        module.addProperty("body", body)
        return module
    }
}
