package unnamed

/** The check of a request before it is sent: the update URL is dropped (XhrRequest.send). */
class RequestInterceptor
