/*
 * Does nothing when the API has no host or the host has no parent view.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Sends the video view behind the page: the page's view is raised over it. */
class PageToFrontTask(private val api: StbJavascriptApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.getHost()?.parentView?.bringToFront()
    }
}
