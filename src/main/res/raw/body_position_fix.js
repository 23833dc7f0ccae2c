document.addEventListener('DOMContentLoaded', function () { document.body.style.position = 'absolute'; document.body.style.margin = '0'; });
