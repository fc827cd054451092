package com.sydato.persistence.guide.updater

/**
 * Guide content updates, as reported to whoever started one.
 */
class UpdateController {

    /**
     * Every callback runs on the thread that created the UpdateHandler.
     */
    interface UpdateControllerListener {
        fun onNoUpdateAvailable(guideId: Int)
        fun onProgress(guideId: Int, progress: Int, total: Int)
        fun onFinished(guideId: Int)
        fun onError(guideId: Int)
        fun onUpdateStarted(guideId: Int)
        fun onAppUpdateNeeded()
    }
}
