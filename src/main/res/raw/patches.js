// Portals call window.close to leave; the page stays.
window.close = function () {};
