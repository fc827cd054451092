package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// Stand-in (see io.fotoapparat.Fotoapparat): the preview surface. With no camera it stays empty.

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
