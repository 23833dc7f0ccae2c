// The native objects the web view registers, under the names the portal expects.
['gSTB', 'stbPlayer', 'stbWebWindow', 'stbWindowMgr', 'stbDownloadManager', 'stbStorage', 'stbUpdate', 'timeShift', 'dvbManager', 'pvrManager'].forEach(function (name) {
    if (window[name + 'Native'] !== undefined && window[name] === undefined) { window[name] = window[name + 'Native']; }
});
