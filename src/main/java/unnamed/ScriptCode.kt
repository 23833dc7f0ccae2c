package unnamed

/** A script for the page: it runs what its toString gives (BrowserWebView.postCode). */
interface ScriptCode
