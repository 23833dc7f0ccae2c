window.onerror = function (message, source, line) { console.log('Error: ' + message + ' at ' + source + ':' + line); return true; };
