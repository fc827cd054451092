package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// Stand-in (see io.fotoapparat.Fotoapparat): the preview surface. The stand-in draws no preview on it.

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
