/*
 * Reacts to each storage event by remounting the owner's file system first and then telling the
 * page, so the page's handler sees the updated mounts.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A storage event for the page of [owner]: its file system is mounted again, then the page's
 * stbEvent.onMount hears 1 (mounted) or 0 (removed). [kind] is the collector kind its caller names.
 */
class UsbEventCollector(private val owner: StbJavascriptApi, val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (owner.fileSystem as MountPointProvider).updateMountPoints()
        // A page without stbEvent.onMount only logs, because the script catches its own error; a
        // null host skips the call.
        val state = if (value) 1 else 0
        (owner.getHost() as BrowserWebView?)?.dispatchJs("try { stbEvent.onMount($state) } catch(e) { console.log('error' + e) }")
    }
}
