// Key codes of the STB remote for the portal's keydown handlers.
window.stbEvent = window.stbEvent || { onEvent: function (data) {}, event: 0 };
// The app sends each remote key as stbKeyDown(keyCode, charCode, which, key, alt, ctrl, shift):
// a keydown carrying the STB key code reaches the focused element, as on the set-top box.
window.stbKeyDown = function (keyCode, charCode, which, key, alt, ctrl, shift) {
    var e = new KeyboardEvent('keydown', { bubbles: true, cancelable: true, altKey: alt, ctrlKey: ctrl, shiftKey: shift, key: key ? String.fromCharCode(key) : '' });
    Object.defineProperty(e, 'keyCode', { get: function () { return keyCode; } });
    Object.defineProperty(e, 'charCode', { get: function () { return charCode; } });
    Object.defineProperty(e, 'which', { get: function () { return which; } });
    (document.activeElement || document.body).dispatchEvent(e);
};
