// Key codes of the STB remote for the portal's keydown handlers.
window.stbEvent = window.stbEvent || { onEvent: function (data) {}, event: 0 };
