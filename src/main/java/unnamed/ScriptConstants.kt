/*
 * Holds JavaScript, as a Kotlin raw string, that replaces the page's XMLHttpRequest with a wrapper
 * object. The wrapper forwards open, send, abort, header and MIME calls, with their arguments and
 * return values, to a native request from xhrFactory.
 */
package unnamed

/**
 * Each request gets a string id from a counter, so the first is "1". Setting readyState to 4
 * copies status, status text and response text before onreadystatechange runs. After that, onload
 * runs when status is non-zero and onerror when it is 0.
 */
object ScriptConstants {
    /**
     * The portal's XMLHttpRequest goes through a native request (XhrRequest) made by xhrFactory; the
     * app sets readyState on XMLHttpRequest._requests[id], and at 4 the page gets status and text.
     */
    const val xmlHttpRequestHelper = """
        (function () {
            var next = 0;
            function NativeRequest() {
                this.id = String(++next);
                this.state = 0;
                this.request = xhrFactory.create(this.id, location.href);
                NativeRequest._requests[this.id] = this;
            }
            NativeRequest._requests = {};
            Object.defineProperty(NativeRequest.prototype, 'readyState', {
                get: function () { return this.state; },
                set: function (state) {
                    this.state = state;
                    if (state === 4) {
                        this.status = this.request.getStatus();
                        this.statusText = this.request.getStatusText();
                        this.responseText = this.response = this.request.getResponseText();
                    }
                    if (this.onreadystatechange) this.onreadystatechange();
                    if (state === 4) {
                        var done = this.status ? this.onload : this.onerror;
                        if (done) done.call(this);
                    }
                }
            });
            ['open', 'send', 'abort', 'setRequestHeader', 'getResponseHeader', 'getAllResponseHeaders', 'overrideMimeType'].forEach(function (name) {
                NativeRequest.prototype[name] = function () { return this.request[name].apply(this.request, arguments); };
            });
            window.XMLHttpRequest = NativeRequest;
        })()
    """
}
