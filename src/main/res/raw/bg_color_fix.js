document.addEventListener('DOMContentLoaded', function () { document.body.style.backgroundColor = 'transparent'; });
