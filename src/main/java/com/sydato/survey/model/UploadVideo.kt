/*
 * Gson-mapped pair of a video file name and its album ID.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class UploadVideo(@field:SerializedName("filename") val filename: String,
                       @field:SerializedName("album") val album: Int)
