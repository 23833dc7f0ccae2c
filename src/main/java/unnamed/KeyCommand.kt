package unnamed

/** What a key sends to the portal: the script its [toString] gives runs in the page (BrowserWebView.postCode). */
interface KeyCommand : ScriptCode
