package unnamed

suspend fun StbJavascriptApi.VideoFrontContinuation(wNum: Int) {
    when (wNum) {
        0 -> {
            // 0 sends video behind and 1 brings it front. The main-thread task finishes before the
            // renderer changes; other values do nothing.
            CoroutineBuilders.switchContext(MainDispatcherHolder.dispatcher, ApiMainThreadTask(this, null))
            videoViewportRenderer?.setOnFront(false)
        }

        1 -> {
            val parent = getVideoContainer().getParentView()
            if (parent == null) {
                // Without a parent, this only logs; the renderer is still moved to the front.
                LogHolder.warn("Video parent not set")
            } else {
                CoroutineBuilders.switchContext(MainDispatcherHolder.dispatcher, VideoParentMainThreadTask(parent, null))
            }
            videoViewportRenderer?.setOnFront(true)
        }
    }
}
