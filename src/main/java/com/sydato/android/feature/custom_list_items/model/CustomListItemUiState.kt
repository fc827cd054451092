/*
 * A sealed set of row states where each subclass passes its fixed view type constant to
 * viewTypeId.
 */
package com.sydato.android.feature.custom_list_items.model

import androidx.annotation.StringRes

sealed class CustomListItemUiState(val viewTypeId: Int) {

    /**
     * The click callbacks are part of this data class, so equality also compares lambda
     * references.
     */
    data class CustomListItem(
        val poiId: Long,
        val poiName: String,
        val poiLabel: String,
        val snippet: String?,
        val poiThumbnail: String?,
        val doesThumbnailExist: Boolean,
        val productIdentifier: String,
        val isTodoFeatureEnabled: Boolean,
        val isTodoAdded: Boolean,
        val isSearchEnabled: Boolean,
        val onClick: () -> Unit,
        val onTodoButtonClicked: () -> Unit,
    ) : CustomListItemUiState(VIEW_TYPE_CUSTOM_LIST_ITEM)

    /**
     * A message row whose text is a string resource id.
     */
    data class LimitedContentMessage(
        @param:StringRes val titleResId: Int,
    ) : CustomListItemUiState(VIEW_TYPE_LIMITED_CONTENT)

    companion object {
        const val VIEW_TYPE_CUSTOM_LIST_ITEM = 1
        const val VIEW_TYPE_LIMITED_CONTENT = 2
    }
}
