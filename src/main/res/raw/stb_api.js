// The native objects the web view registers under the ids of the firmware's items (Firmware.items)
// become the STB API objects: GETTER_x/SETTER_x are the property x (GETTER_JSON_x as parsed JSON),
// the other methods are called as they are. stbPlayer is also the first player of stbPlayerManager,
// whose handlers (onPlayStart, onPlayEnd...) StbPlayerApi.callPlayerEvent calls.
(function () {
    function wrap(native) {
        var api = {}, props = {};
        JSON.parse(native.__methods()).forEach(function (m) {
            var parts = /^(GETTER|SETTER)_(JSON_)?(.+)$/.exec(m);
            if (!parts) {
                api[m] = function () { return native[m].apply(native, arguments); };
                return;
            }
            var p = props[parts[3]] = props[parts[3]] || { enumerable: true, configurable: true };
            if (parts[1] === 'GETTER') {
                p.get = function () { var v = native[m](); return parts[2] ? JSON.parse(v) : v; };
            } else {
                p.set = function (v) { native[m](parts[2] ? JSON.stringify(v) : v); };
            }
        });
        Object.keys(props).forEach(function (k) { Object.defineProperty(api, k, props[k]); });
        return api;
    }
    ['stbPlayer'].forEach(function (name) {
        if (window[name] !== undefined && window[name].__methods !== undefined) { window[name] = wrap(window[name]); }
    });
    if (window.stbPlayer !== undefined) {
        window.stbPlayerManager = window.stbPlayerManager || { list: [window.stbPlayer] };
    }
})();
